/*
 * Supplies creation extras for view models scoped to a lazily resolved store owner, trying three
 * sources in order.
 */
package gr.vallarel.ui.sections

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/** The default [CreationExtras] to use with [viewModels]. */
internal class OwnerExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val viewModelLazy: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    /**
     * Order is the producer first, then the owner's defaults when it offers a default factory,
     * else CreationExtras.Empty; reading the value resolves the lazy owner.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke()
            ?: (viewModelLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
             ?: CreationExtras.Empty
}
