/*
 * Returns the activity's view model store, so view models kept there are shared at activity scope.
 */
package gr.vallarel.ui.listing.sections

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ListingViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
