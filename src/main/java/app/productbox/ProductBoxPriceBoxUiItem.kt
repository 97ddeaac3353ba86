/*
 * Carries a price split into integer and fractional text, with the currency symbol and its
 * position, optional discount text and badges.
 */
package app.productbox

import ui.buybox.CurrencySymbolPosition

internal data class ProductBoxPriceBoxUiItem(
    val integerPart: String,
    val fractionalPart: String,
    val currencySymbol: String,
    val currencySymbolPosition: CurrencySymbolPosition,
    val discountedPriceText: String?,
    val badges: List<ProductBoxBadgeUiItem>,
)
