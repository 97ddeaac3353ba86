/*
 * Returns the lazy owner's default view model factory when the owner implements
 * HasDefaultViewModelProviderFactory, otherwise the fragment's own default factory; reading
 * owner.value initializes the lazy owner.
 */
package gr.vallarel.ui.sku.vertical

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class OwnerFactoryProvider(
  val fragment: Fragment,
  val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
  override fun invoke(): ViewModelProvider.Factory = owner.value
    .let { it as? HasDefaultViewModelProviderFactory }
    ?.defaultViewModelProviderFactory
    ?: fragment.defaultViewModelProviderFactory
}
