@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package coreui.tools

import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.TopAppBarState
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalDensity
import kotlinx.coroutines.CoroutineScope

/**
 * Object that provides [EnterAlwaysScrollBehavior] and
 * [ExitUntilCollapsedScrollBehavior] instances.
 */
object TopAppBarDefaults {

    /**
     * [TopAppBarScrollBehavior] implementation that exposes `enterAlways` behavior, meaning the top
     * app bar will become visible whenever there's a scroll backwards interaction by the user.
     *
     * The returned behavior contains a [TopAppBarScrollBehavior.nestedScrollConnection]
     * which should be passed to the nested scroll modifier (`Modifier.nestedScroll`) that's set on a
     * composable that emits the top app bar.
     *
     * @param state a [TopAppBarState] for the top app bar. Defaults to [rememberTopAppBarState], which
     * creates a default state that is remembered across compositions.
     * @param coroutineScope the scope in which the top app bar's state changes are animated.
     */
    @Composable
    fun enterAlwaysScrollBehavior(
        state: TopAppBarState = rememberTopAppBarState(),
        coroutineScope: CoroutineScope = rememberCoroutineScope(),
    ): TopAppBarScrollBehavior {
        // Density is read here so the threshold in dp can be turned into pixels inside the
        // behavior. The instance is remembered across recompositions, as below.
        val density = LocalDensity.current
        return remember(state, coroutineScope, density) {
            EnterAlwaysScrollBehavior(
                state = state,
                coroutineScope = coroutineScope,
                density = density,
            )
        }
    }

    /**
     * Like enterAlwaysScrollBehavior, but the bar collapses on downward scroll and expands only
     * when upward scroll is left over after the content reached its top.
     */
    @Composable
    fun exitUntilCollapsedScrollBehavior(
        state: TopAppBarState = rememberTopAppBarState(),
        coroutineScope: CoroutineScope = rememberCoroutineScope(),
    ): TopAppBarScrollBehavior {
        // The instance is remembered across recompositions, so the accumulated distance and
        // animation flag are kept across them.
        val density = LocalDensity.current
        return remember(state, coroutineScope, density) {
            ExitUntilCollapsedScrollBehavior(
                state = state,
                coroutineScope = coroutineScope,
                density = density,
            )
        }
    }
}
