/*
 * Converts a REST content section item into a ContentSectionItemSku, or into null when the item
 * cannot be shown. The extension function reads the item's attributes once and fills every field.
 * It hands availability and cart quantity to two private helpers, and the object wrapper only
 * forwards to the extension. Missing optional values fall back to -1L ids, false flags, a zero
 * shop count or null fields. A missing attributes block, action or non-blank name discards the
 * whole item.
 */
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
 * Each `return null` inside the argument list returns from this function itself. Because arguments
 * are evaluated top to bottom, the item is dropped as soon as the action or the name turns out to
 * be missing. Null attributes skip the let block and also give null. Price and unit price both use
 * ONLY_VALUE only when numberOfValues is exactly 1; a null, 0 or 5 all give MINIMUM_VALUE. Unit
 * price precision defaults to 2 when unitPriceCount is absent.
 */
fun RestContentSectionItem.toContentSectionItemSku(layout: ContentSectionLayout): ContentSectionItemSku? =
    attributes?.let { attributes ->
        ContentSectionItemSku(
            action = action?.toAction() ?: return null,
            baseObjectId = attributes.id ?: -1L,
            name = attributes.name.orNullIfBlank()?.let { name ->
                val bgColor = ThemedHexColor.fromHexStrings(
                    light = attributes.lightBackgroundColor,
                    dark = attributes.darkBackgroundColor
                )
                // A name with a parsed background color becomes a GarneBex, otherwise plain
                // JustText; a blank or missing name reaches the elvis and returns null.
                if (bgColor != null) GarneBex(name, bgColor) else JustText(name)
            } ?: return null,
            firstProductName = attributes.primaryText?.text.orNullIfBlank(),
            textSubtitle = attributes.subtitleText?.toProgressiveText(),
            firstProductId = attributes.firstProductId ?: -1L,
            categoryId = attributes.categoryId ?: -1L,
            categoryName = attributes.categoryName?.orNullIfBlank()?.let(::JustText),
            image = attributes.imageUrl?.takeUnless { it.isBlank() }?.let(::UrlImage),
            ratingScore = RatingScoreMapper.toRatingScore(
                scoreValue = attributes.ratingValue,
                count = attributes.ratingCount
            ),
            price = Price.factory.createPrice(
                value = attributes.minPrice,
                initialValue = attributes.maxPrice,
                valueType = if (attributes.numberOfValues == 1) ValueFilterMode.ONLY_VALUE else ValueFilterMode.MINIMUM_VALUE,
                formattedValue = attributes.formattedPriceMin?.orNullIfBlank(),
                formattedInitialValue = attributes.formattedBasePrice?.orNullIfBlank()
            ),
            badge = attributes.badge?.toThemedBadge(),
            bottomBadge = attributes.extendedBadge?.toExtendedBadge(),
            unitPrice = UnitPrice(
                label = attributes.unitPriceLabel,
                precision = attributes.unitPriceCount ?: 2,
                value = Price.factory.createPrice(
                    value = attributes.unitPriceValue,
                    initialValue = attributes.unitPriceBase,
                    valueType = if (attributes.numberOfValues == 1) ValueFilterMode.ONLY_VALUE else ValueFilterMode.MINIMUM_VALUE,
                    formattedValue = attributes.formattedUnitPrice?.orNullIfBlank(),
                    formattedInitialValue = attributes.formattedBaseUnitPrice?.orNullIfBlank()
                ),
                text = attributes.unitText?.toProgressiveText() as? GarneBex
            ),
            quantity = parseCartLineQuantity(attributes),
            availability = parseAvailability(attributes),
            isImageDriven = attributes.imageDriven ?: false,
            layout = layout,
            showBookCover = attributes.showBookCover ?: false,
            isFavorited = attributes.favorited ?: false,
            shopCount = attributes.numberOfValues ?: 0,
            isDisabled = attributes.disabled ?: false,
            campaignTracking = attributes.tracking?.toCampaignTracking(),
            interactionTracking = attributes.interactionMap?.toInteractionTracking(),
            isComparable = attributes.comparable ?: false,
            needsCartDetails = attributes.needsCartDetails ?: false,
            ecommerceAvailable = attributes.ecommerceAvailable ?: false,
            advertisingBadge = attributes.secondaryBadge?.toThemedBadge(),
            outletInfo = attributes.leadingIcon?.toTextWithLeadingIcon()
        )
    }

private fun parseAvailability(attributes: RestContentSectionItemAttributes): Availability {
    // A null or blank reason means Available, so an empty string never produces an Unavailable
    // state; a non-blank reason is passed unchanged into Unavailable.
    val reason = attributes.reason?.takeUnless { it.isBlank() } ?: return Available
    // Lowercasing with Locale.ROOT keeps the comparison independent of the device language, so
    // "BLUE" and "Blue" both select FUTURE; any other or missing type falls back to DEFAULT.
    val type = attributes.reasonType?.lowercase(Locale.ROOT)
    val deliveryScheduleType =
        if (type == "blue") DeliveryScheduleType.FUTURE else DeliveryScheduleType.DEFAULT
    return Unavailable(reason, deliveryScheduleType)
}

private fun parseCartLineQuantity(attributes: RestContentSectionItemAttributes): CartLineQuantity? {
    val selectedQuantity = attributes.quantity ?: return null
    // Zero is treated like a missing quantity, so only a nonzero count produces a
    // CartLineQuantity.
    if (selectedQuantity == 0) return null

    // Maximum sits one above current unless maximumReached is true. For example, quantity 3 gives
    // maximum 4, or 3 when maximumReached is true; a null maximumReached counts as not reached.
    return CartLineQuantity(
        current = selectedQuantity,
        maximum = if (attributes.maximumReached == true) selectedQuantity else selectedQuantity + 1,
        label = attributes.quantityLabel.orNullIfBlank()
    )
}

/**
 * Object form of [toContentSectionItemSku] for the section mappers that call it by name.
 */
object ContentSectionItemSkuMapper {
    /**
     * Forwards to the extension with the same layout, so both call forms give identical results,
     * including null.
     */
    fun toContentSectionItemSku(sectionItem: RestContentSectionItem, layout: ContentSectionLayout): ContentSectionItemSku? =
        sectionItem.toContentSectionItemSku(layout)
}
