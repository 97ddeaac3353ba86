/*
 * Votes on scroll direction over a sliding window of the last samplingSize deltas, dropping the
 * oldest once the window is full. trackScroll answers null until the window fills. Negative deltas
 * count as UP, and zero or positive deltas count as DOWN.
 */
package coreui.tools

internal class ScrollDirectionDetector(private val samplingSize: Int) {
    private var lastDirection: ScrollDirection? = null
    private val samples = ArrayDeque<Float>()

    private fun resolveDirection(): ScrollDirection {
        val (upDeltas, downDeltas) = samples.partition { it < 0 }

        val upCount = upDeltas.size
        val downCount = downDeltas.size

        // With samplingSize 5 this is 4, so four of the five samples must agree to switch
        // direction.
        val debounce = (samplingSize * 0.8).toInt()

        // Without such a majority the previous answer stands. On the first resolution after
        // construction or reset, a 3–2 split follows the larger side and a tie gives DOWN.
        val resolved =
            when {
                upCount >= debounce -> ScrollDirection.UP

                downCount >= debounce -> ScrollDirection.DOWN

                else -> lastDirection ?: if (upCount > downCount) ScrollDirection.UP else ScrollDirection.DOWN
            }

        lastDirection = resolved

        return resolved
    }

    /**
     * True while the window is still not full; trackScroll returns null then.
     */
    private val needsMoreSamples: Boolean
        get() = samples.size < samplingSize

    private fun addSample(yDistance: Float) {
        if (samples.size >= samplingSize) samples.removeFirst()

        samples.addLast(yDistance)
    }

    fun reset() {
        samples.clear()

        lastDirection = null
    }

    fun trackScroll(yDistance: Float): ScrollDirection? {
        addSample(yDistance)

        if (needsMoreSamples) return null

        return resolveDirection()
    }
}
