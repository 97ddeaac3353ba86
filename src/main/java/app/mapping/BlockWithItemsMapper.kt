package app.mapping

import vallarel.sdk.data.rest.model.sections.item.RestContentSectionItem
import vallarel.sdk.domain.entities.common.BlockColors
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.section.BlockItem
import vallarel.sdk.domain.entities.section.BlockWithItems
import vallarel.sdk.router.RouteKey

/**
 * Maps a block with its items. The block needs a route and a non-blank title; items without a
 * route or a title are skipped, so a block may have no items. Block colours come from the text and
 * background colours, the items' from the text and item background colours.
 */
fun RestContentSectionItem.createBlockWithItems(): BlockWithItems? {
    val routeKey = action?.toAction() as? RouteKey ?: return null
    val title = attributes?.title?.text?.takeIf { it.isNotBlank() } ?: return null
    val itemColors = BlockColors.create(attributes?.textColor, attributes?.itemBackgroundColor)
    return BlockWithItems(
        routeKey = routeKey,
        title = title,
        colors = BlockColors.create(attributes?.textColor, attributes?.backgroundColor),
        image = UrlImage.create(attributes?.imageUrl),
        items = attributes?.items.orEmpty().mapNotNull { item ->
            val itemKey = item?.action?.toAction() as? RouteKey ?: return@mapNotNull null
            val itemTitle = item.action?.title?.takeIf { it.isNotBlank() } ?: return@mapNotNull null
            BlockItem(itemKey, itemTitle, itemColors)
        },
    )
}
