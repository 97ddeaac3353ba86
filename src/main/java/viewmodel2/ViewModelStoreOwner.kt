/*
 * Looks up the ViewModelStoreOwner attached to the view tree of the hosting view, returning null
 * when none is set.
 */
package viewmodel2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner

@Composable
@ReadOnlyComposable
fun findDefaultViewModelStoreOwner(): ViewModelStoreOwner? {
    val current = LocalView.current
    return current.findViewTreeViewModelStoreOwner()
}
