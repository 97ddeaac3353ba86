/*
 * Forwards each invoke to the wrapped owner producer unchanged.
 */
package gr.vallarel.ui.sku.vertical

import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelStoreOwnerProviderB(
  private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner by ownerProducer
