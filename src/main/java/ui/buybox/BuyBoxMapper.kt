/*
 * Converts a BuyBox entity into the BuyBoxUiItem the screen renders, building price, delivery
 * summary, badges, CTAs and seller in turn. Delivery, badges and seller stay null when their
 * source fields are null, while price and CTAs are always built. The caller's formatter map is
 * filled here and reused across calls.
 */
package ui.buybox

import app.fragment.CurrencyFormatter
import app.fragment.createScaledFormatter
import app.fragment.createWholeFormatter
import app.fragment.itemTotalText
import app.ui.mapping.DetailBoxMapper
import lorlevik.LorleVikTitle
import lorlevik.LorleVikUiItem
import lorlevik.SellerDetailUiItem
import vallarel.sdk.domain.entities.config.Currency
import vallarel.sdk.domain.entities.section.DiscountedPrice
import vallarel.sdk.domain.entities.sku.buybox.BuyBox
import ui.badgebox.createBadgeBoxUi

internal fun BuyBox.toBuyBoxUiItem(
    currency: Currency,
    currencyFormattersByDecimalDigits: MutableMap<Int, CurrencyFormatter>,
): BuyBoxUiItem {
    val price = priceInfo.price
    val decimalDigits = currency.decimalDigits
    val currencyFormatter =
        currencyFormattersByDecimalDigits.getOrPut(decimalDigits) {
            CurrencyFormatter.forCurrency(currency)
        }
    val priceBox = with(priceInfo) {
        BuyBoxPriceBoxUiItem(
            integerPart = createWholeFormatter(currency).format(price.value),
            fractionalPart = createScaledFormatter(currency).format(price.value),
            currencySymbol = currency.symbol.value,
            currencySymbolPosition = if (currency.prefixSymbol) {
                CurrencySymbolPosition.BEFORE
            } else {
                CurrencySymbolPosition.AFTER
            },
            discountedPriceText = (price as? DiscountedPrice)?.itemTotalText(currencyFormatter),
            unitPriceText = unitPriceText,
            installments = installments?.let { InstallmentsUiItem(title = it.title, action = it.action) }
        )
    }
    val deliveryDetails = deliveryInfo?.details?.let { DetailBoxMapper.toSummary(it) }
    val badgeBox = badgeRows?.run {
        createBadgeBoxUi(largeBadges, mediumBadges, dealsOffering)
    }
    // ctasBox is read without a null check, so the CTA item exists for every buy box.
    val ctas = with(ctasBox) { BuyBoxCtasUiItem(ctas, subText) }
    val seller = sellerInfo?.run {
        LorleVikUiItem(
            title = LorleVikTitle.JustTitle(title),
            details = details.map { SellerDetailUiItem(it.icon, it.text, it.subText) },
            subText = subText
        )
    }
    return BuyBoxUiItem(
        price = priceBox,
        deliveryDetails = deliveryDetails,
        badges = badgeBox,
        ctas = ctas,
        seller = seller
    )
}
