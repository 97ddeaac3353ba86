/*
 * Holds the steps shared by the size display builders: a selection state kept in a map from unit
 * id to SizeSelection, the size filters, and factories for the list items. Subclasses call
 * initSelection, then a click step, then isSuggestionPending, then putSelection with
 * resolveSelection's result, and finally the factories. Each step reads the entry the previous
 * step left. resolveSelection reads the creator's sizeUnitSuggestionSelections directly, so the
 * map passed to the other steps must be that same map.
 */
package app.sizes.display

import app.filters3.SizeEvent
import app.filters3.SizeSelection
import gr.vallarel.ui.common.sizes.presentation.SizeDisplayItem
import gr.vallarel.ui.common.sizes.presentation.SuggestionSizeItem
import gr.vallarel.ui.common.sizes.presentation.UnitDisplayItem
import gr.vallarel.ui.common.sizes.presentation.UnitProgressiveTitles
import gr.vallarel.ui.common.sizes.presentation.UnitSizes
import gr.vallarel.ui.common.sizes.presentation.UnitTitle
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.sizes.Description
import vallarel.sdk.domain.entities.sizes.Size
import vallarel.sdk.domain.entities.sizes.SizeSuggestion
import sizes.unitselection.UnitDisplayCreator

/**
 * A Builder Class that is used for creating the representation of the Sizes in a Unit.
 */
internal abstract class SizesDisplayBuilder(
    private val unitDisplayCreator: UnitDisplayCreator
) {

    /**
     * Builds a list of [UnitDisplayItem] that can be used in adapters directly
     */
    abstract fun buildItems(): List<UnitDisplayItem>

    /**
     * Filters a list of sizes and keeps only those that are available
     */
    private val availableFilter = { size: Size -> isSizeAvailable(size) }

    /**
     * Filters a list of sizes and keeps only those that are selected
     */
    private val selectedFilter = { size: Size -> isSizeSelected(size) }

    /**
     * Transforms a [Size] into a [SizeDisplayItem] for representation in the UI
     */
    protected val sizeDisplayTransform = { size: Size -> createSizeDisplayItem(size) }

    private fun isSizeAvailable(size: Size): Boolean {
        return unitDisplayCreator.availableSizes.containsSize(size)
    }

    /**
     * The selected filter keeps suggested sizes. Pre-selected sizes are handled only in
     * createSizeDisplayItem.
     */
    private fun isSizeSelected(size: Size): Boolean {
        return size.isSuggested
    }

    /**
     * Availability and pre-selection (shown as selected) come from the creator's collections, while
     * the suggestion flag is read from the size itself.
     */
    private fun createSizeDisplayItem(size: Size): SizeDisplayItem {
        return SizeDisplayItem(
            size = size,
            available = unitDisplayCreator.availableSizes.containsSize(size),
            selected = unitDisplayCreator.preSelectedSizes.containsSize(size),
            isSuggested = size.isSuggested
        )
    }

    protected fun createSuggestionItem(
        suggestionButtonEnabled: Boolean,
        suggestion: SizeSuggestion?
    ): SuggestionSizeItem? {

        // Both a pending state and a suggestion are needed; a suggestion with nothing pending
        // shows no button.
        if (suggestionButtonEnabled && suggestion != null) {
            return SuggestionSizeItem(
                title = suggestion.title
            )
        }
        return null
    }

    protected fun createUnitSizes(
        id: Int,
        sizes: List<Size>,
        transformer: (Size) -> SizeDisplayItem,
        suggestion: SuggestionSizeItem?
    ): UnitSizes {

        return UnitSizes(
            id = id,
            values = sizes.map(transformer),
            suggestionSizeItem = suggestion
        )
    }

    protected fun createProgressiveTitles(
        textTitles: List<ProgressiveText>
    ): UnitProgressiveTitles {

        return UnitProgressiveTitles(
            values = textTitles
        )
    }

    /**
     * The description is appended in parentheses only when hasValue() is true, so title "EU" with
     * description "Shoes" gives "EU (Shoes)".
     */
    protected fun createUnitTitle(title: String, description: Description): UnitTitle {

        return UnitTitle(
            value = title + if (description.hasValue()) {
                """ (${description.value})"""
            } else {
                ""
            }
        )
    }

    protected fun filterAvailable(
        sizes: List<Size>,
        filterOnlyAvailable: Boolean
    ): List<Size> {

        return if (filterOnlyAvailable) {
            sizes.filter { availableFilter(it) }
        } else {
            sizes
        }
    }

    protected fun filterSelected(
        sizes: List<Size>,
        filterOnlySelected: Boolean
    ): List<Size> {

        return if (filterOnlySelected) {
            sizes.filter { selectedFilter(it) }
        } else {
            sizes
        }
    }

    protected fun initSelection(
        id: Int,
        selectionMap: MutableMap<Int, SizeSelection>
    ) {

        // Seeds only missing ids, so a state kept from an earlier build is not overwritten.
        if (!selectionMap.containsKey(id)) {
            selectionMap[id] = SizeSelection.NOT_SELECTED
        }
    }

    protected fun isSuggestionPending(
        id: Int,
        suggestion: SizeSuggestion?,
        selectionMap: MutableMap<Int, SizeSelection>
    ): Boolean {

        // With a suggestion present, ALL_SIZES is the only state that ends a pending suggestion.
        // Once SUGGESTIONS_ONLY is stored, it stays pending on every later build until a click or
        // an all-unsuggested pre-selection sets ALL_SIZES.
        return suggestion != null && selectionMap[id] != SizeSelection.ALL_SIZES
    }

    protected fun resolveSelection(suggestionPending: Boolean, id: Int): SizeSelection {
        return when {
            // When nothing is pending, the stored value is written back as is, so ALL_SIZES and
            // NOT_SELECTED persist across builds.
            suggestionPending -> SizeSelection.SUGGESTIONS_ONLY
            else -> unitDisplayCreator
                .sizeUnitSuggestionSelections[id] ?: SizeSelection.NOT_SELECTED
        }
    }

    protected fun applyClickSelection(
        id: Int,
        clickEvent: SizeEvent,
        preSelectedSizes: List<Size>,
        selectionMap: MutableMap<Int, SizeSelection>
    ) {

        // A unit toggle must not change the selection, so it returns before either rule below
        // runs.
        if (clickEvent == SizeEvent.TOGGLE_SIZE_UNIT) return

        // An empty pre-selection never triggers this, because isNotEmpty is checked first.
        val noneSelected = preSelectedSizes.isNotEmpty() && preSelectedSizes.none { it.isSuggested }

        // CLICKED_ALL_SIZES sets ALL_SIZES for whichever unit id is being built, without checking
        // which unit was clicked.
        if (clickEvent == SizeEvent.CLICKED_ALL_SIZES || noneSelected) {
            selectionMap[id] = SizeSelection.ALL_SIZES
        }
    }

    protected fun putSelection(
        selectionMap: MutableMap<Int, SizeSelection>,
        id: Int,
        selection: SizeSelection
    ) {

        selectionMap[id] = selection
    }
}
