/*
 * Converts a REST content section into a category tiles entity. Each raw item is handed to
 * CategoryTileMapper through ListMapper. The id and the item list are required, and the section is
 * dropped when either is missing or when ListMapper yields no list. Title, action and campaign
 * tracking are optional.
 */
package app.section.mapper

import app.section.builder.CategoryTileMapper
import mapping.ListMapper
import vallarel.sdk.data.rest.model.sections.RestContentSection
import vallarel.sdk.data.rest.model.sections.item.RestContentSectionItem
import vallarel.sdk.data.rest.model.toCampaignTracking
import vallarel.sdk.domain.entities.section.CategoryTile
import vallarel.sdk.domain.entities.section.ContentSectionCategoryTiles

/**
 * Maps a [RestContentSection] representing category tiles to a [ContentSectionCategoryTiles].
 *
 * Behavior:
 * - Delegates item mapping to [CategoryTileMapper].
 * - Uses [ListMapper] to map the section items.
 */
internal object CategoryTilesMapper : ContentSectionMapper {
    override fun map(restModel: RestContentSection): ContentSectionCategoryTiles? {
        val id = restModel.id ?: return null
        // The title is optional here, unlike the category navigation mapper, so a missing title
        // leaves it null rather than rejecting the section.
        val titleText = restModel.title?.toProgressiveText()
        // A null items list rejects the section before ListMapper runs, and a null result from
        // ListMapper rejects it as well.
        val categoryItems = ListMapper.mapItems(restModel.items ?: return null) { it.toCategoryTile() } ?: return null

        return ContentSectionCategoryTiles(
            id = id,
            title = titleText,
            items = categoryItems,
            layout = restModel.getContentSectionLayout(),
            action = restModel.action?.toAction(),
            campaignTracking = restModel.campaignTracking?.toCampaignTracking(),
        )
    }
}

/**
 * A null raw item becomes a null tile without calling CategoryTileMapper.
 */
private fun RestContentSectionItem?.toCategoryTile(): CategoryTile? =
    this?.let { CategoryTileMapper.mapItem(it) }
