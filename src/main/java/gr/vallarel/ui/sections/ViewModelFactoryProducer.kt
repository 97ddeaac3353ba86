/*
 * Chooses the view-model factory: the lazily resolved owner's default when it provides one,
 * otherwise the fragment's default.
 */
package gr.vallarel.ui.sections

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/** The default view-model factory producer for the [ViewModelProvider] using [viewModels]. */
internal class ViewModelFactoryProducer(
    private val fragment: Fragment,
    private val viewModelLazy: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
    /**
     * The as? cast gives null for owners without HasDefaultViewModelProviderFactory, and the elvis
     * then takes the fragment's factory.
     */
    override fun invoke(): ViewModelProvider.Factory =
        (viewModelLazy.value as? HasDefaultViewModelProviderFactory)?.run {
            defaultViewModelProviderFactory
        } ?: fragment.defaultViewModelProviderFactory
}
