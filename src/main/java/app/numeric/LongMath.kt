package app.numeric

internal fun Long.toIntSaturated(): Int {
    return if (this > Int.MAX_VALUE) Int.MAX_VALUE else if (this < Int.MIN_VALUE) Int.MIN_VALUE else this.toInt()
}

internal fun getPowersOfTen(): IntArray {
    return POWERS_OF_TEN
}

/**
 * Computes value * mul / divisor and its remainder without losing the 128-bit intermediate
 * product. Throws if the quotient does not fit a long.
 */
internal fun divideAndRemainder(value: Long, mul: Long, divisor: Long): LongPair {
    if (mul == 0L || value == 0L) {
        return LongPair(0, 0)
    }
    // Fast path: a product of zero here means overflow, because zero inputs returned above.
    val product = multiplyOrZero(value, mul)
    if (product != 0L) {
        return LongPair(product / divisor, product % divisor)
    }
    // (value * mul) / value is mul exactly, so these shortcuts skip the wide multiply.
    if (value == divisor) {
        return LongPair(mul, 0)
    }
    if (mul == divisor) {
        return LongPair(value, 0)
    }
    // Sign masks of 0 or -1, used to fold two's-complement sign extension into the upper 64 bits.
    val mulSign = if (mul >= 0) 0 else -1
    val valSign = if (value >= 0) 0 else -1
    // Convert long values to unsigned base 2^32 numbers
    val mulLower: Long = mul and 0xFFFFFFFF
    val mulUpper: Long = (mul shr 32) and 0xFFFFFFFF
    val valLower: Long = value and 0xFFFFFFFF
    val valUpper: Long = (value shr 32) and 0xFFFFFFFF

    // Multiply and align to 32bit boundary
    val cross = (mulSign * valLower + mulUpper * valUpper + valSign * mulLower)
    val first = mulLower * valUpper
    val second = valLower * mulUpper
    val third = mulLower * valLower
    val tail =
        (first and 0xFFFFFFFF) + (second and 0xFFFFFFFF) + ((third shr 32) and 0xFFFFFFFF)
    val high =
        ((tail shr 32) and 0xFFFFFFFF) + (cross and 0xFFFFFFFF) + ((first shr 32) and 0xFFFFFFFF) + ((second shr 32) and 0xFFFFFFFF)
    // Low 64 bits take tail's low word as their upper half and third's low word as their lower
    // half.
    val lowLong = (tail and 0xFFFFFFFF shl 32) or (third and 0xFFFFFFFF)
    val highLong =
        (high and 0xFFFFFFFF) or ((((high shr 32) and 0xFFFFFFFF) + ((cross shr 32) and 0xFFFFFFFF) + ((valSign * mulUpper + valUpper * mulSign) and 0xFFFFFFFF)) shl 32)
    // Bit 127 of the 128-bit product decides the sign of the result.
    val negative = highLong shr 63 and 1 == 1L
    // Negate if needed
    val productLower = if (negative) -lowLong else lowLong
    // Two's-complement negation of the upper word: add the carry only when the low word is zero,
    // e.g. low 0 gives inv()+1.
    val productUpper =
        if (!negative) highLong else if (lowLong != 0L) highLong.inv() else highLong.inv() + 1L

    // Use bitwise long division
    var long_remainder: Long = 0
    var long_quotient: Long = 0

    // Shifts the magnitude in from bit 127 down, one bit per step.
    for (i in 127 downTo 0) {
        val bit = if (i < 64)
            productLower shr i and 0x1L
        else
            productUpper shr i - 64 and 0x1L

        long_remainder = long_remainder shl 1 or bit

        // A negative remainder means the shift overflowed past bit 63, so it is certainly larger
        // than divisor.
        if (long_remainder >= divisor || long_remainder < 0) {
            long_remainder -= divisor
            // A quotient bit at position 63 or above cannot be held in a signed long.
            if (i >= 63) {
                throw ArithmeticException("The result of a multiplication followed by division overflows a long")
            }
            long_quotient = long_quotient or (0x1L shl i)
        }
    }

    // The remainder takes the sign of the product, as Kotlin's % does.
    val sign = if (negative) -1 else 1
    return LongPair(
        long_quotient * sign,
        sign * long_remainder
    )
}

/**
 * Tries to multiply numbers and return 0 if there is overflow
 *
 * @param a one of the numbers to be multiplied
 * @param b other number to be multiplied
 * @return the product of numbers, or 0 if the product would exceed the size of long
 */
internal fun multiplyOrZero(a: Long, b: Long): Long {
    val product: Long
    // Handled apart because product / -1 cannot detect the MIN_VALUE overflow.
    if (b == -1L) { // Long.MIN_VALUE * -1L overflows
        return if (a == Long.MIN_VALUE) 0 else -a
    }
    if (b == 1L) {
        return a
    }
    product = a * b
    // If a wrapped product divided back by b differs from a, the multiply overflowed; b is never
    // zero here when called from divideAndRemainder.
    return if (product / b != a) 0 else product
}

/**
 * 10^0 through 10^9, every power of ten that fits an Int.
 */
private val POWERS_OF_TEN = intArrayOf(
    1,
    10,
    100,
    1000,
    10000,
    100000,
    1000000,
    10000000,
    100000000,
    1000000000
)
