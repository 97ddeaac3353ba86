/*
 * Maps a REST item to a vertical pill, which requires an image URL, a mapped action and a
 * non-blank title; the placement comes from the caller or from the item's own attribute.
 */
package app.mapping

import app.sections2.ImagePlacement
import vallarel.sdk.data.rest.model.sections.item.RestContentSectionItem
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.section.item.VerticalPill

internal fun RestContentSectionItem.toVerticalPill(
    placement: ImagePlacement? = null,
): VerticalPill? {
    val image = attributes?.imageUrl?.let { UrlImage(it) } ?: return null
    val action = action?.toAction() ?: return null

    val label = attributes?.title?.text?.takeIf { it.isNotBlank() } ?: return null

    // An explicit placement argument overrides the item's attribute.
    val imagePlacement = placement ?: parsePlacement()
    val color = attributes?.backgroundColor ?: "#ffffff"
    return VerticalPill(action, label, image, color, imagePlacement)
}

/**
 * Any value other than "bottom", including null, maps to CENTER.
 */
internal fun RestContentSectionItem.parsePlacement(): ImagePlacement {
    return when (attributes?.imagePlacement) {
        "center" -> ImagePlacement.CENTER
        "bottom" -> ImagePlacement.BOTTOM
        else -> ImagePlacement.CENTER
    }
}
