package app.filters3

/**
 * Which sizes of a unit are shown: none chosen yet, only the suggested ones, or all of them.
 */
enum class SizeSelection {
    NOT_SELECTED,
    SUGGESTIONS_ONLY,
    ALL_SIZES
}
