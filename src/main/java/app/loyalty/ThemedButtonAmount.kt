package app.loyalty

import app.fragment.CurrencyFormatter
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ThemedButton
import vallarel.sdk.domain.entities.common.GarneBexButton

/**
 * Copies [this] [ThemedButton] updating its label with [baseText] (or the current text when it is null)
 * followed by the amount formatted by [currencyFormatter].
 *
 * Only [GarneBexButton] is supported; any other button is returned unchanged.
 */
fun ThemedButton.withAmountText(baseText: String?, amount: Float, currencyFormatter: CurrencyFormatter): ThemedButton =
    when (val button = this) {
        is GarneBexButton -> button.copy(
            text = NonBlankString("${baseText ?: button.text} ${
                currencyFormatter.format(amount)
            }"),
        )
        else -> this
    }
