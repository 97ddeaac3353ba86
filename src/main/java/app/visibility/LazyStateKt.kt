package app.visibility

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.foundation.lazy.LazyListState

/**
 * Returns true if the first item of the lazy list is currently visible.
 *
 * This property is `true` if the index of the first visible item is 0.
 */
val LazyListState.isFirstItemVisible: Boolean get() =
    firstVisibleItemIndex == 0

/**
 * Returns whether the last item of the lazy list is currently visible.
 *
 * This property takes the last of the visible items in the layout info and returns `true`
 * if its index is `totalItemsCount - 1`.
 *
 * @return `true` if the last item is partially or fully visible, `false` otherwise.
 */
val LazyListState.isLastItemVisible: Boolean get() =
    layoutInfo.visibleItemsInfo.lastOrNull()?.index == layoutInfo.totalItemsCount -1


/**
 * A Composable function that remembers and provides the current [ScrollContext] of a given [LazyListState].
 *
 * This function leverages `derivedStateOf` to compute and recompute the scroll context
 * only when the underlying scroll state changes.
 *
 * @param listState The [LazyListState] from which to derive the scroll context.
 * @return A [ScrollContext] object containing the `isFirstItemVisible` and `isLastItemVisible` flags.
 *
 * @see scrollContextOf
 */
@Composable
fun rememberScrollContext(listState: LazyListState): ScrollContext {
    // Remembered with listState as key, so a different listState passed later recreates the
    // derived state.
    val state = remember(listState) {
        // Recomposition of readers happens only when the computed ScrollContext changes, not on
        // every scroll offset change.
        derivedStateOf {
            scrollContextOf(listState)
        }
    }

    // Reading value here subscribes the caller to the derived state.
    return unwrapScrollContext(state)
}

/**
 * A private helper function that computes a [ScrollContext] from a [LazyListState].
 *
 * @param listState The [LazyListState] from which to derive the context.
 * @return A new [ScrollContext] object.
 */
private fun scrollContextOf(listState: LazyListState): ScrollContext {
    // With an empty list, firstVisibleItemIndex is 0 and no item is visible, so lastOrNull gives
    // null, which never equals -1; the result is first true, last false.
    return ScrollContext(
        isTop = listState.isFirstItemVisible,
        isBottom = listState.isLastItemVisible,
    )
}


/**
 * A private, inline helper function to extract the current value from a [State] object.
 *
 * This is a convenience function for use within the `rememberScrollContext` implementation.
 * @see rememberScrollContext
 */
 @Suppress("NOTHING_TO_INLINE")
private inline fun unwrapScrollContext(state: State<ScrollContext>): ScrollContext = state.value
