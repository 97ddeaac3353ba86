package coreui.tools

import androidx.compose.ui.input.nestedscroll.NestedScrollDispatcher

/**
 * Connects [ScrollDirectionDetector] with a [NestedScrollDispatcher]:
 * vertical scroll deltas are forwarded to the dispatcher unless they go
 * against the detected scroll direction.
 *
 * Positive distanceY means scrolling down (content moves up).
 * Negative distanceY means scrolling up (content moves down).
 */
internal class ScrollEventDispatcher(
    private val detector: ScrollDirectionDetector,
    private val dispatcher: NestedScrollDispatcher,
) {
    fun handleScroll(distanceY: Float) {
        // No direction yet, while the detector is still sampling, means nothing is dispatched.
        val direction = detector.trackScroll(distanceY) ?: return
        when (direction) {
            // Drops a delta whose sign contradicts the settled direction, filtering jitter within
            // a gesture.
            ScrollDirection.UP -> if (distanceY > 0) return
            ScrollDirection.DOWN -> if (distanceY < 0) return
        }
        dispatcher.dispatchScrollUp(distanceY)
    }

    /**
     * Called only when the view is at its top, and forwarded without direction filtering.
     */
    fun handleOverscroll(distanceY: Float) {
        dispatcher.dispatchScrollDown(distanceY)
    }
}
