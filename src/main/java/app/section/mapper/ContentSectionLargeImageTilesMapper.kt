/*
 * Converts a REST section into a large-image-tiles section, keeping only the items that convert to
 * tiles. A missing id or no convertible tile gives null. Group id, next-page URL and tracking are
 * copied over when they are present.
 */
package app.section.mapper

import app.mapping.toLargeImageTile
import vallarel.sdk.data.rest.model.toInteractionTracking
import vallarel.sdk.data.rest.model.sections.RestContentSection
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionLargeImageTiles

internal object ContentSectionLargeImageTilesMapper : ContentSectionMapper {

    override fun map(restModel: RestContentSection): ContentSection? {
        val id: String = restModel.id ?: return null

        // Null entries and failed tile conversions are skipped. takeIf turns an empty list into
        // null, so the check below rejects it.
        val tiles = restModel.items
            ?.mapNotNull { item ->
                item?.toLargeImageTile()
            }?.takeIf { it.isNotEmpty() }
        if (tiles == null) return null

        // nextPageUrl goes through WebUrl.parseOrNull instead of being kept as a raw string.
        return ContentSectionLargeImageTiles(
            id = id,
            groupId = restModel.groupId,
            items = tiles,
            nextPageUrl = WebUrl.parseOrNull(restModel.nextPageUrl),
            interactionTracking = restModel.interactionTracking?.toInteractionTracking()
        )
    }

}
