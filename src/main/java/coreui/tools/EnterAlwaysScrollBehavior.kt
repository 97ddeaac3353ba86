/*
 * Snaps a Material 3 top app bar fully expanded or fully collapsed in response to nested scroll,
 * rather than following each pixel. onPreScroll drops deltas while a snap runs or when the bar
 * already sits at the end the delta points to, and animates only once the accumulated distance
 * reaches the threshold. onPostScroll snaps on leftover scroll whenever the bar is not fully
 * expanded.
 */
package coreui.tools

import androidx.compose.material3.TopAppBarState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Density
import kotlinx.coroutines.CoroutineScope

internal class EnterAlwaysScrollBehavior(
    state: TopAppBarState,
    coroutineScope: CoroutineScope,
    density: Density,
) : AnimatedTopAppBarScrollBehavior(state, coroutineScope, density) {
    override val nestedScrollConnection: NestedScrollConnection =
        object : NestedScrollConnection {

            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                if (isAnimating) return Offset.Zero
                if (available.y == 0f) return Offset.Zero
                if (available.y > 0 && state.collapsedFraction == 0f) return Offset.Zero
                if (available.y < 0 && state.collapsedFraction == 1f) return Offset.Zero
                // Distance adds up in absolute value from both directions: with a 150 px
                // threshold, four deltas of -40 give 40, 80, 120 and 160, so only the fourth one
                // snaps.
                val shouldSkip = accumulateBelowThreshold(available.y)
                if (shouldSkip) return Offset.Zero

                val prev = state.heightOffset
                val newOffset =
                    if (available.y > 0) {
                        0f
                    } else {
                        state.heightOffsetLimit
                    }
                animateStateChange(previousOffset = prev, newOffset = newOffset)
                // Reports the whole jump as consumed, so prev -20 with limit -120 returns y = -100
                // while the animation has only just started.
                return Offset(0f, newOffset - prev)
            }

            override fun onPostScroll(
                consumed: Offset,
                available: Offset,
                source: NestedScrollSource,
            ): Offset {
                if (isAnimating || available.y == 0f || state.collapsedFraction == 0f) return Offset.Zero

                val prev = state.heightOffset
                // Zero leftover leaves the bar as it is, so a partly collapsed bar stays put when
                // the child consumed everything.
                val newOffset = if (available.y >= 0) 0f else state.heightOffsetLimit
                animateStateChange(previousOffset = prev, newOffset = newOffset)
                return Offset(0f, newOffset - prev)
            }
        }
}
