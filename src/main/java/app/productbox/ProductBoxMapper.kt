/*
 * Maps ProductBox domain entities into UI items. toProductBoxUiItem hands the price box to
 * toPriceUiItem and the title box to toTitleUiItem, then builds the badge, detail and seller parts
 * itself. The price and title mappers use the same badge-mapping step. No state is shared, so each
 * call depends only on its receiver and arguments.
 */
package app.productbox

import app.fragment.CurrencyFormatter
import app.fragment.itemTotalText
import app.ui.mapping.DetailBoxMapper
import badges.toBadgeUiItem
import lorlevik.SellerDetailUiItem
import lorlevik.LorleVikUiItem
import lorlevik.toLorleVikTitle
import vallarel.sdk.domain.entities.config.Currency
import vallarel.sdk.domain.entities.product.ProductBox
import vallarel.sdk.domain.entities.product.ProductBoxPriceBox
import vallarel.sdk.domain.entities.product.ProductBoxTitleBox
import vallarel.sdk.domain.entities.section.DiscountedPrice
import ui.badgebox.createBadgeBoxUi
import ui.buybox.CurrencySymbolPosition

internal fun ProductBoxPriceBox.toPriceUiItem(
    currency: Currency,
    currencyFormatter: CurrencyFormatter,
    wholePartCurrencyFormatter: CurrencyFormatter,
    decimalPartCurrencyFormatter: CurrencyFormatter,
): ProductBoxPriceBoxUiItem {
    // Both parts come from the same price.value, so how it splits into integer and fractional text
    // depends entirely on the two formatters passed in.
    val wholePart = wholePartCurrencyFormatter.format(value = price.value)
    val decimalPart = decimalPartCurrencyFormatter.format(value = price.value)

    val symbol = currency.symbol.value
    // A currency with prefixSymbol set puts the symbol before the amount; any other currency puts
    // it after.
    val symbolPosition = when {
        currency.prefixSymbol -> CurrencySymbolPosition.BEFORE
        else -> CurrencySymbolPosition.AFTER
    }

    // This stays null unless the price is a DiscountedPrice, so only discounted prices get
    // item-total text.
    val itemTotalPrice = price
        .let { it as? DiscountedPrice }
        ?.itemTotalText(currencyFormatter)

    // Badges whose toBadgeUiItem returns null are dropped, and each kept badge carries its source
    // badge's light.action.
    val badgesUi = badges
        .mapNotNull {
            it.toBadgeUiItem()
                ?.let { it1 -> ProductBoxBadgeUiItem(item = it1, action = it.light.action) }
        }

    return ProductBoxPriceBoxUiItem(
        integerPart = wholePart,
        fractionalPart = decimalPart,
        currencySymbol = symbol,
        currencySymbolPosition = symbolPosition,
        discountedPriceText = itemTotalPrice,
        badges = badgesUi,
    )
}

internal fun ProductBoxTitleBox.toTitleUiItem(): ProductBoxTitleUiItem? {
    val badgesUi = badges
        .mapNotNull {
            it.toBadgeUiItem()
                ?.let { it1 -> ProductBoxBadgeUiItem(item = it1, action = it.light.action) }
        }

    return when {
        // Returning null when there is no title and no mappable badge keeps
        // ProductBoxTitleUiItem's init check from throwing.
        title == null && badgesUi.isEmpty() -> {
            null
        }

        else -> {
            ProductBoxTitleUiItem(
                title = title,
                badges = badgesUi,
            )
        }
    }
}

/**
 * The title and badges become null when titleBox or badgeBox is absent, while the price and seller
 * parts are always built.
 */
internal fun ProductBox.toProductBoxUiItem(
    currency: Currency,
    currencyFormatter: CurrencyFormatter,
    wholePartCurrencyFormatter: CurrencyFormatter,
    decimalPartCurrencyFormatter: CurrencyFormatter,
): ProductBoxUiItem = ProductBoxUiItem(
    title = titleBox?.toTitleUiItem(),
    price = priceBox.toPriceUiItem(
        currency = currency,
        currencyFormatter = currencyFormatter,
        wholePartCurrencyFormatter = wholePartCurrencyFormatter,
        decimalPartCurrencyFormatter = decimalPartCurrencyFormatter,
    ),
    badges = badgeBox
        ?.let {
            createBadgeBoxUi(
                largeBadges = it.largeBadges,
                mediumBadges = it.mediumBadges,
                dealsOffering = it.offering,
            )
        },
    details = detailsBox.map {
        // When a detail has nested details, they are summarised through DetailBoxMapper.toSummary.
        ProductBoxDetailUiItem(
            title = it.title,
            details = it.details?.let(DetailBoxMapper::toSummary),
            button = it.button,
        )
    },
    seller = LorleVikUiItem(
        title = lorleVik.titleRow.toLorleVikTitle(),
        details = lorleVik
            .details
            .map { SellerDetailUiItem(icon = it.icon, text = it.text, subText = it.subText) },
        subText = lorleVik.subText,
    ),
)
