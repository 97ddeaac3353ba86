/*
 * Builds a ViewModelProvider for an owner and fetches the ViewModel from that owner's store.
 * Repeated calls with the same owner, class and key therefore return the same instance.
 */
package viewmodel2

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

fun <VM : ViewModel> resolveViewModel(
    viewModelStoreOwner: ViewModelStoreOwner,
    modelClass: KClass<VM>,
    key: String?,
    factory: ViewModelProvider.Factory?,
    extras: CreationExtras
): VM {
    // An explicit factory takes priority, then the owner's default factory with the given extras.
    // Otherwise the provider is built from the owner alone, and extras are not used.
    val provider: ViewModelProvider = if (factory != null) {
        ViewModelProvider.create(viewModelStoreOwner.viewModelStore, factory, extras)
    } else if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
        ViewModelProvider.create(
            viewModelStoreOwner.viewModelStore,
            viewModelStoreOwner.defaultViewModelProviderFactory,
            extras,
        )
    } else {
        ViewModelProvider.create(viewModelStoreOwner)
    }
    // A key lets several instances of one class share the same store.
    return if (key != null) {
        provider[key, modelClass]
    } else {
        provider[modelClass]
    }
}
