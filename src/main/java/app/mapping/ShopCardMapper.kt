package app.mapping

import vallarel.sdk.data.rest.model.sections.item.RestContentSectionItem
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.section.item.ShopCard

/**
 * Maps a shop card; a card without a logo image, a title or a subtitle is dropped. A disabled
 * shop is inactive.
 */
fun RestContentSectionItem.toShopCard(): ShopCard? {
    val attr = attributes ?: return null
    return ShopCard(
        action = action?.toAction(),
        logo = UrlImage.create(attr.imageUrl) ?: return null,
        title = attr.title?.toProgressiveText() as? GarneBex ?: return null,
        subtitle = attr.subtitleText?.toProgressiveText() as? GarneBex ?: return null,
        description = attr.description?.toProgressiveText() as? GarneBex,
        badge = attr.badge?.toThemedBadge(),
        isInactive = attr.disabled == true,
    )
}
