/*
 * Builds a ContentSectionUsp from a REST section: the id and at least one USP item are required,
 * the action is optional, and an image is always constructed.
 */
package app.section.mapper

import app.mapping.toUspItem
import vallarel.sdk.data.rest.model.sections.RestContentSection
import vallarel.sdk.domain.entities.common.Ratio
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionUsp

object UspSectionMapper : ContentSectionMapper {

    override fun map(restModel: RestContentSection): ContentSection? {
        // Named arguments run in written order, so a missing id returns null before items are
        // mapped; imageUrl and imageRatio reach UrlImage.create and Ratio unchecked, leaving
        // absent values to those calls.
        return ContentSectionUsp(
            id = restModel.id ?: return null,
            items = restModel.items
                ?.mapNotNull {
                    // Null items and those toUspItem rejects are skipped; an empty result returns
                    // null.
                    it?.toUspItem()
                }
                ?.takeIf { it.isNotEmpty() }
                ?: return null,
            action = restModel.action?.toAction(),
            imageUrl = UrlImage.create(
                url = restModel.imageUrl,
                ratio = Ratio(restModel.imageRatio)
            )
        )
    }
}
