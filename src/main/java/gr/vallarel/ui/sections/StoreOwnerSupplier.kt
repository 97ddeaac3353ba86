/*
 * Wraps a store-owner supplier and calls it again on each invocation, without caching the owner.
 */
package gr.vallarel.ui.sections

import androidx.lifecycle.ViewModelStoreOwner

internal class StoreOwnerSupplier(
    private val supplier: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = supplier()
}
