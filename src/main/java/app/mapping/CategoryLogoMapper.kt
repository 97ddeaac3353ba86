package app.mapping

import vallarel.sdk.data.rest.model.sections.item.RestContentSectionItem
import vallarel.sdk.domain.entities.category.CategoryLogo
import vallarel.sdk.domain.entities.media.UrlImage

/**
 * Maps a logo of the logo slider; both the action and a non-blank image url are required.
 */
fun RestContentSectionItem.toCategoryLogo(): CategoryLogo? =
    CategoryLogo(
        action = action?.toAction() ?: return null,
        image = UrlImage.create(attributes?.imageUrl) ?: return null,
    )
