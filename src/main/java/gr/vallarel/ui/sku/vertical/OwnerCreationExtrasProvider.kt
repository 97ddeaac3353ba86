/*
 * Picks creation extras in order: the producer's result if a producer is given, else the lazy
 * owner's defaults when it has a default factory, else CreationExtras.Empty.
 */
package gr.vallarel.ui.sku.vertical

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class OwnerCreationExtrasProvider(
  private val extrasProducer: (() -> CreationExtras)?,
  private val owner: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
  override fun invoke(): CreationExtras =
    extrasProducer?.invoke()
      ?: owner.value
        .let { it as? HasDefaultViewModelProviderFactory }
        ?.defaultViewModelCreationExtras
      ?: CreationExtras.Empty
}
