package pagerdots

/**
 * How one dot of a pager indicator is drawn: the selected page, a page inside the visible window,
 * the smaller dots that flank the window, or a dot that is not drawn.
 */
enum class DotState {
    SELECTED,
    PRIMARY,
    SECONDARY,
    EDGE,
    OUTSIDE,
}
