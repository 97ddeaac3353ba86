/*
 * Holds the listing overlay's UI state as three StateFlows: search bar state, overlay params and
 * bottom tab replacements. Each setter overwrites its private MutableStateFlow, while observers
 * get only the read-only views. Assigning a value equal to the current one triggers no emission.
 */
package gr.vallarel.ui.listing

import androidx.lifecycle.ViewModel
import app.content.SearchBarState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import vallarel.sdk.domain.entities.common.OverlayParams
import app.nav.BottomTabReplacement
import groceries.header.mvi.DynamicHeaderState

class ListingOverlayViewModel : ViewModel() {
    private val mutableScreenState = MutableStateFlow<SearchBarState>(SearchBarState.None)
    val screenState: StateFlow<SearchBarState> = mutableScreenState.asStateFlow()

    private val mutableOverlayParams = MutableStateFlow<OverlayParams?>(null)
    val overlayParams: StateFlow<OverlayParams?> = mutableOverlayParams.asStateFlow()

    private val mutableReplacements = MutableStateFlow<List<BottomTabReplacement>>(emptyList())
    val replacements: StateFlow<List<BottomTabReplacement>> = mutableReplacements.asStateFlow()

    fun setReplacements(replacements: List<BottomTabReplacement>) {
        mutableReplacements.value = replacements
    }

    fun setOverlayParams(state: OverlayParams?) {
        mutableOverlayParams.value = state
    }

    fun setScreenState(state: SearchBarState) {
        mutableScreenState.value = state
    }

    /** The dynamic header's search bar shows over the listing once its configuration has loaded. */
    fun updateDynamicHeader(state: DynamicHeaderState) {
        // A null searchBarConfig leaves the screen state as it was, so a previous value is not
        // cleared.
        state.searchBarConfig?.let { setScreenState(SearchBarState.Dynamic(it)) }
    }
}
