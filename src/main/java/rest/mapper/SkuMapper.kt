/*
 * Converts the SDK's domain SKU entities into the mutable REST model objects. The public entry
 * point is toSku, which builds a REST Sku one field at a time through toRestSku. Nested parts are
 * filled in by small private converters: prices, BLP status, favorite, videos, images, category,
 * manufacturer and preview variations. Variations turn into REST SkuVariation lists with
 * toSkuVariation, which calls toSkuVariant for each variant. The REST objects are made with
 * no-argument constructors and filled inside apply blocks, so each field keeps its model default
 * unless a mapping sets it.
 */
package rest.mapper

import app.bundle.DescriptionStyle
import vallarel.sdk.data.rest.model.Blp
import vallarel.sdk.data.rest.model.BlpStatusHelper
import vallarel.sdk.data.rest.model.RestFavorite
import vallarel.sdk.data.rest.model.RestSkuContext
import vallarel.sdk.data.rest.model.RestYoutubeVideo
import vallarel.sdk.data.rest.model.Sku
import vallarel.sdk.data.rest.model.SkuImage
import vallarel.sdk.data.rest.model.SkuVariant
import vallarel.sdk.data.rest.model.components.RestText
import vallarel.sdk.domain.entities.category.RegularUnitPrice
import vallarel.sdk.domain.entities.media.SkuImages
import vallarel.sdk.domain.entities.media.Video
import vallarel.sdk.domain.entities.sku.AbstractSku
import vallarel.sdk.domain.entities.sku.BlpStatus
import vallarel.sdk.domain.entities.sku.Favorite
import vallarel.sdk.domain.entities.sku.SkuContext
import vallarel.sdk.domain.entities.sku.variations.SkuVariation
import app.sku.variant.VariantSelectionState
import obralix.ObraLixMode

/**
 * Public wrapper over the private toRestSku, so callers outside this file convert a domain SKU
 * only through this function.
 */
fun toSku(source: vallarel.sdk.domain.entities.sku.Sku): Sku = source.toRestSku()

/**
 * The when covers every SkuSource constant, so adding a constant breaks compilation until it is
 * given a key here; EMPTY maps to an empty string.
 */
private fun AbstractSku.SkuSource.toSortKey(): String = when (this) {
    AbstractSku.SkuSource.MANUFACTURER_NAME -> "manufacturer_name"
    AbstractSku.SkuSource.DISPLAY_NAME -> "display_name"
    AbstractSku.SkuSource.EMPTY -> ""
}

private fun vallarel.sdk.domain.entities.sku.Blp.toBlp(): Blp {
    return Blp().apply {
        shipping = this@toBlp.shipping.toBlpStatusHelper()
        paymentMethod = this@toBlp.paymentMethod.toBlpStatusHelper()
        finalPrice = this@toBlp.finalPrice.value
        formattedFinalPrice = this@toBlp.finalPrice.formattedValue
    }
}

/**
 * A missing cost leaves both cost and formattedCost null, while label and description are copied
 * as they are.
 */
private fun BlpStatus.toBlpStatusHelper(): BlpStatusHelper {
    return BlpStatusHelper().apply {
        cost = this@toBlpStatusHelper.cost?.value
        formattedCost = this@toBlpStatusHelper.cost?.formattedValue
        label = this@toBlpStatusHelper.label
        description = this@toBlpStatusHelper.description
    }
}

/**
 * toFavorite and toRestSku call each other: a favorite that carries a SKU is mapped through the
 * full SKU conversion, and that SKU's own favorite is converted again in turn.
 */
private fun Favorite.toFavorite(): RestFavorite {
    return RestFavorite().apply {
        objectId = baseObjectId
        skuId = this@toFavorite.skuId
        sku = this@toFavorite.sku?.toRestSku()
        absoluteThreshold = this@toFavorite.priceAlertThreshold
    }
}

/**
 * Title, thumbnail and URL may be null, but the YouTube id is always read from videoId.
 */
private fun Video.toYoutubeVideo(): RestYoutubeVideo {
    return RestYoutubeVideo().apply {
        youtubeId = videoId.value
        youtubeTitle = videoTitle?.value
        youtubeThumbnailUrl = videoThumbnailUrl?.url
        youtubeUrl = videoUrl?.value
        outdated = videoIsOutdated
    }
}

private fun vallarel.sdk.domain.entities.sku.Sku.toRestSku(): Sku {
    // Only a RegularUnitPrice gives a unit label, precision and value; any other kind of unit
    // price yields null here, so the category and unitPrice steps below use their defaults.
    val regularUnitPrice = unitPrice as? RegularUnitPrice

    return Sku().apply {
        objectId = this@toRestSku.baseObjectId
        name = this@toRestSku.name
        // displayName gets the same value as name.
        displayName = this@toRestSku.name
        nameSource = this@toRestSku.nameSource.toSortKey()
        priceMin = minPrice.value
        future = hasFeature(AbstractSku.AbstractSkuAttribute.IS_FUTURE_PRODUCT)
        // The review suffix label is parsed as an integer, so text such as "12" gives 12, while
        // text that is not a plain number, or a missing review, gives 0.
        reviewsCount = review?.suffixLabel?.value?.toIntOrNull() ?: 0
        reviewScore = review?.ratingValue?.value?.toDouble() ?: 0.0
        shopCount = this@toRestSku.shopCount
        favorited = isFavorited
        favorite = this@toRestSku.favorite?.toFavorite()
        // "<shop id>|<shop name>" when the first product has a shop id, "null|<shop name>" otherwise
        firstProductShopInfo = "${firstProduct?.shopId}|${firstProduct?.shopName ?: ""}"
        images = skuImages.toSkuImage()
        comparable = hasFeature(AbstractSku.AbstractSkuAttribute.IS_COMPARABLE)
        reviewable = hasFeature(AbstractSku.AbstractSkuAttribute.IS_REVIEWABLE)
        webUri = this@toRestSku.webUri?.value
        ecommerceEnabled = hasFeature(AbstractSku.AbstractSkuAttribute.IS_ECOMMERCE_ENABLED)
        ecommerceAvailable = hasFeature(AbstractSku.AbstractSkuAttribute.IS_ECOMMERCE_AVAILABLE)
        ecommercePriceMin = this@toRestSku.ecommercePriceMin.value
        // The spec summary is shown only when the description style is WITHOUT_DESCRIPTION and the
        // summary is not empty.
        showSpecSummary = descriptionState == DescriptionStyle.WITHOUT_DESCRIPTION && !summary.isEmpty()
        showSpecifications = specificationsState == ObraLixMode.WITH_SPECIFICATIONS
        blp = this@toRestSku.blp.toBlp()
        videos = this@toRestSku.videos.map { it.toYoutubeVideo() }
        priceDropPercentage = this@toRestSku.priceDropPercentage
        componentsCount = componentCount
        // Without a regular unit price the category gets an empty unit label and a precision of 2.
        category = this@toRestSku.category.toRestModel(
            regularUnitPrice?.label?.value ?: "",
            regularUnitPrice?.precision ?: 2
        )
        // Reads showSpecSummary, which was set above in this apply block, so that assignment has
        // to come first.
        plainSpecSummary = if (showSpecSummary) summary.value else ""
        // Together with plainSpecSummary, the summary text goes either here or to
        // plainSpecSummary, depending on the description style, and never to both.
        description = if (this@toRestSku.descriptionState == DescriptionStyle.WITHOUT_DESCRIPTION) "" else summary.value
        categoryId = this@toRestSku.categoryId.toInt()
        categoryName = RestText().apply { text = this@toRestSku.category.name }
        this.unitPrice = regularUnitPrice?.value?.value ?: 0.0
        // A missing manufacturer becomes a default-constructed Manufacturer, so this field is
        // never null.
        manufacturer = this@toRestSku.manufacturer?.toRestModel() ?: vallarel.sdk.data.rest.model.Manufacturer()
        variationsCount = variationCount
        previewVariations = skuPreviewVariations.map { it.toSkuVariation() }
        // Uses -1 as the id when there is no first product.
        firstProductId = this@toRestSku.firstProduct?.baseObjectId ?: -1
        navigateToMarketplaceProduct = hasFeature(AbstractSku.AbstractSkuAttribute.IS_MARKETPLACE_PRODUCT)
    }
}

/**
 * A missing main image turns into an empty string, and every alternative image is reduced to its
 * URL.
 */
private fun SkuImages.toSkuImage(): SkuImage {
    return SkuImage().apply {
        main = this@toSkuImage.main?.url ?: ""
        alternatives = this@toSkuImage.alternative.map { it.url }
    }
}

/**
 * Each variant subtype fills different fields: Description needs a title, Image sets picture and
 * allows a missing title, and GiftCard sets no price, so price and formattedPrice keep the
 * SkuVariant defaults.
 */
fun vallarel.sdk.domain.entities.sku.variations.SkuVariant.toSkuVariant(): SkuVariant {
    return when (this) {
        is vallarel.sdk.domain.entities.sku.variations.SkuVariant.Description -> {
            SkuVariant().apply {
                objectId = id
                specValue = title.text.value
                price = this@toSkuVariant.price.value
                formattedPrice = this@toSkuVariant.price.formattedValue
                skuContext = this@toSkuVariant.skuContext?.toSkuContext()
                type = state.stateName()
            }
        }
        is vallarel.sdk.domain.entities.sku.variations.SkuVariant.Image -> {
            SkuVariant().apply {
                objectId = id
                picture = image.url
                specValue = title?.text?.value
                price = this@toSkuVariant.price.value
                formattedPrice = this@toSkuVariant.price.formattedValue
                skuContext = this@toSkuVariant.skuContext?.toSkuContext()
                type = state.stateName()
            }
        }
        is vallarel.sdk.domain.entities.sku.variations.SkuVariant.GiftCard -> {
            SkuVariant().apply {
                objectId = id
                specValue = title.text.value
                skuContext = this@toSkuVariant.skuContext?.toSkuContext()
                type = state.stateName()
            }
        }
    }
}

/**
 * Description and DropdownButton both map to "other" with the same fields, so the REST model
 * cannot tell them apart.
 */
fun SkuVariation.toSkuVariation(): vallarel.sdk.data.rest.model.SkuVariation {
    return when (this) {
        is SkuVariation.Description -> vallarel.sdk.data.rest.model.SkuVariation().apply {
            objectId = id
            variationsType = "other"
            label = title?.let { RestText().apply { text = it.text.value } }
            skus = variants.map { it.toSkuVariant() }
        }
        is SkuVariation.DropdownButton -> vallarel.sdk.data.rest.model.SkuVariation().apply {
            objectId = id
            variationsType = "other"
            label = title?.let { RestText().apply { text = it.text.value } }
            skus = variants.map { it.toSkuVariant() }
        }
        is SkuVariation.GiftCard -> vallarel.sdk.data.rest.model.SkuVariation().apply {
            objectId = id
            variationsType = "gift_card"
            label = title?.let { RestText().apply { text = it.text.value } }
            skus = variants.map { it.toSkuVariant() }
            // The showMore flag becomes 1 or 0 instead of a number of variations; only GiftCard
            // and Image set this field.
            moreVariationsCount = if (showMore) 1 else 0
        }
        is SkuVariation.Image -> vallarel.sdk.data.rest.model.SkuVariation().apply {
            objectId = id
            variationsType = "image"
            label = title?.let { RestText().apply { text = it.text.value } }
            skus = variants.map { it.toSkuVariant() }
            moreVariationsCount = if (showMore) 1 else 0
        }
    }
}

/**
 * Receiver is nullable so that a variant with no selection state maps to a null type.
 */
private fun VariantSelectionState?.stateName(): String? {
    return when (this) {
        VariantSelectionState.SELECTED -> "selected"
        VariantSelectionState.UNRELATED -> "unrelated"
        VariantSelectionState.AVAILABLE -> "available"
        null -> null
    }
}

fun SkuContext.toSkuContext(): RestSkuContext {
    return RestSkuContext().apply {
        skuFrom = from
        // copies the product id from the domain context
        productId = this@toSkuContext.productId
        // HashMap's copy constructor builds a new map, so later changes to the REST params do not
        // reach contextParams.
        params = HashMap(contextParams)
    }
}
