/*
 * A fragment update callback that does nothing with the fragment it gets.
 */
package gr.vallarel.ui.favorites

import androidx.fragment.app.Fragment

object FavoritesNoOpFragmentCallback : (Fragment) -> Unit {
    override fun invoke(fragment: Fragment) {
        //No-op
    }
}
