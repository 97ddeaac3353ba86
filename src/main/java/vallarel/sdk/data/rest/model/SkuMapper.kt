package vallarel.sdk.data.rest.model

import app.bundle.DescriptionStyle
import app.bundle.DescriptionStyle.PLAIN_DESCRIPTION
import app.bundle.DescriptionStyle.RICH_DESCRIPTION
import app.bundle.DescriptionStyle.WITHOUT_DESCRIPTION
import app.bundle.PageTemplate.DEFAULT
import app.bundle.PageTemplate.ECOMMERCE_PRODUCT
import catalog.attributes.CatalogType
import mapping.mapItems
import vallarel.sdk.data.rest.model.components.RestButton
import vallarel.sdk.domain.entities.cart.CartLineQuantity
import vallarel.sdk.domain.entities.category.UnitPrice
import vallarel.sdk.domain.entities.common.ThemedBadge
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.section.Price
import vallarel.sdk.domain.entities.sizes.Size
import vallarel.sdk.domain.entities.sku.AbstractSku.AbstractSkuAttribute
import vallarel.sdk.domain.entities.sku.AbstractSku.AbstractSkuAttribute.HAS_PRICE_HISTORY
import vallarel.sdk.domain.entities.sku.AbstractSku.AbstractSkuAttribute.HAS_PRICE_NOTIFICATIONS_ENABLED
import vallarel.sdk.domain.entities.sku.AbstractSku.AbstractSkuAttribute.HAS_SIZE_GUIDE
import vallarel.sdk.domain.entities.sku.AbstractSku.AbstractSkuAttribute.HAS_STICKY_OFFERING
import vallarel.sdk.domain.entities.sku.AbstractSku.AbstractSkuAttribute.IS_COMPARABLE
import vallarel.sdk.domain.entities.sku.AbstractSku.AbstractSkuAttribute.IS_ECOMMERCE_AVAILABLE
import vallarel.sdk.domain.entities.sku.AbstractSku.AbstractSkuAttribute.IS_ECOMMERCE_ENABLED
import vallarel.sdk.domain.entities.sku.AbstractSku.AbstractSkuAttribute.IS_FAVORABLE
import vallarel.sdk.domain.entities.sku.AbstractSku.AbstractSkuAttribute.IS_FUTURE_PRODUCT
import vallarel.sdk.domain.entities.sku.AbstractSku.AbstractSkuAttribute.IS_IMAGE_DRIVEN
import vallarel.sdk.domain.entities.sku.AbstractSku.AbstractSkuAttribute.IS_MARKETPLACE_PRODUCT
import vallarel.sdk.domain.entities.sku.AbstractSku.AbstractSkuAttribute.IS_REVIEWABLE
import vallarel.sdk.domain.entities.sku.AbstractSku.AbstractSkuAttribute.IS_SYNCABLE
import vallarel.sdk.domain.entities.sku.AbstractSku.AbstractSkuAttribute.NEEDS_CART_DETAILS
import vallarel.sdk.domain.entities.sku.FirstProduct
import vallarel.sdk.domain.entities.sku.SkuContext
import vallarel.sdk.domain.entities.sku.SpecSummary
import vallarel.sdk.domain.entities.sku.Summary
import vallarel.sdk.domain.entities.sku.shippinginfo.PlusBundlePromoParams
import vallarel.sdk.router.GoToSku
import obralix.ObraLixMode
import obralix.ObraLixMode.WITHOUT_SPECIFICATIONS
import obralix.ObraLixMode.WITH_SPECIFICATIONS
import app.domain.util.orNullIfBlank
import app.home.sections.ValueFilterMode

/** Converts a raw [Sku] (REST DTO) with its [vallarel.sdk.domain.entities.sku.Sku] domain model representation. */
internal fun Sku.toDomainSku(useProductForEcommerceActions: Boolean = false) = with(this) {
    // Price.createPrice may return null, and the !! turns that into a thrown exception, so a Sku whose
    // price cannot be built fails the whole mapping.
    val domainPrice = Price.createPrice(
        value = priceMin, formattedValue = formattedPriceMin?.orNullIfBlank()
    )!!

    // Every Price.createPrice(...)!! below can throw the same way, so each of those prices must be
    // buildable from the DTO for this mapping to succeed.
    vallarel.sdk.domain.entities.sku.Sku(
        baseObjectId = id,
        category = category.toDomain(),
        name = displayName.orEmpty(),
        nameSource = vallarel.sdk.domain.entities.sku.AbstractSku.SkuSource.valueOf(nameType.name),
        textSubtitle = textSubtitle?.toProgressiveText(),
        minPrice = domainPrice,
        priceDropPercentage = priceDropPercentage,
        specsList = specList.orEmpty()
            .mapNotNull { it.toSpecItem() },
        review = RatingScoreMapper.toRatingScore(this.reviewScore, reviewsCount),
        commentCount = commentsCount,
        shopCount = shopCount,
        skuImages = images.toDomainSkuImages(),
        videos = videos?.mapItems { it.toDomain() } ?: emptyList(),
        favorite = favorite.toFavorite(),
        webUri = WebUrl.parseOrNull(this.webUri),
        firstProduct = firstProduct(useProductForEcommerceActions, skuContext()),
        ecommercePriceMin = Price.createPrice(
            value = ecommercePriceMin,
            formattedValue = this.formattedEcommercePriceMin?.orNullIfBlank()
        )!!,
        ecommerceInfoSection = this.cartInfo?.toDomain(),
        blp = blp.toBlp(),
        componentCount = componentsCount,
        skuType = skuType,
        skuContext = skuContext(),
        characteristics = abstractSkuFlags(),
        reportAction = reportAction?.toAction(),
        categoryId = categoryId.toLong(),
        categoryName = categoryName?.toProgressiveText(),
        skuThumbnailVariations = variationSkus(),
        skuPreviewVariations = previewVariations(),
        sponsoredThumbnailVariations = variationSkus(),
        variationCount = variationsCount ?: 0,
        sizeChart = sizesInfo?.toSizeChart { it.toDomain() },
        manufacturer = manufacturer?.toManufacturer(),
        unitPrice = UnitPrice(
            label = unitPriceLabel ?: category.unitPriceLabel,
            precision = category.unitPricePrecision,
            value = Price.createPrice(unitPrice, baseUnitPrice, valueType = if (shopCount == 1) ValueFilterMode.ONLY_VALUE else ValueFilterMode.MINIMUM_VALUE),
            text = unitPriceText?.toProgressiveText() as? GarneBex
        ),
        summary = summaryOf(),
        specificationsState = specificationsState(),
        descriptionState = descriptionType(),
        assortmentsGroup = assortmentsInfo?.buildAssortmentsGroup(),
        shippingInfo = shippingInfo.toShippingInfo(),
        buyBox = buyBox?.toBuyBox(),
        badge = badge?.toThemedBadge(),
        advertisingBadge = themedBadge(),
        loyalty = this.bottomBadge?.toExtendedBadge(),
        basePrice = Price.createPrice(
            value = this.basePrice,
            formattedValue = this.formattedBasePrice?.orNullIfBlank()
        )!!,
        vatFreePriceMin = Price.createPrice(
            value = this.vatfreePriceMin,
            formattedValue = this.formattedVatfreePriceMin?.orNullIfBlank()
        )!!,
        specSummary = specSummary(),
        isFavorited = favorited,
        boughtTogether = this.frequentlyBoughtTogether.toBoughtTogether(),
        screenLayout = this.skuScreenLayout?.toDomain(),
        shippingAvailabilityWarning = shippingAvailabilityWarning,
        campaignTracking = campaignTracking?.toCampaignTracking(),
        quantity = cartLineQuantity(),
        action = this.action?.toAction() ?: GoToSku(skuId = id, skuContext = skuContext()),
        holidayBanner = this.topHolidayPromo?.toBanner(),
        relevantPromoSection = this.relevantPromoBanner?.toBanner(),
        mediaGalleryCtas = mediaGalleryCtas?.mapItems { it.toDomain() } ?: emptyList(),
        plusExplanationsModal = this.plusBundlePromoModal?.toDomain(
            plusBundlePromoParams(shippingInfo)
        ),
        breadcrumb = breadcrumb?.toDomain(),
        showBookCover = bookCover,
        shortVideoUrl = WebUrl.parseOrNull(this.shortVideosUrl),
        recommendationsUrl = WebUrl.parseOrNull(this.recommendationsUrl),
        titleCta = this.titleCta?.toThemedCta(),
        author = author,
        earthCategoryGroupName = earthCategoryGroupName,
        earthContentTeamName = earthContentTeamName,
        shouldTrackEvent = shouldTrackEvent,
        outletInfo = outletPriceLabel?.toTextWithLeadingIcon()
    ).apply {
        // This runs on the finished domain object, so sizeChart is the domain chart built from
        // sizesInfo above, while hasSizes and sizesInfo come from the DTO. The chart's sizes are
        // cut down to those whose value appears in matchSizes and passed to the domain object's
        // filterMatchingSizes; for example, matchSizes [M, L] against chart sizes S, M, L, XL
        // passes M and L.
        if (this@toDomainSku.hasSizes() && sizeChart != null) {
            val allValidSizes = sizeChart!!.sizes.sizes
            filterMatchingSizes(
                filterSizesByMatch(
                    sizesInfo.matchSizes,
                    allValidSizes
                )
            )
        }
    }
}

private fun RestYoutubeVideo.toDomain() = asDomainObject()

/**
 * The catalog type follows the size's own ecommerceAvailable flag, not the Sku-level one: true
 * gives ECOMMERCE and false gives NORMAL.
 */
private fun RestSize.toDomain() = toSize(if (ecommerceAvailable) CatalogType.ECOMMERCE else CatalogType.NORMAL)

private fun RestButton?.toDomain() = this?.toThemedButton()

/**
 * Branches are checked in order, so a null or empty description yields WITHOUT_DESCRIPTION even
 * when components exist; with a description, componentsCount 0 gives PLAIN_DESCRIPTION and, for
 * example, 3 gives RICH_DESCRIPTION.
 */
private fun Sku.descriptionType(): DescriptionStyle = when {
    description.isNullOrEmpty() -> WITHOUT_DESCRIPTION
    componentsCount == 0 -> PLAIN_DESCRIPTION
    else -> RICH_DESCRIPTION
}

/**
 * Each true DTO boolean adds one attribute, so the list holds zero to fourteen entries in the
 * order of these checks, with no duplicates; a Sku with no flag set maps to an empty list.
 */
private fun Sku.abstractSkuFlags(): List<AbstractSkuAttribute> = buildList {
    if (stickyOffering) {
        add(HAS_STICKY_OFFERING)
    }
    if (favorable) {
        add(IS_FAVORABLE)
    }
    if (priceNotifiable) {
        add(HAS_PRICE_NOTIFICATIONS_ENABLED)
    }
    if (syncable) {
        add(IS_SYNCABLE)
    }
    if (reviewable) {
        add(IS_REVIEWABLE)
    }
    if (future) {
        add(IS_FUTURE_PRODUCT)
    }
    if (ecommerceEnabled) {
        add(IS_ECOMMERCE_ENABLED)
    }
    if (ecommerceAvailable) {
        add(IS_ECOMMERCE_AVAILABLE)
    }
    if (comparable) {
        add(IS_COMPARABLE)
    }
    if (navigateToMarketplaceProduct) {
        add(IS_MARKETPLACE_PRODUCT)
    }
    if (showPriceHistory) {
        add(HAS_PRICE_HISTORY)
    }
    if (showSizeGuide) {
        add(HAS_SIZE_GUIDE)
    }
    if (imageDriven) {
        add(IS_IMAGE_DRIVEN)
    }
    if (needsCartDetails) {
        add(NEEDS_CART_DETAILS)
    }
}

/**
 * Unlike its neighbours this is public; it yields null whenever the DTO carries no advertising
 * badge.
 */
fun Sku.themedBadge(): ThemedBadge? = this.advertisingBadge?.toThemedBadge()

/**
 * A firstProductId of -1 marks the absence of a first product and yields null. Otherwise the
 * template is ECOMMERCE_PRODUCT when the caller asked for ecommerce actions or the context's from
 * value is exactly "featured", and DEFAULT in every other case, including a null context.
 */
private fun Sku.firstProduct(useProductForEcommerceActions: Boolean, skuContext: SkuContext?): FirstProduct? =
    if (firstProductId == -1L) {
        null
    } else {
        FirstProduct(
            baseObjectId = firstProductId,
            shopId = firstProductShopId,
            shopName = firstProductShopName,
            type = if (useProductForEcommerceActions || skuContext?.from == "featured")
                ECOMMERCE_PRODUCT else DEFAULT
        )
    }

/**
 * Prefers the params on the shipping caption and falls back to those on the plus promo banner; the
 * fallback is also taken when the caption's params exist but convert to null. A null shippingInfo,
 * or neither source converting, gives null.
 */
private fun plusBundlePromoParams(shippingInfo: ShippingInfo?): PlusBundlePromoParams? =
    shippingInfo
        ?.shippingCaption
        ?.plusBundlePromoParams
        ?.toPlusBundlePromoParams()
        ?: shippingInfo
            ?.plusPromoBanner
            ?.plusBundlePromoParams
            ?.toPlusBundlePromoParams()

private fun Sku.skuContext(): SkuContext? = skuContext?.toSkuContext()

/**
 * Whitespace-only text counts as non-empty here, unlike the orNullIfBlank checks used for prices
 * and the quantity label.
 */
private fun String?.isNonEmpty(): Boolean = !isNullOrEmpty()

/**
 * Keeps the chart's order; a name listed twice in sizeNames does not duplicate a size, and a name
 * absent from the chart is dropped.
 */
private fun filterSizesByMatch(sizeNames: List<String>, allValidSizes: List<Size>): List<Size> =
    allValidSizes.filter { size: Size -> sizeNames.contains(size.value) }

/**
 * A variation whose id is -1 gets its list position written into objectId before conversion, so
 * this call changes the DTO items; for example, such a variation at index 2 gets objectId 2.
 * Variations whose conversion returns null are left out, but the indices still count them.
 */
private fun Sku.previewVariations(): List<vallarel.sdk.domain.entities.sku.variations.SkuVariation> = previewVariations.mapIndexedNotNull { index, restSkuVariation ->
    if (restSkuVariation.id == -1L) {
        restSkuVariation.objectId = index.toLong()
    }
    restSkuVariation.toSkuVariation(isPreview = true)
}

private fun Sku.variationSkus(): List<vallarel.sdk.domain.entities.sku.Sku> = thumbnailVariations.map { it.toDomainSku(false) }

/**
 * Yields a SpecSummary only when the DTO enables it and its text is non-null and non-empty;
 * otherwise null.
 */
private fun Sku.specSummary(): SpecSummary? =
    plainSpecSummary.takeIf {
        showSpecSummary && it.isNonEmpty()
    }?.let(::SpecSummary)

private fun Sku.specificationsState(): ObraLixMode =
    if (showSpecifications) {
        WITH_SPECIFICATIONS
    } else {
        WITHOUT_SPECIFICATIONS
    }

/**
 * A non-empty description wins; otherwise the spec summary is used under the same condition
 * specSummary checks. With neither, the summary holds an empty string rather than null.
 */
private fun Sku.summaryOf(): Summary =
    when {
        description.isNonEmpty() -> {
            Summary(description)
        }
        showSpecSummary &&
            plainSpecSummary.isNonEmpty() -> {
            Summary(plainSpecSummary)
        }
        else -> Summary("")
    }

/**
 * A quantity of 0 gives null. Otherwise maximum is one above current unless the limit was reached:
 * quantity 2 gives maximum 3, or 2 when ecommerceMaxQuantityReached is true. A blank label becomes
 * null.
 */
private fun Sku.cartLineQuantity(): CartLineQuantity? =
    when (ecommerceQuantity) {
        0 -> null
        else -> CartLineQuantity(
            current = ecommerceQuantity,
            maximum = if (ecommerceMaxQuantityReached) {
                ecommerceQuantity
            } else {
                ecommerceQuantity + 1
            },
            label = ecommerceQuantityLabel.orNullIfBlank()
        )
    }
