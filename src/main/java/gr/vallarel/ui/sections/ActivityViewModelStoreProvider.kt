/*
 * Returns the host activity's ViewModelStore; requireActivity throws if the fragment is not yet
 * attached.
 */
package gr.vallarel.ui.sections

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
