/*
 * Holds at most one pending snackbar as a state flow. Showing a snackbar replaces the current one,
 * clearing sets it to null, and collectors see only the latest value.
 */
package gr.vallarel.ui.cart

import androidx.lifecycle.ViewModel
import app.ui.SnackbarData
import app.ui.SnackbarUiItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class SnackBarViewModel : ViewModel() {
    private val snackBarState = MutableStateFlow<SnackbarData?>(null)

    fun showSnackBar(snackBarUiItem: SnackbarUiItem, onAction: (() -> Unit)? = null) {
        snackBarState.value = SnackbarData(snackBarUiItem, onAction)
    }

    val snackBarFlow = snackBarState.asStateFlow()

    fun clearSnackBar() {
        snackBarState.value = null
    }
}
