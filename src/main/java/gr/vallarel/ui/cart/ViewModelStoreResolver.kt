/*
 * Hands out the host activity's ViewModelStore, so view models kept in it are shared with other
 * fragments of that activity.
 */
package gr.vallarel.ui.cart

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Helper class to manage ViewModelStore access
 */
class ViewModelStoreResolver(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
