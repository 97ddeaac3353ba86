/*
 * Listens on a fragment's child fragment manager for category navigation results and hands any
 * parcelled Action to a callback.
 */
package app.screen.base

import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import vallarel.sdk.action.Action

class CategoryNavListener {

    /**
     * Call this only once the fragment has a view, because it reads viewLifecycleOwner; bundles
     * without an Action are ignored.
     */
    fun listenForCategoryNavAction(target: Fragment, resultWithAction: (Action) -> Unit) {
        target.childFragmentManager.setFragmentResultListener(
            "cat.nav.action.req",
            target.viewLifecycleOwner
        ) { _, bundle ->
            BundleCompat
                .getParcelable(bundle, "arg.cat.nav.action", Action::class.java)
                ?.let { action -> resultWithAction(action) }
        }
    }
}
