/*
 * Picks the ViewModel factory for an owner that is resolved lazily, preferring the owner's default
 * factory and otherwise using the fragment's own.
 */
package gr.vallarel.ui.sections

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelProviderFactoryProvider(private val fragment: Fragment, private val lazy: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading lazy.value creates the owner on the first call; an owner that lacks a default
        // factory falls back to the fragment's factory.
        return (lazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
