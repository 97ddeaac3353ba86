package app.hilt.bottomsheet

import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import vallarel.sdk.action.Action

/**
 * Hands the action picked in the [CategoryNavigationModalFragment] that [Fragment] opened (in its
 * child fragment manager) back to it.
 */
class CategoryNavigationResultListener {

    fun listen(fragment: Fragment, onAction: (Action) -> Unit) {
        fragment.childFragmentManager.setFragmentResultListener(
            CategoryNavigationModalFragment.CATEGORY_NAV_ACTION_REQUEST,
            fragment.viewLifecycleOwner,
        ) { _, result ->
            BundleCompat.getParcelable(result, CategoryNavigationModalFragment.ARG_NAVIGATION_ACTION, Action::class.java)
                ?.let(onAction)
        }
    }
}
