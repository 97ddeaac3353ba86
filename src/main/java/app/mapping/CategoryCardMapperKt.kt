/*
 * Builds a category card that carries the caller's layout from a section item, or returns null
 * when the action, a non-blank name or the image is missing.
 */
package app.mapping

import app.domain.util.orNullIfBlank
import app.ui.style.ContentSectionLayout
import vallarel.sdk.domain.entities.category.CategoryCard
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.data.rest.model.sections.item.RestContentSectionItem

public fun RestContentSectionItem.toCategoryCard(layout: ContentSectionLayout): CategoryCard? {
    val categoryAction = action?.toAction() ?: return null
    // The blank check yields a wrapper, and its value is unwrapped into the plain title.
    val name: String = attributes?.name
        .orNullIfBlank()?.value ?: return null
    val image = UrlImage.create(attributes?.imageUrl)
        ?: return null

    return CategoryCard(
        action = categoryAction,
        title = name,
        image = image,
        layout = layout
    )
}
