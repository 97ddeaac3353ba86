/*
 * Holds UI state for an expandable section listing: a visibility flag exposed read-only as a
 * StateFlow, and a Compose-observable map from section id to expanded flag. initExpansionStates
 * seeds the map once per load. refresh allows seeding again without losing entries already
 * present, while reset clears the map before the next seeding. The quantity helpers are stateless
 * arithmetic for stepping through and displaying a chosen amount.
 */
package app.calrevik

import androidx.compose.runtime.mutableStateMapOf
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionCalreVik

class ExpansionViewModel : ViewModel() {
    private val _visible: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val visible: StateFlow<Boolean> = _visible

    private var loaded = false

    val expansionStates = mutableStateMapOf<String, Boolean>()

    fun show() { _visible.value = true }
    fun hide() { _visible.value = false }

    fun setExpanded(id: String, isExpanded: Boolean) {
        expansionStates[id] = isExpanded
    }
    fun initExpansionStates(items: List<ContentSection>) {
        if (loaded) return
        // Buyable lists start expanded unless their expansion info says otherwise
        val newStates = items.associate { section ->
            section.id to (section is ContentSectionCalreVik && section.expansionInfo?.expanded != false)
        }
        // Only ids not yet in the map get a seeded value, so a section toggled through setExpanded
        // keeps its state across refresh.
        expansionStates.putAll(newStates.filterKeys { it !in expansionStates })
        loaded = true
    }

    /** The listing's items changed: the next bind takes the sections' expansion info again, keeping toggled states. */
    fun refresh() {
        loaded = false
    }

    /** A new item or quantity was chosen: expansion starts over from the sections' expansion info. */
    fun reset() {
        expansionStates.clear()
        loaded = false
    }

    // quantity utils
    fun nextQuantity(current: Int, max: Int): Int = minOf(current + 1, max)
    fun previousQuantity(current: Int): Int = maxOf(current - 1, 0)
    fun canDecrement(current: Int): Boolean = current > 0
    fun isAtMax(current: Int, max: Int): Boolean = current >= max
    fun isAtMin(current: Int, min: Int): Boolean  = current == min
    fun quantityIfChecked(suggested: Int, isChecked: Boolean): Int = if (isChecked) suggested else 0
    /**
     * Example: quantity 3 with quantifier 0 and unit "g" gives "3 g", because the quantifier is
     * floored at 1; with a blank unit it multiplies by the raw quantifier and gives "0".
     */
    fun formatQuantity(currentQuantity: Int, quantifier: Int, quantityUnit: String): String {
        val effectiveQuantifier = maxOf(quantifier, 1)
        val totalQuantity = currentQuantity * effectiveQuantifier
        return if (quantityUnit.isBlank()) {
            (currentQuantity * quantifier).toString()
        } else {
            "$totalQuantity $quantityUnit"
        }
    }
}
