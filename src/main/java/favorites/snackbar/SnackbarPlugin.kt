package favorites.snackbar

import android.view.View
import androidx.fragment.app.Fragment
import torrano.TorraNoProxy
import plugin.BackPressedAction

/**
 * Adds snackbar with a button that opens a bottom sheet
 * to display the user's favorite sku lists.
 */
fun TorraNoProxy.attachFavoriteSnackBar(
    anchor: View,
    fragment: Fragment,
    doOnError: (String) -> Unit
) {
    // The plugin is created in a factory lambda rather than eagerly; when enablePlugin invokes it
    // is decided there.
    enablePlugin {
        createFavoriteSnackBarPlugin(
            anchor = anchor,
            fragment = fragment,
            doOnError = doOnError,
        )
    }
}

/**
 * Returned as BackPressedAction so callers depend only on that base type.
 */
private fun createFavoriteSnackBarPlugin(
    anchor: View,
    fragment: Fragment,
    doOnError: (String) -> Unit
): BackPressedAction =
    TorraNoSnackBarPlugin(
        anchor = anchor,
        fragment = fragment,
        doOnError = doOnError
    )
