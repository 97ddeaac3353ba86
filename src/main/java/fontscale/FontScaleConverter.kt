/*
 * Converts between sp and dp by looking values up in a table of paired points, where entry i of
 * fromSp matches entry i of toDp. Both directions go through the shared convert routine, which
 * only swaps the array that is searched and the array that supplies results. The searched array
 * must be sorted ascending for the binary search to work, so both arrays need ascending order.
 * Equality and hashing compare array contents, so two converters built from equal tables are
 * equal.
 */
package fontscale

import java.util.Arrays
import kotlin.math.abs
import kotlin.math.sign

/** Defines a table based conversion between density independent pixels (dp) and scale independent pixels(sp). */
internal class FontScaleConverter(fromSp: FloatArray, toDp: FloatArray) : ScaleConverter {
    private val fromSpValues: FloatArray
    private val toDpValues: FloatArray

    /**
     * Mismatched or empty arrays throw IllegalArgumentException; the caller's arrays are stored as
     * they are, without copies.
     */
    init {
        require(!(fromSp.size != toDp.size || fromSp.size == 0)) {
            "Array lengths must match and be nonzero"
        }
        fromSpValues = fromSp
        toDpValues = toDp
    }

    /** Returns sp from given dp using the conversion table */
    override fun dpToSp(dp: Float): Float {
        return convert(dp, toDpValues, fromSpValues)
    }

    /** Returns dp from given sp using the conversion table */
    override fun spToDp(sp: Float): Float {
        return convert(sp, fromSpValues, toDpValues)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        if (other !is FontScaleConverter) return false
        return fromSpValues.contentEquals(other.fromSpValues) && toDpValues.contentEquals(other.toDpValues)
    }

    override fun hashCode(): Int {
        var result = fromSpValues.contentHashCode()
        result = 31 * result + toDpValues.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "FontScaleConverter{" +
            "fromSpValues=" + fromSpValues.contentToString() +
            ", toDpValues=" + toDpValues.contentToString() + '}'
    }

    companion object {
        /** Convert input (dp or sp) using the conversion table */
        private fun convert(sourceValue: Float, sourceValues: FloatArray, targetValues: FloatArray): Float {
            val absolute = abs(sourceValue)
            val sign = sign(sourceValue)
            val targetValue: Float

            // Only the magnitude is looked up, and the sign is put back at the end. A miss returns
            // -(insertion point) - 1; for example, searching [8, 10, 12] for 11 gives -3.
            var index = Arrays.binarySearch(sourceValues, absolute)
            if (index >= 0) {
                targetValue = targetValues[index]
            } else {
                // Turns a miss into the index of the nearest point below the input: -3 becomes 1,
                // so 11 falls between 10 and 12. An input below the first point gives -1.
                index = -(index + 1) - 1
                // At or past the last point, the code extrapolates along the line through the
                // origin and the last point. With a last pair of 12 -> 24, an input of -20 gives
                // -40. The signed input is used here, so the result returns directly. A last point
                // of zero would divide by zero, hence the guard.
                if (index >= sourceValues.size - 1) {
                    val lastX = sourceValues[sourceValues.size - 1]
                    val lastY = targetValues[sourceValues.size - 1]
                    if (lastX == 0f) {
                        return 0f
                    }
                    return sourceValue * (lastY / lastX)
                }
                // Below the first point, interpolate from the origin.
                var x: Float
                var y: Float
                var nextX: Float
                var nextY: Float
                // An index of -1 means the input is below the first point, so the segment starts
                // at (0, 0) instead of at a table entry.
                if (index == -1) {
                    nextX = sourceValues[0]
                    nextY = targetValues[0]
                    x = 0f
                    y = 0f
                } else {
                    x = sourceValues[index]
                    nextX = sourceValues[index + 1]
                    y = targetValues[index]
                    nextY = targetValues[index + 1]
                }
                targetValue = Interpolation.interpolate(y, nextY, x, nextX, absolute)
            }
            // Restores the sign removed earlier; an input of zero gives zero.
            return targetValue * sign
        }
    }
}
