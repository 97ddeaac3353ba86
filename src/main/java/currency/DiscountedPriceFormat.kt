package currency

import app.fragment.CurrencyFormatter
import vallarel.sdk.domain.entities.section.DiscountedPrice

/** The price now: the server's formatted text, else [value] in the given currency. */
fun DiscountedPrice.formatCurrentPrice(currencyFormatter: CurrencyFormatter): String =
    formattedValue ?: currencyFormatter.format(value)

/** The price before the drop: the server's formatted text, else [initialValue] in the given currency. */
fun DiscountedPrice.formatPreviousPrice(currencyFormatter: CurrencyFormatter): String =
    formattedInitialValue ?: currencyFormatter.format(initialValue)
