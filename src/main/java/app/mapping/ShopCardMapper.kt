package app.mapping

import vallarel.sdk.data.rest.model.sections.item.RestContentSectionItem
import vallarel.sdk.domain.entities.section.item.ShopCard

/**
 * Maps a shop card; the card carries only its action, so an item without one is dropped.
 */
fun RestContentSectionItem.toShopCard(): ShopCard? = action?.toAction()?.let(::ShopCard)
