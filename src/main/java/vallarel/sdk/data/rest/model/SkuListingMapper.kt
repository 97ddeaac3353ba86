/*
 * Builds the listing-card model of a SKU from its REST form. toListingSku fills each field through
 * small private helpers, and toSkuSet calls it again to map each thumbnail variation as a listing
 * SKU. A missing or blank name makes the result null, and a missing minimum or VAT-free price
 * throws. After construction the size chart is narrowed to the matched sizes, and toSkuOfferings
 * rebuilds the card's unit price and shares it with every offering.
 */
package vallarel.sdk.data.rest.model

import app.bundle.PageTemplate
import app.home.sections.ValueFilterMode
import catalog.attributes.CatalogType
import app.domain.util.orNullIfBlank
import vallarel.sdk.domain.entities.cart.CartLineQuantity
import vallarel.sdk.domain.entities.category.UnitPrice
import vallarel.sdk.domain.entities.common.HexColor
import vallarel.sdk.domain.entities.common.JustText
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.section.Price
import vallarel.sdk.domain.entities.section.item.ContentSectionItemListingSku
import vallarel.sdk.domain.entities.section.SkuName
import vallarel.sdk.domain.entities.sizes.Size
import vallarel.sdk.domain.entities.sku.FirstProduct
import vallarel.sdk.domain.entities.sku.SkuContext
import vallarel.sdk.domain.entities.sku.SkuOffering
import vallarel.sdk.router.GoToSku

/**
 * useProductForEcommerceActions sets the first product's page template and is stored on the
 * result. Nested variations are always mapped with the default false.
 */
fun Sku.toListingSku(useProductForEcommerceActions: Boolean = false): ContentSectionItemListingSku? {
    // The top-level categoryName wins. Only when it or its conversion is null is a non-blank
    // nested category name wrapped as plain JustText.
    val categoryLegacy: ProgressiveText? =
        categoryName?.toProgressiveText() ?: category?.name?.orNullIfBlank()?.let {
            JustText(it)
        }
    // A categoryId of -1 means unset, so fall back to the nested category id, and to -1 if
    // that is also absent.
    val id = if (this.categoryId.toLong() != -1L) this.categoryId.toLong() else this.category?.objectId ?: -1L
    // The `return null` inside the name argument leaves the function before the constructor runs,
    // so toSkuSet drops nameless SKUs through mapNotNull.
    return ContentSectionItemListingSku(
        action = this.action?.toAction() ?: GoToSku(this.id),
        baseObjectId = objectId,
        name = toSkuName() ?: return null,
        textSubtitle = this.textSubtitle?.toProgressiveText(),
        categoryName = categoryLegacy,
        categoryId = id,
        price = Price.createPrice(
            value = this.priceMin,
            initialValue = this.basePrice,
            formattedValue = this.formattedPriceMin?.orNullIfBlank(),
            valueType = ValueFilterMode.MINIMUM_VALUE
        ) ?: throw IllegalArgumentException("Minimum Price is null for SKU with name $objectId"),
        unitPrice = UnitPrice(
            this.unitPriceLabel,
            this.category?.level ?: 2,
            Price.createPrice(
                this.unitPrice,
                this.baseUnitPrice,
                this.formattedUnitPrice?.orNullIfBlank(),
                valueType = if (this.shopCount == 1) ValueFilterMode.ONLY_VALUE else ValueFilterMode.MINIMUM_VALUE
            ),
            this.unitPriceText?.toProgressiveText() as? GarneBex
        ),
        vatFreePriceMin = Price.createPrice(this.vatfreePriceMin, formattedValue = this.formattedVatfreePriceMin?.orNullIfBlank())
            ?: throw IllegalArgumentException("VAT free is null for SKU with id $objectId"),
        manufacturer = this.manufacturer?.toManufacturer(),
        variation = this.toSkuVariation(),
        isMarketplaceProduct = this.navigateToMarketplaceProduct,
        eCommerceEnabled = this.ecommerceEnabled,
        eCommerceAvailable = this.ecommerceAvailable,
        campaignTracking = this.campaignTracking?.toCampaignTracking(),
        isAvailable = this.hasShops(),
        ratingScore = RatingScoreMapper.toRatingScore(this.reviewScore, this.reviewsCount),
        shopCount = this.shopCount,
        isFavorite = this.favorited,
        isComparable = this.comparable,
        skuImages = this.images.toDomainSkuImages(),
        isReviewable = this.reviewable,
        badge = this.badge?.toThemedBadge(),
        advertisingBadge = this.themedBadge(),
        bottomBadge = this.bottomBadge?.toExtendedBadge(),
        skuContext = this.skuContext?.toSkuContext(),
        specSummary = this.plainSpecSummary.orNullIfBlank(),
        firstProduct = this.toFirstProduct(useProductForEcommerceActions, this.skuContext?.toSkuContext()),
        cartLineQuantity = this.toCartLineQuantity(),
        variationImage = UrlImage.create(this.variationImage),
        variationColor = HexColor.parse(this.variationColor),
        assortmentsGroup = this.assortmentsInfo?.buildAssortmentsGroup(),
        sizeChart = this.sizesInfo?.let {
            // Each size is tagged ECOMMERCE when that size itself is e-commerce available,
            // otherwise NORMAL, apart from the SKU-level flags.
            it.toSizeChart { value ->
                value.toSize(if (value.ecommerceAvailable) CatalogType.ECOMMERCE else CatalogType.NORMAL)
            }
        },
        offerings = this.toSkuOfferings(),
        needsCartDetails = this.needsCartDetails,
        useProductForEcommerceActions = useProductForEcommerceActions,
        variationsLabel = this.variationsLabel?.toProgressiveText() as? GarneBex,
        showBookCover = this.bookCover,
        shippingCaption = this.shippingCaption?.toProgressiveText() as? GarneBex,
        installmentsInfo = this.installmentsInfo?.toProgressiveText() as? GarneBex,
        outletInfo = this.outletPriceLabel?.toTextWithLeadingIcon()
    ).apply {
        // Narrow the size chart down to the sizes that matched
        if (this@toListingSku.hasSizes() && sizeChart != null) {
            val matchSizes = this@toListingSku.sizesInfo.matchSizes
            // Keeps the chart sizes whose value appears in matchSizes and stores them as the
            // filtered sizes.
            sizeChart?.sizes?.sizes?.let { updateFilteredSizes(filterSizesByMatch(matchSizes, it)) }
        }
    }
}

/**
 * A firstProductId of -1 gives no first product. The template is ECOMMERCE_PRODUCT when the caller
 * asks for it or the SKU context's from is "featured", otherwise DEFAULT.
 */
private fun Sku.toFirstProduct(useProductForEcommerceActions: Boolean, skuContext: SkuContext?) =
    if (firstProductId != -1L) FirstProduct(
        baseObjectId = firstProductId,
        shopId = firstProductShopId,
        shopName = firstProductShopName,
        type = if (useProductForEcommerceActions || skuContext?.from == "featured") {
            PageTemplate.ECOMMERCE_PRODUCT
        } else {
            PageTemplate.DEFAULT
        }
    ) else null

/**
 * A quantity of 0 gives no cart-line quantity. Otherwise the maximum allows one more unless the
 * limit is reached: quantity 3 gives maximum 4, or maximum 3 once ecommerceMaxQuantityReached is
 * true.
 */
private fun Sku.toCartLineQuantity() = if (ecommerceQuantity == 0) null else CartLineQuantity(
    current = ecommerceQuantity,
    maximum = if (ecommerceMaxQuantityReached) ecommerceQuantity else ecommerceQuantity.inc(),
    label = ecommerceQuantityLabel.orNullIfBlank()
)

/**
 * Blank names count as missing. The source is looked up by the nameType constant's name, so
 * valueOf throws IllegalArgumentException if SkuSource has no constant with that name.
 */
private fun Sku.toSkuName() = name?.orNullIfBlank()?.let {
    SkuName(displayName = it, source = vallarel.sdk.domain.entities.sku.AbstractSku.SkuSource.valueOf(nameType.name))
}

/**
 * The count is the size of the raw variation list, taken before nameless variations are dropped
 * and equal entries merge in the set, so it can exceed the set's size.
 */
private fun Sku.toSkuVariation(): vallarel.sdk.domain.entities.section.item.SkuVariation? =
    thumbnailVariations?.let { variationsList ->
        vallarel.sdk.domain.entities.section.item.SkuVariation(
            variationsList.size,
            variationsList.toSkuSet()
        )
    }

private fun List<Sku>.toSkuSet() = mapNotNull { it.toListingSku() }.toSet()

/**
 * Example: matchSizes [M, L] with chart sizes S, M, L returns M, L. Chart order is kept, the order
 * of matchSizes is ignored, and each size does a linear search of matchSizes.
 */
private fun filterSizesByMatch(matchSizes: List<String>, allValidSizes: List<Size>): List<Size> {
    val filteredList = mutableListOf<Size>()
    allValidSizes.forEach { aSize ->
        if (matchSizes.contains(aSize.value)) filteredList.add(aSize)
    }
    return filteredList
}

/**
 * Repeats the unit-price construction from toListingSku: the value type is ONLY_VALUE for exactly
 * one shop, else MINIMUM_VALUE, and the category level is 2 when no category is set.
 */
private fun Sku.toSkuOfferings(): List<SkuOffering> {
    val prices = Price.createPrice(
        unitPrice,
        baseUnitPrice,
        formattedUnitPrice?.orNullIfBlank(),
        valueType = if (shopCount == 1) ValueFilterMode.ONLY_VALUE else ValueFilterMode.MINIMUM_VALUE
    )

    val commonPrices = UnitPrice(
        unitPriceLabel,
        category?.level ?: 2,
        prices,
        unitPriceText?.toProgressiveText() as? GarneBex
    )
    // The same UnitPrice instance goes to every offering, and no offerings gives an empty list.
    return offerings.map { it.toSkuOffering(commonPrices) }
}
