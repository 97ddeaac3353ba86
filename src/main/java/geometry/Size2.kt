package geometry

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.Stable
import androidx.compose.ui.util.packFloats
import androidx.compose.ui.util.unpackFloat1
import androidx.compose.ui.util.unpackFloat2
import kotlin.math.absoluteValue
import kotlin.math.min

/**
 * Immutable floating-point width and height.
 */
@Immutable
@JvmInline
public value class Size2 internal constructor(
    @PublishedApi
    internal val packedValue: Long
) {
    // Width and height floats are backed by a single Long primitive value.
    // The width is stored in the first 32 bits, and the height is stored in the last 32 bits

    /**
     * The horizontal aspect of the span
     */
    @Stable
    public val width: Float
        get() = unpackFloat1(packedValue)

    /**
     * The vertical aspect of the span
     */
    @Stable
    public val height: Float
        get() = unpackFloat2(packedValue)

    /**
     * The smaller of the [width] and the [height].
     */
    @Stable
    public val minDimension: Float
        /**
         * Absolute values make negative sizes report a positive minimum; NaN components, as in
         * Unspecified, yield NaN.
         */
        inline get() = min(width.absoluteValue, height.absoluteValue)

    /**
     * Whether this rectangle encloses a non-zero area. Negative areas are considered empty.
     */
    @Stable
    public val isEmpty: Boolean
        get() = packedValue == Size2.Unspecified.packedValue ||
                height <= 0.0f || width <= 0.0f

    /**
     * Create a copy of this object with the width and height components
     * optionally repaced.
     */
    @Stable
    public fun copy(
        width: Float = this.width,
        height: Float = this.height
    ): Size2 = Size2(packFloats(width, height))

    /**
     * Compares raw bits because NaN never equals itself, so a float comparison could not detect
     * Unspecified.
     */
    @Stable
    override fun toString(): String =
        if (packedValue != Size2.Unspecified.packedValue)
            "Size(${width.toStringAsFixed(1)}, ${height.toStringAsFixed(1)})" else "Size.Unspecified"

    /**
     * Zero is all zero bits, so both dimensions are positive zero and isEmpty is true.
     */
    public companion object {
        /**
         * An empty [Size2] with zero [width] and [height].
         */
        @Stable
        public val Zero: Size2 = Size2(0x0L)

        /**
         * Represents a Size whose dimensions are unspecified.
         */
        @Stable
        public val Unspecified: Size2 = Size2(0x7FC00000_7FC00000L) // NaN, NaN
    }
}
