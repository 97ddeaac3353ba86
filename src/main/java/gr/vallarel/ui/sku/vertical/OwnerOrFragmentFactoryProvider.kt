/*
 * Chooses a view model factory: the owner's default if it implements
 * HasDefaultViewModelProviderFactory, else the fragment's default; reading owner.value forces the
 * lazy owner.
 */
package gr.vallarel.ui.sku.vertical

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class OwnerOrFragmentFactoryProvider(
  val fragment: Fragment,
  val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
  override fun invoke(): ViewModelProvider.Factory = owner.value
    .let { it as? HasDefaultViewModelProviderFactory }
    ?.defaultViewModelProviderFactory
    ?: fragment.defaultViewModelProviderFactory
}
