package gr.vallarel.ui.cart

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Helper class to encapsulate ViewModelStore access logic
 */
class ViewModelStoreAccessor(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // The activity's store is returned; requireActivity throws if the fragment is not
        // attached.
        return fragment.requireActivity().viewModelStore
    }
}
