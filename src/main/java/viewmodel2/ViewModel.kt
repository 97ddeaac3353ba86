/*
 * Composable entry point that gets a ViewModel of the given class, filling in defaults before
 * handing off to resolveViewModel.
 */
package viewmodel2

import androidx.compose.runtime.Composable
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

/**
 * The owner defaults to LocalViewModelStoreOwner.current and throws if that is null. The extras
 * default to the owner's default creation extras when it has a default factory, and are otherwise
 * empty.
 */
@Composable
fun <VM : ViewModel> viewModel(
    modelClass: KClass<VM>,
    viewModelStoreOwner: ViewModelStoreOwner = LocalViewModelStoreOwner.current
        ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"),
    key: String? = null,
    factory: ViewModelProvider.Factory? = null,
    extras: CreationExtras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
        (viewModelStoreOwner as HasDefaultViewModelProviderFactory).defaultViewModelCreationExtras
    } else {
        CreationExtras.Empty
    },
): VM = resolveViewModel(
    viewModelStoreOwner = viewModelStoreOwner,
    modelClass = modelClass,
    key = key,
    factory = factory,
    extras = extras,
)
