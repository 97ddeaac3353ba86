package navigationevent.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.platform.LocalView
import androidx.navigationevent.NavigationEventDispatcherOwner
import f7.r_2

/**
 * Read-only, so it only reads LocalView and never writes to the composition.
 */
@Composable
@ReadOnlyComposable
internal fun findViewTreeNavigationEventDispatcherOwner(): NavigationEventDispatcherOwner? =
    r_2.a(
        LocalView.current
    )
