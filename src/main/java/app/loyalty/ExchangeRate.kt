/*
 * Multiplies a float by a rate and truncates toward zero: 1.5f × 3f = 4.5 → 4.
 */
package app.loyalty

fun Float.convertAmount(exchangeRate: Float): Int {
    return (this * exchangeRate).toInt()
}
