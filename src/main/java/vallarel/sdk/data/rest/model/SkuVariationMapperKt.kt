/*
 * Maps a REST sku variation to a domain variation kind, chosen by its variationsType string and by
 * whether a preview is wanted. toSkuVariation dispatches through mediaKind to one builder per
 * kind; each builder maps skus through mapOrNull and wraps the result with the shared id, title,
 * showMore and explanation. A null skus list gives a null variation.
 */
package vallarel.sdk.data.rest.model

import mapping.mapOrNull
import app.sku.variant.VariantSelectionState

internal fun SkuVariation.toSkuVariation(
    isPreview: Boolean = false
): vallarel.sdk.domain.entities.sku.variations.SkuVariation? =
    when (mediaKind) {
        // Only the preview path alters selection state; the full path keeps each variant's own
        // state.
        MediaKind.IMAGE -> if (isPreview) toPreviewImageVariation() else toImageVariation()
        MediaKind.GIFT_CARD -> toGiftCardVariation()
        // Every type other than image and gift card lands here, so an unknown variationsType
        // becomes a description, or a dropdown in preview.
        MediaKind.OTHER -> if (isPreview) toDropdownButtonVariation() else toDescriptionVariation()
    }

/**
 * Gift cards are built the same way in preview and full mode.
 */
private fun SkuVariation.toGiftCardVariation() =
    skus?.mapOrNull { it!!.toGiftCard() }?.let { giftCardSkus ->
        vallarel.sdk.domain.entities.sku.variations.SkuVariation.GiftCard(
            id = id,
            title = title(),
            variants = giftCardSkus,
            showMore = shouldShowMore(),
            explanation = explanation?.toProgressiveText()
        )
    }

private fun SkuVariation.toImageVariation() =
    skus?.mapOrNull { it!!.toImage() }?.let { imageVariantList ->
        vallarel.sdk.domain.entities.sku.variations.SkuVariation.Image(
            id = id,
            title = title(),
            variants = imageVariantList,
            showMore = shouldShowMore(),
            explanation = explanation?.toProgressiveText()
        )
    }

private fun SkuVariation.toDescriptionVariation() =
    skus?.mapOrNull { it!!.toDescription() }?.let { descriptionVariantList ->
        vallarel.sdk.domain.entities.sku.variations.SkuVariation.Description(
            id = id,
            title = title(),
            variants = descriptionVariantList,
            showMore = shouldShowMore(),
            explanation = explanation?.toProgressiveText()
        )
    }

private fun SkuVariation.toPreviewImageVariation(): vallarel.sdk.domain.entities.sku.variations.SkuVariation.Image? =
    skus
        ?.mapOrNull { it!!.toImage() }
        ?.let { imageVariantList ->
            // Preview needs one selected variant; fall back to the first one.
            val ensuredVariants =
                if (imageVariantList.none { it.state == VariantSelectionState.SELECTED }) {
                    // An empty variant list has no first entry, so the preview becomes null.
                    // Example: variants A and B, neither selected, give A selected and B
                    // unchanged; matching is by id, so a variant sharing A's id is selected too.
                    val firstVariant = imageVariantList.firstOrNull() ?: return null
                    imageVariantList.map { variant ->
                        if (variant.id == firstVariant.id) {
                            variant.copy(state = VariantSelectionState.SELECTED)
                        } else {
                            variant
                        }
                    }
                } else {
                    imageVariantList
                }

            vallarel.sdk.domain.entities.sku.variations.SkuVariation.Image(
                id = id,
                title = title(),
                variants = ensuredVariants,
                showMore = shouldShowMore(),
                explanation = explanation?.toProgressiveText()
            )
        }

private fun SkuVariation.toDropdownButtonVariation(): vallarel.sdk.domain.entities.sku.variations.SkuVariation.DropdownButton? {
    // The dropdown holds only the first selected variant and passes no showMore; with none
    // selected the function returns null.
    return skus
        ?.mapOrNull { it!!.toDescription() }
        ?.let { dropdownlVariantList ->
            val selectedVariant =
                dropdownlVariantList.firstOrNull { it.state == VariantSelectionState.SELECTED }
                    ?: return null
            return vallarel.sdk.domain.entities.sku.variations.SkuVariation.DropdownButton(
                id = id,
                title = title(),
                variants = listOf(selectedVariant),
                explanation = explanation?.toProgressiveText()
            )
        }
}

/**
 * A missing count is read as zero, so showMore is true only for a count above zero.
 */
private fun SkuVariation.shouldShowMore() = (moreVariationsCount ?: 0) > 0
internal fun SkuVariation.title() = label?.toProgressiveText()

/**
 * Matching is exact and case-sensitive; a null type falls to OTHER.
 */
private val SkuVariation.mediaKind: MediaKind
    get() = when (variationsType) {
        "image" -> MediaKind.IMAGE
        "gift_card" -> MediaKind.GIFT_CARD
        else -> MediaKind.OTHER
    }
