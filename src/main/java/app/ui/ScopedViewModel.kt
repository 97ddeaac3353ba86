package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.compose.viewModel

/**
 * A view model that lives as long as the calling composable: its store is cleared when the
 * composable leaves the composition. Made by the activity's default factory.
 */
@Composable
internal inline fun <reified VM : ViewModel> scopedViewModel(): VM {
    val activity = LocalContext.current.findComponentActivity()
    val store = remember { ViewModelStore() }
    val owner = remember { ComponentViewModelStoreOwner(store, activity) }
    DisposableEffect(Unit) { ViewModelStoreEffect(store)(this) }
    return viewModel(
        viewModelStoreOwner = owner,
        factory = owner.defaultViewModelProviderFactory,
        extras = owner.defaultViewModelCreationExtras
    )
}
