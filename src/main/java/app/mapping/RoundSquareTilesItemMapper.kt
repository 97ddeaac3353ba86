package app.mapping

import vallarel.sdk.data.rest.model.sections.item.RestContentSectionItem
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.section.RoundSquareTilesItem

/**
 * Maps a round square tile; the title and a non-blank image url are required, the action is
 * optional.
 */
fun RestContentSectionItem.toRoundSquareTilesItem(): RoundSquareTilesItem? =
    RoundSquareTilesItem(
        title = attributes?.title?.toProgressiveText() ?: return null,
        image = UrlImage.create(attributes?.imageUrl) ?: return null,
        action = action?.toAction(),
    )
