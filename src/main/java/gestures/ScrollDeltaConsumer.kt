package gestures

import androidx.compose.ui.geometry.Offset

/**
 * Receives a scroll delta
 */
internal fun interface ScrollDeltaConsumer {
    /**
     * Returns nothing, so no consumed amount is reported back.
     */
    fun consumeDelta(delta: Offset)
}
