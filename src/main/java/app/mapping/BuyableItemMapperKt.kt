/*
 * Converts a REST section item into a buyable item, returning null when the id, the light image or
 * a non-blank name is missing. Optional fields pass through their own converters, with blank
 * strings turned to null and unparsable URLs dropped.
 */
package app.mapping

import app.domain.util.orNullIfBlank
import vallarel.sdk.domain.entities.common.ThemedUrlImage
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.section.item.BuyableItem
import vallarel.sdk.data.rest.model.sections.item.RestContentSectionItem

public fun RestContentSectionItem.toBuyableItem(): BuyableItem? {
    // Each return null in these arguments exits the whole function, so no partial item is ever
    // built.
    return BuyableItem(
        action = action?.toAction(),
        id = attributes?.id ?: return null,
        // The dark variant falls back to the light image when missing
        imageUrl = (UrlImage.create(attributes?.imageUrl) ?: return null).let { image ->
            ThemedUrlImage(image, UrlImage.create(attributes?.darkImageUrl) ?: image)
        },
        name = attributes?.name.orNullIfBlank() ?: return null,
        formattedBasePrice = attributes?.formattedBasePrice.orNullIfBlank(),
        eCommerceQuantity = attributes?.quantity ?: 0,
        quantityInfo = attributes?.quantityInfo?.toQuantityInfo(),
        formattedPrice = attributes?.formattedPriceMin.orNullIfBlank(),
        actionUrl = WebUrl.parseOrNull(attributes?.actionUrl),
        info = attributes?.info.orNullIfBlank(),
        configuration = attributes?.calreVikItemLayout?.toBuyableItemConfiguration(),
        themedBadges = attributes?.badges?.mapNotNull { it?.toThemedBadge() },
        imageBadge = attributes?.secondaryBadge?.toThemedBadge(),
        itemsPreview = attributes?.itemsPreview?.toItemsPreview(),
        buttons = attributes?.buttons?.mapNotNull { it?.toThemedButton() },
        cartConsolidation = attributes?.cartConsolidationInfo?.toCartConsolidation()
    )
}
