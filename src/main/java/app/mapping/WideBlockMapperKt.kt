package app.mapping

import app.domain.util.orNullIfBlank
import vallarel.sdk.data.rest.model.InteractionTrackingMapper
import vallarel.sdk.data.rest.model.sections.item.RestContentSectionItem
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.section.item.WideBlock

/**
 * Maps a REST WideBlock item to a [WideBlock] domain object.
 */
internal fun RestContentSectionItem.toWideBlock(): WideBlock? {
    // Action and non-blank title are required; the image and tracking may be null.
    val itemAction = action?.toAction() ?: return null
    val text = attributes?.title?.orNullIfBlank() ?: return null
    val image = UrlImage.create(attributes?.imageUrl)
    // Tracking is mapped only when tracking data is present.
    val interactionTracking = attributes?.trackingData
        ?.let { InteractionTrackingMapper.toInteractionTracking(it) }
    return WideBlock(
        action = itemAction,
        text = text,
        image = image,
        interactionTracking = interactionTracking,
        name = null,
    )
}
