/*
 * Delegates to the given owner producer, calling it on every invoke.
 */
package gr.vallarel.ui.sku.vertical

import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelStoreOwnerProvider(
  private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner by ownerProducer
