package app.mapping

import app.domain.util.orNullIfBlank
import vallarel.sdk.data.rest.model.sections.item.RestContentSectionItem
import vallarel.sdk.domain.entities.common.BlockColors
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.section.item.BlockItem
import vallarel.sdk.domain.entities.section.item.BlockWithItems

/**
 * Maps a block with its items. The block needs an action and a non-blank title; items without an
 * action or a title are skipped, so a block may have no items. Block colours come from the text
 * and background colours, the items' from the text and item background colours.
 */
fun RestContentSectionItem.createBlockWithItems(): BlockWithItems? {
    val blockAction = action?.toAction() ?: return null
    val title = attributes?.title?.text.orNullIfBlank() ?: return null
    val itemColors = BlockColors.create(attributes?.textColor, attributes?.itemBackgroundColor)
    return BlockWithItems(
        action = blockAction,
        title = title,
        colors = BlockColors.create(attributes?.textColor, attributes?.backgroundColor),
        image = UrlImage.create(attributes?.imageUrl),
        items = attributes?.items.orEmpty().mapNotNull { item ->
            val itemAction = item?.action?.toAction() ?: return@mapNotNull null
            val itemTitle = item.action?.title.orNullIfBlank() ?: return@mapNotNull null
            BlockItem(itemAction, itemTitle, itemColors)
        },
    )
}
