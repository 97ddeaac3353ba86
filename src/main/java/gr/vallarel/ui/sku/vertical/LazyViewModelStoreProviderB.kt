/*
 * Each invoke reads the store from the lazy owner, forcing its initialization the first time.
 */
package gr.vallarel.ui.sku.vertical

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class LazyViewModelStoreProviderB(val owner: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
  override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
