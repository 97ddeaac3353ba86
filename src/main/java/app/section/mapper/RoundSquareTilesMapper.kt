/*
 * Converts a REST content section into a round square tiles entity. The title, description, image
 * and item list are all required. Items are mapped one by one through ListMapper, and a null list
 * from ListMapper rejects the section.
 */
package app.section.mapper

import app.mapping.toRoundSquareTilesItem
import mapping.ListMapper
import vallarel.sdk.data.rest.model.sections.RestContentSection
import vallarel.sdk.data.rest.model.sections.item.RestContentSectionItem
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.section.ContentSectionRoundSquareTiles
import vallarel.sdk.domain.entities.section.RoundSquareTilesItem

@Suppress("CyclomaticComplexMethod")
/**
 * Maps round square tiles section.
 */
internal object RoundSquareTilesMapper : ContentSectionMapper {

    /**
     * The background color is optional. A missing id does not reject the section, because orEmpty
     * substitutes for it.
     */
    override fun map(restModel: RestContentSection): ContentSectionRoundSquareTiles? {
        val titleText = restModel.title?.toProgressiveText() ?: return null
        val subtitleText = restModel.description?.toProgressiveText() ?: return null
        val imageUrl = UrlImage.create(restModel.imageUrl) ?: return null
        val items = ListMapper.mapItems(restModel.items ?: return null) { it.toRoundSquareTile() } ?: return null

        return ContentSectionRoundSquareTiles(
            titleText = titleText,
            subtitleText = subtitleText,
            imageUrl = imageUrl,
            backgroundColor = restModel.backgroundColor?.toThemedHexColor(),
            items = items,
            id = restModel.id.orEmpty(),
        )
    }
}

/**
 * A null raw item maps to null without calling the item converter.
 */
private fun RestContentSectionItem?.toRoundSquareTile(): RoundSquareTilesItem? = this?.toRoundSquareTilesItem()
