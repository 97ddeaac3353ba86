/*
 * Pairs each scale state with the size multiplier it applies.
 */
package torrano

internal enum class ScaleState(val scale: Float) {
    SCALE_UP(1.2f),
    IDLE(1f),
    ;

    companion object
}
