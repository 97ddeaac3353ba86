package pagerdots

/**
 * The dot states of a pager indicator with [numberOfPages] dots, of which a window of
 * [primaryDotsCount] full-size dots is visible. One secondary and one edge dot flank the window on
 * each side. The window moves only as far as needed to keep the selected page inside it. When all
 * pages fit (at most one more than the window), every dot is a full-size dot.
 */
class PagerDotLayout(private val numberOfPages: Int, private val primaryDotsCount: Int) {

    private var selectedPage = 0
    private var windowStart = 0

    private val scrolls: Boolean
        get() = numberOfPages > primaryDotsCount + 1

    /** Selects [page] and moves the window so that it holds the page. */
    fun select(page: Int) {
        selectedPage = page
        if (!scrolls) return
        if (page < windowStart) {
            windowStart = page
        } else if (page >= windowStart + primaryDotsCount) {
            windowStart = page - primaryDotsCount + 1
        }
        windowStart = windowStart.coerceIn(0, numberOfPages - primaryDotsCount)
    }

    /** The number of dots before the window of full-size dots. */
    fun leadingDotsCount(): Int = if (scrolls) windowStart else 0

    fun dotStateAt(index: Int): DotState {
        if (index == selectedPage) return DotState.SELECTED
        if (!scrolls) return DotState.PRIMARY
        val windowEnd = windowStart + primaryDotsCount
        return when (index) {
            in windowStart until windowEnd -> DotState.PRIMARY
            windowStart - 1, windowEnd -> DotState.SECONDARY
            windowStart - 2, windowEnd + 1 -> DotState.EDGE
            else -> DotState.OUTSIDE
        }
    }
}
