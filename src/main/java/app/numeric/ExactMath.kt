/*
 * Wrappers around Math's exact add and multiply, which throw ArithmeticException on overflow
 * instead of wrapping around.
 */
package app.numeric

internal fun checkedAdd(a: Long, b: Long): Long =
    java.lang.Math.addExact(a, b)

internal fun checkedMultiplyInt(a: Int, b: Int): Int =
    Math.multiplyExact(a, b)

internal fun checkedMultiplyLong(a: Long, b: Long): Long =
    java.lang.Math.multiplyExact(a, b)
