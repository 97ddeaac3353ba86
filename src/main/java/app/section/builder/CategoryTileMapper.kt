/*
 * Converts a REST item into a category tile; an item with no attributes or no background image
 * yields null.
 */
package app.section.builder

import vallarel.sdk.data.rest.model.sections.item.RestContentSectionItem
import vallarel.sdk.data.rest.model.toCampaignTracking
import vallarel.sdk.domain.entities.section.CategoryTile

/**
 * Maps a category tile; only its background image is required.
 */
object CategoryTileMapper {

    fun mapItem(item: RestContentSectionItem): CategoryTile? {
        val attributes = item.attributes ?: return null
        // Title, logo, tracking and action stay null when absent, so a tile may be only its image.
        return CategoryTile(
            title = attributes.title?.toProgressiveText(),
            logo = attributes.icon?.toThemedUrlImage(),
            backgroundImage = attributes.image?.toThemedUrlImage() ?: return null,
            campaignTracking = attributes.tracking?.toCampaignTracking(),
            action = item.action?.toAction(),
        )
    }
}
