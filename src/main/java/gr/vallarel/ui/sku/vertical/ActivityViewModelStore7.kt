/*
 * Returns the host activity's ViewModelStore, which puts view models in activity scope, and throws
 * while the fragment is detached.
 */
package gr.vallarel.ui.sku.vertical

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStore7(private val fragment: Fragment) : () -> ViewModelStore {
    public override operator fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
