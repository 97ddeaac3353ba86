/*
 * Returns the activity's ViewModelStore, so view models stored there outlive this fragment's own
 * lifecycle.
 */
package gr.vallarel.ui.cart

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ViewModelStoreLookup(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
