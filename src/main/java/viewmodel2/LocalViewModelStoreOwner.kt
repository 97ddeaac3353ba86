/*
 * Composition local for the ViewModelStoreOwner. Reading current returns the provided owner. If
 * none is provided, it falls back to the owner found from the current view tree, and the result
 * may still be null.
 */
package viewmodel2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.compositionLocalOf
import androidx.lifecycle.ViewModelStoreOwner

object LocalViewModelStoreOwner {
    private val localStoreOwner = compositionLocalOf<ViewModelStoreOwner?> {
        null
    }

    val current: ViewModelStoreOwner?
        @Composable
        get() = localStoreOwner.current
            ?: findDefaultViewModelStoreOwner()

    infix fun provides(viewModelStoreOwner: ViewModelStoreOwner): ProvidedValue<ViewModelStoreOwner?> {
        return localStoreOwner.provides(viewModelStoreOwner)
    }
}
