/*
 * Resolves the factory from the host activity rather than the fragment. It must be invoked only
 * after the fragment has been attached.
 */
package gr.vallarel.ui.cart

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Helper class to resolve ViewModelProvider.Factory
 */
class ViewModelFactoryResolver(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
