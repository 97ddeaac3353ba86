/*
 * Finds the NavigationEventDispatcherOwner of the Android View hosting the current composition, or
 * null if there is none. It only reads composition state and emits no UI.
 */
package navigationevent.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.platform.LocalView
import androidx.navigationevent.NavigationEventDispatcherOwner
import androidx.navigationevent.findViewTreeNavigationEventDispatcherOwner

@Composable
@ReadOnlyComposable
internal fun findViewTreeNavigationEventDispatcherOwner(): NavigationEventDispatcherOwner? =
    LocalView.current.findViewTreeNavigationEventDispatcherOwner()
