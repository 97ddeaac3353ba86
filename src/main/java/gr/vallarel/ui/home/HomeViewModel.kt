/*
 * Holds home-screen UI state in StateFlows for the snackbar, the header button and a loading flag,
 * each exposed read-only and changed only through this class's methods. One-off snackbar events
 * travel separately, through a LiveEvent observed per lifecycle owner. By contrast, showSnackbar
 * sets snackbar data that stays until clearSnackbar resets it to null.
 */
package gr.vallarel.ui.home

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.ui.SnackbarData
import app.ui.SnackbarUiItem
import livedata.LiveEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import vallarel.sdk.domain.entities.home.HeaderButton

class HomeViewModel : ViewModel() {
    private val snackbarEvents = LiveEvent<Unit>()
    private val snackbarState = MutableStateFlow<SnackbarData?>(null)
    private val snackbarFlow = snackbarState.asStateFlow()

    private val headerButtonState = MutableStateFlow<HeaderButton?>(null)
    private val headerButtonFlow = headerButtonState.asStateFlow()

    private val loadingState = MutableStateFlow(false)
    private val loadingFlow = loadingState.asStateFlow()

    fun clearSnackbar() {
        snackbarState.value = null
    }

    fun getHeaderButton(): StateFlow<HeaderButton?> = headerButtonFlow
    fun getSnackbar() = snackbarFlow
    fun getLoading() = loadingFlow

    fun showLoading() {
        // The check only skips a redundant write; StateFlow already ignores setting an equal
        // value, so the result is the same either way.
        if (!loadingState.value) {
            loadingState.value = true
        }
    }

    fun hideLoading() {
        loadingState.value = false
    }

    /**
     * Snackbar events go through a LiveEvent rather than a StateFlow, delivered to the given
     * lifecycle owner's observer.
     */
    fun observe(lifecycleOwner: LifecycleOwner, observer: Observer<Unit>) {
        snackbarEvents.observe(lifecycleOwner, observer)
    }

    fun emitSnackbarEvent() {
        snackbarEvents.setValue(Unit)
    }

    fun setHeaderButton(headerButton: HeaderButton?) {
        headerButtonState.value = headerButton
    }

    fun showSnackbar(
        snackbarUiItem: SnackbarUiItem,
        onAction: (() -> Unit)? = null,
    ) {
        // Replaces any snackbar data still held; onAction stays null when no action is given.
        snackbarState.value = SnackbarData(snackbarUiItem, onAction)
    }
}
