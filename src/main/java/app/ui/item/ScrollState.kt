package app.ui.item

/**
 * Where a feed video stands in the scrolling list: still, or entering or leaving the visible window
 * at the top or bottom edge.
 */
enum class ScrollState {
    IDLE,
    ENTERING,
    EXITING,
}
