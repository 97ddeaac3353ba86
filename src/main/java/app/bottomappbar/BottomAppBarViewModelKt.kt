/*
 * Gives an activity a lazily created, store-scoped bottom bar view model; the builder runs only
 * when the store lacks one.
 */
package app.bottomappbar

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelLazy

fun ComponentActivity.bottomAppBarViewModels(
    builderContext: BottomAppBarViewModel.Builder.() -> Unit
): Lazy<BottomAppBarViewModel> {
    val factoryPromise = {
        BottomAppBarViewModelFactory(
            builderContext
        )
    }
    return ViewModelLazy(BottomAppBarViewModel::class, { viewModelStore }, factoryPromise, {
        defaultViewModelCreationExtras
    })
}
