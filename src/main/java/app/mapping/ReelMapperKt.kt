/*
 * Maps a section item to a reel, needing an image built from the URL and ratio plus an action.
 * Otherwise the result is null.
 */
package app.mapping

import vallarel.sdk.data.rest.model.toInteractionTracking
import vallarel.sdk.data.rest.model.sections.item.RestContentSectionItem
import vallarel.sdk.domain.entities.common.Ratio
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.section.item.Reel

public fun RestContentSectionItem.toReel(): Reel? {
    return UrlImage.create(
        url = attributes?.imageUrl,
        ratio = Ratio(
            attributes
                ?.imageRatio
                ?.toDouble()
        )
    )?.let { image ->
        Reel(
            action = action?.toAction() ?: return null,
            imageUrl = image,
            skusPreview = attributes?.skusPreview
                ?.mapNotNull { restPreviewItem ->
                    restPreviewItem?.toPreviewItem()
                }.orEmpty(),
            interactionTracking = attributes?.interactionMap.toInteractionTracking()
        )
    }
}
