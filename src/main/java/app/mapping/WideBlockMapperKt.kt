/*
 * Converts a REST item into a wide block, which needs a mapped action and a non-blank title; a
 * missing image does not reject it.
 */
package app.mapping

import app.domain.util.orNullIfBlank
import vallarel.sdk.data.rest.model.toInteractionTracking
import vallarel.sdk.data.rest.model.sections.item.RestContentSectionItem
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.section.item.WideBlock

/**
 * Maps a REST WideBlock item to a [WideBlock] domain object.
 */
internal fun RestContentSectionItem.toWideBlock(): WideBlock? {
    val itemAction = action?.toAction() ?: return null
    val text = attributes?.title?.text.orNullIfBlank() ?: return null
    val image = UrlImage.create(attributes?.imageUrl)
    // No safe call is used here, so the tracking extension receives and handles a null map itself.
    val interactionTracking = attributes?.interactionMap.toInteractionTracking()
    return WideBlock(
        action = itemAction,
        title = text,
        image = image,
        tracking = interactionTracking,
    )
}
