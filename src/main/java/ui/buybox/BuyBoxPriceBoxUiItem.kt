/*
 * Display-ready price pieces: integer and fractional parts, symbol and its side, plus optional
 * discount, unit price and installments.
 */
package ui.buybox

import vallarel.sdk.domain.entities.common.ProgressiveText

internal data class BuyBoxPriceBoxUiItem(
    val integerPart: String,
    val fractionalPart: String,
    val currencySymbol: String,
    val currencySymbolPosition: CurrencySymbolPosition,
    val discountedPriceText: String?,
    val unitPriceText: ProgressiveText?,
    val installments: InstallmentsUiItem?,
)
