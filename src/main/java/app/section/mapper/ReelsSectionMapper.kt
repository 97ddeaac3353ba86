/*
 * Maps a REST section to ContentSectionReels, keeping only the id and the converted reels.
 */
package app.section.mapper

import app.mapping.toReel
import vallarel.sdk.data.rest.model.sections.RestContentSection
import vallarel.sdk.domain.entities.section.ContentSectionReels

object ReelsSectionMapper : ContentSectionMapper {

    override fun map(restModel: RestContentSection): ContentSectionReels? {
        val id = restModel.id ?: return null
        // Items that are null or fail toReel are skipped; zero reels, like a missing id, means no
        // section.
        val items = restModel.items?.mapNotNull {
            it?.toReel()
        }?.takeIf { it.isNotEmpty() } ?: return null
        return ContentSectionReels(id = id, items = items)
    }
}
