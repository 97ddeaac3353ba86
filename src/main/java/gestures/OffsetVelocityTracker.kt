/*
 * Keeps a rolling window of at most three offsets and returns their mean after each add, smoothing
 * successive values; reset empties the window so a new sequence starts fresh.
 */
package gestures

import androidx.compose.ui.geometry.Offset

internal class OffsetVelocityTracker {
    private var samples: MutableList<Offset> = mutableListOf()
    private var nextIndex = 0

    /**
     * Stores a new offset and returns the average of the stored offsets
     */
    fun addOffset(offset: Offset): Offset {
        if (samples.size == MAX_SAMPLES) {
            // Once full, the oldest sample is overwritten in ring order: after a, b, c, adding d
            // replaces a and the next add replaces b.
            samples[nextIndex++] = offset
        } else {
            samples.add(offset)
        }
        if (nextIndex == MAX_SAMPLES) {
            nextIndex = 0
        }

        // Averaging every stored sample means the first result equals its single input.
        val avgX = samples.map { it.x }.average().toFloat()
        val avgY = samples.map { it.y }.average().toFloat()

        return Offset(avgX, avgY)
    }

    /**
     * Resets the tracker
     */
    fun reset() {
        nextIndex = 0
        samples.clear()
    }

    companion object {
        private const val MAX_SAMPLES = 3
    }
}
