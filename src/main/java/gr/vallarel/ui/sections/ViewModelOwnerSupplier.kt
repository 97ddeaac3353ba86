package gr.vallarel.ui.sections

import androidx.lifecycle.ViewModelStoreOwner

/** The default view-model store owner for the [ViewModelProvider] using [viewModels]. */
internal class ViewModelOwnerSupplier(
    private val supplier: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {
    /**
     * Calls the supplier on each invoke, so any caching is up to the supplier.
     */
    override fun invoke(): ViewModelStoreOwner = supplier()
}
