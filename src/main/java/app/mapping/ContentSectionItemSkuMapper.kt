package app.mapping

import app.cart.checkout.DeliveryScheduleType
import app.domain.util.orNullIfBlank
import app.home.sections.ValueFilterMode
import app.ui.style.ContentSectionLayout
import java.util.Locale
import vallarel.sdk.data.rest.model.RestContentSectionItemAttributes
import vallarel.sdk.data.rest.model.RatingScoreMapper
import vallarel.sdk.data.rest.model.sections.item.RestContentSectionItem
import vallarel.sdk.data.rest.model.toCampaignTracking
import vallarel.sdk.data.rest.model.toInteractionTracking
import vallarel.sdk.domain.entities.cart.Availability
import vallarel.sdk.domain.entities.cart.Available
import vallarel.sdk.domain.entities.cart.CartLineQuantity
import vallarel.sdk.domain.entities.cart.Unavailable
import vallarel.sdk.domain.entities.category.UnitPrice
import vallarel.sdk.domain.entities.common.JustText
import vallarel.sdk.domain.entities.common.ThemedHexColor
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.section.Price
import vallarel.sdk.domain.entities.section.item.ContentSectionItemSku

/**
 * Returns null when attributes, action or a non-blank name is missing. Missing ids become -1 and
 * missing flags become false or 0 instead of rejecting the item.
 */
fun RestContentSectionItem.toContentSectionItemSku(layout: ContentSectionLayout): ContentSectionItemSku? =
    attributes?.let { attributes ->
        ContentSectionItemSku(
            action = action?.toAction() ?: return null,
            id = attributes.id ?: -1L,
            name = attributes.name.orNullIfBlank()?.let { name ->
                val bgColor = ThemedHexColor.fromHexStrings(
                    lightHexColor = attributes.lightBackgroundColor,
                    darkHexColor = attributes.darkBackgroundColor
                )
                // The name carries a background color only when both light and dark hex strings
                // parse; otherwise it is plain text.
                if (bgColor != null) GarneBex(name, bgColor) else JustText(name)
            } ?: return null,
            shortName = attributes.primaryText?.toProgressiveText(),
            line = attributes.subtitleText?.toProgressiveText(),
            reviewsId = attributes.firstProductId ?: -1L,
            categoryId = attributes.categoryId ?: -1L,
            categoryName = attributes.categoryName?.orNullIfBlank(),
            imageUrl = attributes.imageUrl?.takeUnless { it.isBlank() }?.let(::UrlImage),
            rating = RatingScoreMapper.toRatingScore(
                score = attributes.ratingValue,
                reviews = attributes.ratingCount
            ),
            price = Price.factory.createTypedPrice(
                price = attributes.minPrice,
                previousPrice = attributes.maxPrice,
                valueFilterMode = if (attributes.numberOfValues == 1) ValueFilterMode.ONLY_VALUE else ValueFilterMode.MINIMUM_VALUE,
                valuePrefix = attributes.pricePrefix?.orNullIfBlank(),
                valueSuffix = attributes.priceSuffix?.orNullIfBlank(),
                text = attributes.priceText?.toProgressiveText() as? GarneBex
            ),
            badge = attributes.badge?.toThemedBadge(),
            extendedBadge = attributes.extendedBadge?.toExtendedBadge(),
            unitPrice = UnitPrice.create(
                label = attributes.unitPriceLabel,
                priceCount = attributes.unitPriceCount?.toInt() ?: 2,
                value = Price.factory.createPrice(
                    price = attributes.unitPriceValue,
                    previousPrice = attributes.unitPriceBase,
                    valueFilterMode = attributes.numberOfValues,
                    valuePrefix = attributes.unitPricePrefix?.orNullIfBlank(),
                    valueSuffix = attributes.unitPriceSuffix?.orNullIfBlank()
                ),
                text = attributes.unitText?.toProgressiveText() as? GarneBex
            ),
            cartLineQuantity = parseCartLineQuantity(attributes),
            availability = parseAvailability(attributes),
            imageDriven = attributes.imageDriven ?: false,
            layout = layout,
            showCover = attributes.showBookCover,
            favorited = attributes.favorited ?: false,
            skuStatusesCount = attributes.numberOfValues?.toInt() ?: 0,
            disabled = attributes.disabled ?: false,
            trackingTags = attributes.tracking?.toCampaignTracking(),
            interactionTracking = attributes.interactionMap?.toInteractionTracking(),
            isSeoLinkEnabled = attributes.firstTrackingFlag == true && attributes.secondTrackingFlag == true,
            isClonedSku = attributes.ecommerceAvailable ?: false,
            secondaryBadge = attributes.secondaryBadge?.toThemedBadge(),
            leadingIcon = attributes.leadingIcon?.toTextWithLeadingIcon()
        )
    }

/**
 * A blank or missing reason means available, whatever reasonType says.
 */
private fun parseAvailability(attributes: RestContentSectionItemAttributes): Availability {
    val reason = attributes.reason?.takeUnless { it.isBlank() } ?: return Available
    // Lowercasing with the root locale keeps the "blue" comparison independent of the device
    // language, so "BLUE" also matches.
    val type = attributes.reasonType?.lowercase(Locale.ROOT)
    val deliveryScheduleType =
        if (type == "blue") DeliveryScheduleType.FUTURE else DeliveryScheduleType.DEFAULT
    return Unavailable(reason, deliveryScheduleType)
}

/**
 * Null or zero quantity means no cart line, so no quantity control is built.
 */
private fun parseCartLineQuantity(attributes: RestContentSectionItemAttributes): CartLineQuantity? {
    val selectedQuantity = attributes.quantity ?: return null
    if (selectedQuantity == 0) return null

    return CartLineQuantity(
        selectedQuantity = selectedQuantity,
        maxAvailable = if (attributes.maximumReached == true) selectedQuantity else selectedQuantity + 1,
        label = attributes.quantityLabel.orNullIfBlank()
    )
}
