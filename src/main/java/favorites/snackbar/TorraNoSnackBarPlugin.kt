/*
 * Connects the favorites snackbar to the screen's side effects. Adding a sku that has snackbar
 * details shows the snackbar, deleting hides it, and all other events are ignored. List result
 * listeners are registered on the fragment when the plugin is built.
 */
package favorites.snackbar

import android.view.View
import androidx.fragment.app.Fragment
import app.favorites.snackbar.registerListResultListeners
import favorite.sku.state.TorraNoAddition
import favorite.sku.state.TorraNoDeletion
import favorite.sku.state.TorraNoEvent
import plugin.BackPressedAction

class TorraNoSnackBarPlugin(
    private val anchor: View,
    private val fragment: Fragment,
    doOnError: (String) -> Unit
) : BackPressedAction() {

    /**
     * Uses the child fragment manager so the bottom sheet opened from the snackbar belongs to this
     * fragment.
     */
    private val fragmentManager = fragment.childFragmentManager

    private val snackBar = TorraNoSnackBar(anchor)

    init {
        // A null error message is turned into an empty string before it reaches doOnError.
        fragment.registerListResultListeners(snackBar) { doOnError(it.orEmpty()) }
    }

    override fun handleSideEffect(sideEffect: TorraNoEvent) {
        when (sideEffect) {
            is TorraNoAddition -> {
                sideEffect.snackbarDetails?.let { snackbarDetails ->
                    snackBar.show(
                        fragmentManager = fragmentManager,
                        favoriteId = sideEffect.favoriteId,
                        snackbarDetails = snackbarDetails
                    )
                }
            }

            is TorraNoDeletion -> snackBar.dismiss()
            else -> Unit
        }
    }

    /**
     * Equality compares only anchor and fragment, so doOnError never affects it. The hashCode
     * below mixes the same two fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TorraNoSnackBarPlugin

        if (anchor != other.anchor) return false
        if (fragment != other.fragment) return false

        return true
    }

    override fun hashCode(): Int {
        var result = anchor.hashCode()
        result = 31 * result + fragment.hashCode()
        return result
    }
}
