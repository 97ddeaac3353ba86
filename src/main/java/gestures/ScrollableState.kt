package gestures

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState

/**
 * Create the default instance of [ScrollableState].
 * @param consumeScrollDelta callback that receives a scroll delta and returns the amount of
 * delta consumed
 */
fun createScrollableState(consumeScrollDelta: (Float) -> Float): ScrollableState =
    OpenFlagReasonsEffect(consumeScrollDelta)

/**
 * Create and remember the default instance of [ScrollableState]
 * @param consumeScrollDelta callback that receives a scroll delta and returns the amount of
 * delta consumed
 */
@Composable
fun rememberScrollableState(consumeScrollDelta: (Float) -> Float): ScrollableState {
    // We keep the latest consumeScrollDelta lambda in a rememberUpdatedState
    val latestConsumeScrollDelta by rememberUpdatedState(consumeScrollDelta)
    // Created only once, but the lambda reads the latest callback, so a new callback passed on
    // recomposition takes effect without rebuilding the state.
    return remember { createScrollableState { latestConsumeScrollDelta(it) } }
}
