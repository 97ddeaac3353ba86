/*
 * Builds a category full card from a section item. The action, the image and a non-blank title
 * text are required, while a blank or missing subtitle becomes null.
 */
package app.mapping

import app.domain.util.orNullIfBlank
import vallarel.sdk.domain.entities.category.CategoryFullCard
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.data.rest.model.sections.item.RestContentSectionItem

public fun RestContentSectionItem.toCategoryFullCard(): CategoryFullCard? {
    val action = action?.toAction() ?: return null
    val image = UrlImage.create(attributes?.imageUrl) ?: return null
    val title = attributes?.title?.text.orNullIfBlank()?.value ?: return null

    return CategoryFullCard(
        action = action,
        subtitle = attributes?.subtitle.orNullIfBlank()?.value,
        title = title,
        image = image,
    )
}
