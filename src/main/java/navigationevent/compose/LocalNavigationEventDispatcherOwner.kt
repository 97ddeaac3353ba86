package navigationevent.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.navigationevent.NavigationEventDispatcherOwner

/**
 * Resolves the owner from the composition first, then from the hosting view; null when neither has
 * one.
 */
object LocalNavigationEventDispatcherOwner {

    /**
     * Provides the default [NavigationEventDispatcherOwner] used throughout the composition.
     *
     * The [current] value returns the locally provided owner or falls back to
     * [findViewTreeNavigationEventDispatcherOwner] if none is present.
     */
    val current: NavigationEventDispatcherOwner?
        @Composable
        get() = localDispatcherOwner.current
            ?: findViewTreeNavigationEventDispatcherOwner()

    /**
     * Defaults to null so current falls through to the view tree lookup when nothing is provided.
     */
    @Suppress("ComposeCompositionLocalAllowlist")
    private val localDispatcherOwner = compositionLocalOf {
        defaultDispatcherOwner()
    }

    private fun defaultDispatcherOwner(): NavigationEventDispatcherOwner? = null
}
