package gestures

/**
 * Possible orientations
 */
enum class Orientation {
    /**
     * Declaration order sets the ordinals, so reordering changes ordinal values.
     */
    Vertical,
    Horizontal
}
