package app.filters3

/**
 * What the user did in the size picker that led to a unit being shown again.
 */
enum class SizeEvent {
    NO_EVENT,
    CLICKED_ALL_SIZES,
    TOGGLE_SIZE_UNIT
}
