/*
 * Supplies the host activity's default ViewModelProvider.Factory on demand. Invoking it before the
 * fragment is attached throws IllegalStateException.
 */
package gr.vallarel.ui.cart

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Helper class to supply ViewModelProvider.Factory
 */
class ViewModelFactorySupplier(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
