package fontscale

/** Linear interpolation between two points of a [FontScaleConverter] table. */
internal object Interpolation {
    /** The y on the line through (startX, startY) and (endX, endY) at [x]. */
    fun interpolate(startY: Float, endY: Float, startX: Float, endX: Float, x: Float): Float =
        startY + (endY - startY) * ((x - startX) / (endX - startX))
}
