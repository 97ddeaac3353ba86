package app.text.util

// Cube root estimated from the float's bit pattern, then refined by two Newton steps.
fun cubeRoot(x: Float): Float {
    val estimate = Float.fromBits(((x.toRawBits().toLong() and 0x1ffffffffL) / 3).toInt() + 709952852)
    // One Newton step for y^3 = x; 0.33333334f is the float nearest one third.
    val refined = estimate - (estimate - x / (estimate * estimate)) * 0.33333334f
    return refined - (refined - x / (refined * refined)) * 0.33333334f
}

/**
 * Fraction 0 gives start and 1 gives stop; values outside 0..1 extrapolate.
 */
fun lerp(start: Float, stop: Float, fraction: Float) = (1 - fraction) * start + fraction * stop

/**
 * Rounds the scaled difference, so lerp(0, 3, 0.5f) gives 2.
 */
fun lerp(start: Int, stop: Int, fraction: Float): Int =
    start + Math.round((stop - start).toDouble() * fraction).toInt()
