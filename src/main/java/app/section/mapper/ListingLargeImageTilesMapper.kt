/*
 * Maps a REST content section to a listing of large image tiles, keeping only items that convert
 * and dropping the section if it has no id or no tiles.
 */
package app.section.mapper

import app.mapping.toLargeImageTile
import vallarel.sdk.data.rest.model.sections.RestContentSection
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionListingLargeImageTiles
import vallarel.sdk.data.rest.model.toInteractionTracking

object ListingLargeImageTilesMapper : ContentSectionMapper {
    override fun map(restModel: RestContentSection): ContentSection? {
        val id = restModel.id ?: return null
        // For example, three items of which one converts give one tile. If none convert, or items
        // is null or empty, the section is null.
        val items = restModel.items?.mapNotNull { it?.toLargeImageTile() }.takeUnless { it.isNullOrEmpty() } ?: return null
        // interactionTracking is converted without a safe call, so the extension receives the
        // nullable value as it is.
        return ContentSectionListingLargeImageTiles(
            id = id,
            items = items,
            interactionTracking = restModel.interactionTracking.toInteractionTracking(),
        )
    }
}
