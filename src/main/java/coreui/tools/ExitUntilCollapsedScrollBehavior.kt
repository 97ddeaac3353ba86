/*
 * Collapses the top app bar by snapping it to its height limit once enough negative-y scroll has
 * built up, and expands it only from scroll that the child leaves over. onPreScroll handles only
 * negative deltas and goes through the shared threshold. onPostScroll snaps to zero offset at once
 * on positive leftover, without that threshold.
 */
package coreui.tools

import androidx.compose.material3.TopAppBarState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Density
import kotlinx.coroutines.CoroutineScope

internal class ExitUntilCollapsedScrollBehavior(
    state: TopAppBarState,
    coroutineScope: CoroutineScope,
    density: Density,
) : AnimatedTopAppBarScrollBehavior(state, coroutineScope, density) {
    override val nestedScrollConnection =
        object : NestedScrollConnection {

            override fun onPreScroll(
                available: Offset,
                source: NestedScrollSource,
            ): Offset {
                if (isAnimating) return Offset.Zero
                // Zero or positive deltas pass through untouched, because expansion happens only
                // in onPostScroll.
                if (available.y >= 0) return Offset.Zero
                if (available.y < 0 && state.collapsedFraction == 1f)
                    return Offset.Zero
                val shouldSkip = accumulateBelowThreshold(available.y)
                if (shouldSkip) return Offset.Zero
                val prev = state.heightOffset
                // Collapse always targets the full limit, so prev -30 with limit -120 reports y =
                // -90 as consumed.
                val newOffset = state.heightOffsetLimit
                animateStateChange(previousOffset = prev, newOffset = newOffset)
                return Offset(0f, newOffset - prev)
            }

            override fun onPostScroll(
                consumed: Offset,
                available: Offset,
                source: NestedScrollSource,
            ): Offset {

                // Leftover scroll means the content hit an edge; the bar expands only when
                // upward scroll is left over after the child reached its top. Frames that arrive
                // while a snap animation runs start no second one.
                if (isAnimating || available.y <= 0f) return consumed
                animateStateChange(previousOffset = state.heightOffset, newOffset = 0f)
                return consumed
            }
        }
}
