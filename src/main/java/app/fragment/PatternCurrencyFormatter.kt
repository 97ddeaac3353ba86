/*
 * Formats amounts with the currency's symbol, separators and fixed fraction digits through one
 * DecimalFormat built at construction.
 */
package app.fragment

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import vallarel.sdk.domain.entities.config.Currency

// Internal implementation details - not intended for public use

internal class PatternCurrencyFormatter(currency: Currency) : CurrencyFormatter() {
    
    private val pattern: String = when {
        // The symbol goes before the number when prefixSymbol is set, otherwise after it, with a
        // space either way.
        currency.prefixSymbol -> "${quoteLiteral(currency.symbol.value)} #,##0.00"
        else -> "#,##0.00 ${quoteLiteral(currency.symbol.value)}"
    }
    
    private val format: DecimalFormat = run {
        val f = DecimalFormat(pattern).apply {
            isDecimalSeparatorAlwaysShown = false
            maximumFractionDigits = currency.decimalDigits
            // Equal minimum and maximum force a fixed count: with 2 digits, 1.5 prints as 1.50.
            minimumFractionDigits = currency.decimalDigits
            roundingMode = RoundingMode.HALF_UP
            isGroupingUsed = currency.groupingSeparator != null
        }
        val profile = DecimalFormatSymbols()
        // Only the first character of each separator string is used; an empty decimalSeparator
        // throws here.
        val decimal = currency.decimalSeparator.first()
        val grouping = currency.groupingSeparator?.first()
        
        profile.decimalSeparator = decimal
        if (grouping != null) {
            profile.groupingSeparator = grouping
        }
        
        f.decimalFormatSymbols = profile
        f
    }
    
    override fun format(value: Number): String =
        format.format(value)
    
    /**
     * Quoting keeps symbol characters such as # or . from being read as pattern syntax; an
     * apostrophe inside is doubled.
     */
    private fun quoteLiteral(text: String): String =
        if (text.isEmpty()) text else "'" + text.replace("'", "''") + "'"
}
