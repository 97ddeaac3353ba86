/*
 * Checks that CurrencyFormatter and the whole-part and fraction formatters place the symbol,
 * separators and two fraction digits as each currency is set up.
 */
package app.fragment

import org.junit.Assert.assertEquals
import org.junit.Test
import vallarel.sdk.domain.entities.config.Currency

class CurrencyFormatterTest {

    private val euro = Currency.euro

    @Test
    fun priceShowsSymbolSeparatorsAndFixedFraction() {
        assertEquals("€ 1.234,50", CurrencyFormatter.create(euro).format(1234.5))
    }

    @Test
    fun symbolFollowsAmountWithoutGroupingWhenCurrencyAsksSo() {
        val lei = Currency(2, "lei", "Leu", "RON", false, ",", null)
        assertEquals("1234,57 lei", CurrencyFormatter.create(lei).format(1234.567))
    }

    @Test
    fun wholeAndFractionPartsAreSplitForTheBigAndSmallDigits() {
        // The whole part drops 1234.99's fraction without rounding up, and the scaled formatter
        // gives 12.05's two fraction digits, leading zero kept.
        assertEquals("1.234", createWholeFormatter(euro).format(1234.99))
        assertEquals("05", createScaledFormatter(euro).format(12.05))
    }
}
