/*
 * Returns the host activity's default view model factory on each call and throws while the
 * fragment is detached.
 */
package gr.vallarel.ui.sku.vertical

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider.Factory

class ActivityViewModelFactory6(private val fragment: Fragment) : () -> Factory {
    public override operator fun invoke(): Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
