/*
 * Abstract number-to-text formatter for a Currency; both companion factories return a
 * PatternCurrencyFormatter, so create and forCurrency give the same result.
 */
package app.fragment

import vallarel.sdk.domain.entities.config.Currency

abstract class CurrencyFormatter {
    
    abstract fun format(value: Number): String
    
    companion object {
        
        @JvmStatic
        fun create(currency: Currency): CurrencyFormatter =
            PatternCurrencyFormatter(currency)

        /** The same formatter, under the name most callers use. */
        @JvmStatic
        fun forCurrency(currency: Currency): CurrencyFormatter = create(currency)
    }
    
}
