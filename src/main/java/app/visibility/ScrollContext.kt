package app.visibility

/**
 * Scroll boundary state: whether the top or the bottom has been reached.
 */
data class ScrollContext(
    val isTop: Boolean,
    val isBottom: Boolean,
)
