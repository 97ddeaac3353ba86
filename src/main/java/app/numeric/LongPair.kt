/*
 * Holds two Long values, used by divideAndRemainder for a quotient and remainder.
 */
package app.numeric

internal class LongPair(val first: Long, val second: Long)
