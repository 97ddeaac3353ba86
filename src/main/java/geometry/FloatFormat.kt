package geometry

import java.math.BigDecimal
import java.math.RoundingMode

/** The float with [digits] decimals, rounded half up ("1.5" for 1.46f and 1 digit). */
internal fun Float.toStringAsFixed(digits: Int): String {
    if (isNaN() || isInfinite()) return toString()
    return BigDecimal(toDouble()).setScale(digits, RoundingMode.HALF_UP).toPlainString()
}
