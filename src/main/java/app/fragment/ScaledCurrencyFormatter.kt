/*
 * Returns only the fraction part of an amount as a zero-padded string of decimalDigits digits;
 * 12.5 with 2 digits gives 50.
 */
package app.fragment

import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.abs
import kotlin.math.pow
import vallarel.sdk.domain.entities.config.Currency

// Internal implementation details - not intended for public use

internal class ScaledCurrencyFormatter(private val currency: Currency) : CurrencyFormatter() {
    
    override fun format(value: Number): String =
        formatPrice(value.toDouble())
    
    fun formatPrice(price: Double): String {
        // The fraction keeps the price's sign; abs below drops it.
        val decimals = price - price.toInt()
        val decimalFormt = BigDecimal(decimals)
            .setScale(currency.decimalDigits, RoundingMode.HALF_UP)
        val multiplier = BigDecimal(10.0.pow(currency.decimalDigits))
        val decimalValue = decimalFormt.multiply(multiplier).toInt()
        val decimalLength = currency.decimalDigits
        // The modulo turns a fraction that rounded up to a whole unit into zero: 0.999 with 2
        // digits rounds to 1.00, and 100 % 100 gives "00".
        val decimalString = (abs(decimalValue) % multiplier.toInt()).toString()
            .take(decimalLength)
            .padStart(decimalLength, '0')
        return decimalString
    }
}
