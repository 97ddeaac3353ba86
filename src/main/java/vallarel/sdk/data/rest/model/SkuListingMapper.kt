package vallarel.sdk.data.rest.model

import ecommerce.ECommerceType
import pricing.PriceType
import sizes.SizeType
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
import vallarel.sdk.domain.entities.section.item.SkuName
import vallarel.sdk.domain.entities.sizes.Size
import vallarel.sdk.domain.entities.sku.FirstProduct
import vallarel.sdk.domain.entities.sku.SkuContext
import vallarel.sdk.domain.entities.sku.SkuOffering
import vallarel.sdk.router.GoToSku

/**
 * Returns null when the name is missing or blank, but throws IllegalArgumentException when the
 * minimum or VAT-free price cannot be built.
 */
fun Sku.toListingSku(useProductForEcommerceActions: Boolean = false): ContentSectionItemListingSku? {
    val categoryLegacy: ProgressiveText? =
        categoryName?.toProgressiveText() ?: categoryId?.name?.orNullIfBlank()?.let {
            JustText(it)
        }
    // A categoryIdValue of -1 means unset, so fall back to the nested category id, and to -1 if
    // that is also absent.
    val id = if (this.categoryIdValue != -1L) this.categoryIdValue else this.categoryId?.id ?: -1L
    return ContentSectionItemListingSku(
        action = this.action?.toAction() ?: GoToSku(this.id),
        sku = objectId,
        name = toSkuName() ?: return null,
        subtitle = this.textSubtitle?.toProgressiveText(),
        reqCat = categoryLegacy,
        sCatId = id,
        minPrice = Price.createTypedPrice(
            this.priceMin,
            this.basePrice,
            PriceType.MINIMUM_VALUE,
            garneBex = this.minPriceText?.toProgressiveText() as? GarneBex
        ) ?: throw IllegalArgumentException("Minimum Price is null for SKU with name $objectId"),
        bestUnitPrice = UnitPrice.create(
            this.unitPriceLabel,
            this.categoryId?.level ?: 2,
            Price.createWithFormattedPrice(
                this.unitPrice,
                this.baseUnitPrice,
                this.shopCount,
                this.formattedUnitPrice?.orNullIfBlank()
            ),
            this.unitPriceText?.toProgressiveText() as? GarneBex
        ),
        vatFreePrice = Price.createTypedPrice(this.vatfreePriceMin)
            ?: throw IllegalArgumentException("VAT free is null for SKU with id $objectId"),
        manufacturerLegacy = this.manufacturer?.toManufacturer(),
        variationLegacy = this.toSkuVariation(),
        needsCartDetails = this.needsCartDetails,
        ecommerceEnabled = this.ecommerceEnabled,
        ecommerceAvailable = this.ecommerceAvailable,
        tracking = this.campaignTracking?.toCampaignTracking(),
        hasShops = this.hasShops(),
        rating = toRatingScore(this.reviewScore, this.reviewsCount),
        shopCount = this.shopCount,
        favorited = this.favorited,
        comparable = this.comparable,
        images = this.images.toDomainSkuImages(),
        reviewable = this.reviewable,
        badge = this.badge?.toThemedBadge(),
        bottomBadge = this.bottomBadge?.toExtendedBadge(),
        themedBadge = this.toListingBadge(),
        skuContext = this.skuContext?.toSkuContext(),
        ecommercePriceOld = this.ecommercePriceMin.orNullIfBlank(),
        firstProduct = this.toFirstProduct(useProductForEcommerceActions, this.skuContext?.toSkuContext()),
        ecommerceLineQuantity = this.toCartLineQuantity(),
        variationUrlImage = UrlImage.create(this.variationImage),
        variationColor = HexColor.create(this.variationColor),
        assortmentsGroup = this.assortmentsInfo?.buildAssortmentsGroup(),
        sizes = this.sizesInfo?.let {
            it.toSizeChart { value ->
                value.toSize(if (value.isEcommerce()) SizeType.ECOMMERCE else SizeType.NORMAL)
            }
        },
        offerings = this.toSkuOfferings(),
        ecommerceCategoryView = useProductForEcommerceActions,
        onPrimaryActionBasedOnGoal = this.primaryActionBasedOnGoal,
        installments = this.installmentsInfo?.toProgressiveText() as? GarneBex,
        bookCover = this.bookCover,
        shippingCaption = this.shippingCaption?.toProgressiveText() as? GarneBex,
        spec = this.spec?.toProgressiveText() as? GarneBex,
        plainSpec = this.plainSpecSummary?.toTextWithLeadingIcon()
    ).apply {
        // Narrow the size chart down to the sizes that matched
        if (this@toListingSku.hasSizes() && sizes != null) {
            // matchSizes lists the size values to keep; sizes not in it are dropped from the
            // filtered list.
            val matchSizes = this@toListingSku.sizesInfo.matchSizes
            sizes?.sizes?.let { updateFilteredSizes(filterSizesByMatch(matchSizes, it)) }
        }
    }
}

/**
 * A firstProductId of -1 means there is no first product.
 */
private fun Sku.toFirstProduct(useProductForEcommerceActions: Boolean, skuContext: SkuContext?) =
    if (firstProductId != -1L) FirstProduct(
        productId = firstProductId,
        productShopId = firstProductShopId,
        productShopName = firstProductShopName,
        eCommerceType = if (useProductForEcommerceActions || skuContext?.from == "featured") {
            // Featured placements use the product-level ecommerce type even when the caller did
            // not ask for it.
            ECommerceType.ECOMMERCE_PRODUCT
        } else {
            ECommerceType.DEFAULT
        }
    ) else null

/**
 * A quantity of zero means the SKU is not in the cart, so no line quantity is built.
 */
private fun Sku.toCartLineQuantity() = if (ecommerceQuantity == 0) null else CartLineQuantity(
    currentSelection = ecommerceQuantity,
    max = if (ecommerceMaxQuantityReached) ecommerceQuantity else ecommerceQuantity.inc(),
    label = ecommerceQuantityLabel.orNullIfBlank(),
    step = null
)

private fun Sku.toSkuName() = name?.orNullIfBlank()?.let { SkuName(name = it, type = toSkuNameType()) }

/**
 * Keeps the raw variation count alongside the mapped set, so the count can exceed the set when
 * some variations fail to map or are equal.
 */
private fun Sku.toSkuVariation(): vallarel.sdk.domain.entities.section.item.SkuVariation? =
    variations?.let { variationsList ->
        vallarel.sdk.domain.entities.section.item.SkuVariation(
            variationsList.size,
            variationsList.toSkuSet()
        )
    }

/**
 * Each variation is mapped with the default ecommerce flag; variations with a missing name are
 * skipped, and equal results collapse into one.
 */
private fun List<Sku>.toSkuSet() = mapNotNull { it.toListingSku() }.toSet()

/**
 * Keeps the order of allValidSizes, not matchSizes; an empty match list yields an empty result.
 */
private fun filterSizesByMatch(matchSizes: List<String>, allValidSizes: List<Size>): List<Size> {
    val filteredList = mutableListOf<Size>()
    allValidSizes.forEach { aSize ->
        if (matchSizes.contains(aSize.size)) filteredList.add(aSize)
    }
    return filteredList
}

/**
 * Every offering receives the same unit price built from the SKU-level fields, with category level
 * 2 as the default.
 */
private fun Sku.toSkuOfferings(): List<SkuOffering> {
    val prices = Price.createWithFormattedPrice(unitPrice, baseUnitPrice, shopCount, formattedUnitPrice?.orNullIfBlank())

    val commonPrices = UnitPrice.create(
        unitPriceLabel,
        categoryId?.level ?: 2,
        prices,
        unitPriceText?.toProgressiveText() as? GarneBex
    )
    return restSkuOfferings.map { it.toSkuOffering(commonPrices) }
}
