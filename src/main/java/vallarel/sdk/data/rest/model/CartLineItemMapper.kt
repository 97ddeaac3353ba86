/*
 * Converts a REST cart line item into the domain cart line item, building each nested part with
 * small private helpers in this file. An id of -1 counts as absent throughout. mapReferredItem
 * decides what the line refers to and runs twice: once for the item itself and again inside
 * mapSelectedSize, where the result picks the catalog type of the size. Missing text fields such
 * as the name become empty strings, and optional nested objects stay null when the response omits
 * them.
 */
package vallarel.sdk.data.rest.model

import catalog.attributes.CatalogType
import vallarel.sdk.domain.entities.cart.CartLineQuantity
import vallarel.sdk.domain.entities.cart.CartLineSelectedSize
import vallarel.sdk.domain.entities.cart.Deal
import vallarel.sdk.domain.entities.cart.TotalCost
import vallarel.sdk.domain.entities.common.ReferredItem
import vallarel.sdk.domain.entities.common.ThemedBadge
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.section.Price
import vallarel.sdk.domain.entities.shop.PaymentMethods
import vallarel.sdk.domain.entities.shop.Shipping
import vallarel.sdk.domain.entities.shop.Shop
import vallarel.sdk.domain.entities.sizes.Size
import app.domain.util.DataSensitivity
import app.domain.util.ProductKind
import app.domain.util.orNullIfBlank

/**
 * The badge list holds the single badge first, then every entry of badges whose conversion gives a
 * non-null result. showErrorInPrice depends only on whether the single badge field is present.
 */
fun CartLineItem.toCartLineItem() = vallarel.sdk.domain.entities.cart.CartLineItem(
    id,
    action?.toAction(),
    mapReferredItem(),
    name ?: "",
    CartLineQuantity(
        quantity,
        maxQuantity,
        quantityLabel.orNullIfBlank(),
    ),
    TotalCost.create(
        totalCost,
        initialTotalCost,
        formattedTotalCost?.orNullIfBlank(),
        formattedInitialTotalCost?.orNullIfBlank(),
    ),
    mapShop(),
    mapDeliveryInfo(),
    mapSelectedSize(),
    mapAssortmentsGroup(),
    mapSensitivity(mobileAppCensored),
    message.toDomainLineItemMessage(),
    mapDeal(),
    mutableListOf<ThemedBadge>().apply {
        badge?.toThemedBadge()?.let(::add)
        badges?.mapNotNull { it.toThemedBadge() }?.let(::addAll)
    }.toList(),
    loyaltyBadge?.toThemedBadge(),
    dealsBadge?.toExtendedBadge(),
    dealsBanner?.toCartDealsBanner(),
    mapAdditionalServiceSection(),
    categoryId,
    essentialRecommendation?.toCartRecommendationItem(),
    allowsSaveForLater,
    Price.factory.createPrice(
        value = price,
        formattedValue = formattedPrice?.orNullIfBlank(),
        initialValue = initialPrice,
        formattedInitialValue = formattedInitialPrice?.orNullIfBlank(),
    ),
    links?.mapNotNull(RestCartLineItemLink::toCartLineItemLink) ?: emptyList(),
    additionalServiceAction?.toAction(),
    showErrorInPrice = badge != null,
)

private fun CartLineItem.mapAdditionalServiceSection() = additionalServicesSection?.toAdditionalServiceSection()

private fun CartLineItem.mapAssortmentsGroup() =
    AssortmentsInfo(
        assortments,
        assortmentsPrompt,
        assortmentsGroup,
    ).buildAssortmentsGroup()

/**
 * Returns null unless the label, the size and the display size are all non-empty, so the non-null
 * assertions below cannot fail. A marketplace referred item gives the MARKETPLACE catalog type,
 * and anything else, including a null referred item, gives ECOMMERCE.
 */
private fun CartLineItem.mapSelectedSize(): CartLineSelectedSize? {
    if (isSizeEmpty()) return null

    val catalogType = if (mapReferredItem()?.refersTo == ProductKind.MARKETPLACE_PRODUCT) {
        CatalogType.MARKETPLACE
    } else {
        CatalogType.ECOMMERCE
    }

    return CartLineSelectedSize(
        description = sizeSelectLabel!!,
        size = Size(
            value = size!!,
            displayValue = displaySize!!,
            type = catalogType,
        ),
    )
}

private fun CartLineItem.isSizeEmpty() =
    (sizeSelectLabel.isNullOrEmpty() || size.isNullOrEmpty() || displaySize.isNullOrEmpty())

private fun CartLineItem.mapSensitivity(mobileAppCensored: Boolean) =
    if (mobileAppCensored) DataSensitivity.SENSITIVE else DataSensitivity.NORMAL

private fun CartLineItem.mapDeliveryInfo() = toCartDeliveryInfo()

/**
 * A deal exists only when hasEcommerceDeal is true and ecommerceDealApplied is known, and
 * isApplied copies that flag. For example, true and false give Deal.Plus with isApplied false,
 * while true and null give no deal.
 */
private fun CartLineItem.mapDeal(): Deal? {
    return if (hasEcommerceDeal == true && ecommerceDealApplied != null) {
        Deal.Plus(
            isApplied = ecommerceDealApplied == true,
            totalCost = TotalCost.create(
                totalCost = dealTotalCost,
                formattedTotalCost = formattedDealTotalCost?.orNullIfBlank(),
            ),
        )
    } else {
        null
    }
}

/**
 * Checks run in order. A marketplace item needs both ids valid, and otherwise a valid productId
 * gives a single product even when skuId is -1. Only a valid skuId then gives a sku. For example,
 * marketplaceProduct true, skuId -1 and productId 5 gives a single product, and an empty image
 * string gives no image.
 */
private fun CartLineItem.mapReferredItem(): ReferredItem? {
    val image = skuImage?.takeUnless { it.isEmpty() }?.let(::UrlImage)

    return when {
        marketplaceProduct && isValidId(skuId) && isValidId(productId) -> {
            ReferredItem.forMarketplaceProduct(
                skuId = skuId,
                productId = productId,
                image = image,
            )
        }
        isValidId(productId) -> {
            ReferredItem.forSingleProduct(
                skuId = skuId,
                productId = productId,
                image = image,
            )
        }
        isValidId(skuId) -> {
            ReferredItem.forSku(
                skuId = skuId,
                image = image,
            )
        }
        else -> {
            null
        }
    }
}

private fun CartLineItem.mapShop(): Shop? {
    // A shop needs both a valid id and a non-blank name. Its payment methods and shipping are
    // default-constructed.
    return if (isValidId(shopId) && shopName.isNotBlank()) {
        Shop(
            shopId = shopId,
            // the method is safe because we check above if the string is not null and not blank
            name = shopName.orNullIfBlank()!!,
            paymentMethods = PaymentMethods(),
            shipping = Shipping(),
        )
    } else {
        null
    }
}

/**
 * -1 is the value that marks an absent id. Any other number, including 0, counts as valid.
 */
private fun isValidId(id: Long) = id != -1L

/**
 * Treats null as blank, so a null string gives false.
 */
private fun String?.isNotBlank() = !isNullOrBlank()
