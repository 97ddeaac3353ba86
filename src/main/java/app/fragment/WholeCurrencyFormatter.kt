/*
 * Formats amounts as whole units with the currency's grouping separator and no symbol, dropping
 * any fraction through one DecimalFormat built at construction.
 */
package app.fragment

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import vallarel.sdk.domain.entities.config.Currency

internal class WholeCurrencyFormatter(
    currency: Currency
) : CurrencyFormatter() {
    
    private val pattern: String = "#,##0"
    
    private val format: DecimalFormat = run {
        val f = DecimalFormat(pattern).apply {
            isDecimalSeparatorAlwaysShown = false
            maximumFractionDigits = 0
            minimumFractionDigits = 0
            // DOWN truncates toward zero: 1234.99 prints as 1,234 with a comma separator, and -1.9
            // as -1.
            roundingMode = RoundingMode.DOWN
            isGroupingUsed = currency.groupingSeparator != null
        }
        val profile = DecimalFormatSymbols()
        val decimal = currency.decimalSeparator.first()
        val grouping = currency.groupingSeparator?.first()
        
        profile.decimalSeparator = decimal
        // Without a grouping separator grouping is off, so the default symbol left here is never
        // printed.
        if (grouping != null) {
            profile.groupingSeparator = grouping
        }
        
        f.decimalFormatSymbols = profile
        f
    }
    
    override fun format(value: Number): String =
        format.format(value)
}
