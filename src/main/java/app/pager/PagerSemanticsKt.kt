/*
 * Keeps one PagerSemanticState per pagerState and reverseScrolling pair, and builds a new one only
 * when either key changes.
 */
package app.pager

import androidx.compose.foundation.lazy.layout.LazyLayoutSemanticState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
internal fun rememberPagerSemanticState(
    pagerState: PagerState,
    reverseScrolling: Boolean,
): LazyLayoutSemanticState = remember(pagerState, reverseScrolling) {
    PagerSemanticState(
        pagerState,
        reverseScrolling,
    )
}
