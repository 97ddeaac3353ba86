/*
 * Builds a tiles section from a REST section's items, returning null when the id is missing or no
 * item converts to a tile.
 */
package app.section.mapper

import app.mapping.toTile
import vallarel.sdk.data.rest.model.sections.RestContentSection
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionTiles

internal object ContentSectionTilesMapper: ContentSectionMapper {

    override fun map(restModel: RestContentSection): ContentSection? {
        val id: String = restModel.id ?: return null
        // Null items and failed tile conversions are dropped. An empty remainder becomes null, so
        // the next line returns null.
        val mapped = restModel.items?.mapNotNull { item ->
            item?.toTile()
        }?.takeIf { it.isNotEmpty() }
        val tiles = mapped ?: return null
        return ContentSectionTiles(id = id, items = tiles)
    }

}
