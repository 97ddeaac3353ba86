/*
 * Holds the listing tabs' UI state: the selected tab index as a read-only StateFlow, a
 * Compose-observed scroll offset, and a sheet-open flag set by open and close.
 */
package app.listing.sections

import androidx.compose.runtime.mutableFloatStateOf
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ListingTabsState {
    private val selectedTab = MutableStateFlow(0)
    val tabs: StateFlow<Int> = selectedTab.asStateFlow()
    /**
     * Compose float state, so reading scrollOffset during composition recomposes when it changes.
     */
    private val scrollOffsetState = mutableFloatStateOf(0f)
    val scrollOffset: Float get() = scrollOffsetState.floatValue
    val sheetOpen = MutableStateFlow(false)

    fun open() {
        sheetOpen.value = true
    }

    fun close() {
        sheetOpen.value = false
    }

    fun setScrollOffset(offset: Float) {
        scrollOffsetState.floatValue = offset
    }

    fun selectTab(tab: Int) {
        selectedTab.value = tab
    }
}
