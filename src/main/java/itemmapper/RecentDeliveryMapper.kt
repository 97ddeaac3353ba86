package itemmapper

import vallarel.sdk.data.rest.model.sections.item.RestContentSectionItem
import vallarel.sdk.domain.entities.section.item.RecentDelivery

/**
 * Maps a recent-delivery item. The button and at least one item preview are required; previews
 * and texts that do not convert are skipped, and the icon may be missing.
 */
fun RestContentSectionItem.createRecentDelivery(): RecentDelivery? {
    val attributes = attributes ?: return null
    return RecentDelivery(
        icon = attributes.icon?.toThemedUrlImage(),
        itemsPreview = attributes.itemsPreviews
            ?.mapNotNull { it?.toRecentDeliveryItemsPreview() }
            ?.takeIf { it.isNotEmpty() } ?: return null,
        button = attributes.button?.toThemedButton() ?: return null,
        texts = attributes.texts?.mapNotNull { it?.toProgressiveText() },
    )
}
