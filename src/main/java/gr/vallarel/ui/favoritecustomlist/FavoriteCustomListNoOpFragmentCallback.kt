/*
 * A fragment update callback that does nothing with the fragment it gets.
 */
package gr.vallarel.ui.favoritecustomlist

import androidx.fragment.app.Fragment

object FavoriteCustomListNoOpFragmentCallback : (Fragment) -> Unit {
    override fun invoke(fragment: Fragment) {
        //No-op
    }
}
