/*
 * Returns the host activity's default ViewModelProvider.Factory. It is looked up again on each
 * call, and requireActivity throws when the fragment is detached.
 */
package gr.vallarel.ui.cart

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Helper class to access ViewModelProvider.Factory
 */
class ViewModelFactoryAccessor(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
