/*
 * Content section layouts with no attached values. Ordinals follow declaration order, so inserting
 * a constant shifts every later one.
 */
package app.ui.style

enum class ContentSectionLayout {
    SMALL_LIST,
    LIST,
    MEDIUM_LIST,
    EXTRA_LARGE_LIST,
    LARGE_LIST,
    GRID,
    LINE,
    LIST_CONNECTED,
    LIST_WITH_MAIN_SECTION,
    LIST_WITH_MAIN_INNER_SECTION,
    LIST_VIDEO,
    CENTERED_BOLD_TITLE,
    CENTER_ALIGNED,
    INDIVIDUAL,
    STACKED,
    FIT_CENTER,
    RESPONSIVE_ROW,
    LARGE_RESPONSIVE_ROW,
    START
}
