/*
 * Converts a REST SKU variant into one of three domain shapes: an image tile, a text description
 * or a gift card. Each converter returns null when a field that shape requires is absent. All
 * three share the same selection state mapping.
 */
package vallarel.sdk.data.rest.model

import app.domain.util.orNullIfBlank
import app.sku.variant.VariantSelectionState
import vallarel.sdk.domain.entities.common.JustText
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.section.Price
import vallarel.sdk.domain.entities.sku.variations.SkuVariant as DomainSkuVariant

fun SkuVariant.toImage(): DomainSkuVariant.Image? {
    val image = UrlImage.create(picture) ?: return null
    // Unlike toDescription, the title is optional here, and only the picture and the price are
    // required.
    val price = Price.createPrice(price, formattedValue = formattedPrice?.orNullIfBlank()) ?: return null
    return DomainSkuVariant.Image(
        id = id,
        skuContext = skuContext?.toSkuContext(),
        title = specValue?.orNullIfBlank()?.let { JustText(it) },
        state = toVariationState(),
        image = image,
        price = price,
    )
}

fun SkuVariant.toDescription(): DomainSkuVariant.Description? {
    val title = specValue?.orNullIfBlank()?.let { JustText(it) } ?: return null
    val price = Price.createPrice(price, formattedValue = formattedPrice?.orNullIfBlank()) ?: return null
    return DomainSkuVariant.Description(
        id = id,
        skuContext = skuContext?.toSkuContext(),
        title = title,
        state = toVariationState(),
        price = price,
    )
}

fun SkuVariant.toGiftCard(): DomainSkuVariant.GiftCard? {
    val title = specValue?.orNullIfBlank()?.let { JustText(it) } ?: return null
    return DomainSkuVariant.GiftCard(
        id = id,
        skuContext = skuContext?.toSkuContext(),
        title = title,
        state = toVariationState(),
    )
}

/**
 * A null or unrecognised type gives a null state rather than a default, and the match is
 * case-sensitive.
 */
private fun SkuVariant.toVariationState(): VariantSelectionState? {
    return when (type) {
        "selected" -> VariantSelectionState.SELECTED
        "available" -> VariantSelectionState.AVAILABLE
        "unrelated" -> VariantSelectionState.UNRELATED
        else -> null
    }
}
