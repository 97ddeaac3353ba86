/*
 * Builds a preference section in a single expression, where each required field uses return null
 * to abandon the whole mapping.
 */
package app.section.mapper

import app.mapping.toUserPreference
import app.section.items.createContentSectionItems
import vallarel.sdk.data.rest.model.sections.RestContentSection
import vallarel.sdk.data.rest.model.sections.item.RestContentSectionItem
import vallarel.sdk.domain.entities.common.Ratio
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionPreference

object PreferenceSectionMapper : ContentSectionMapper {

    /**
     * Arguments run in order, so id, title, description and image are all checked before items are
     * mapped; unlike other sections here, a missing description rejects this one.
     */
    override fun map(restModel: RestContentSection): ContentSection? =
        ContentSectionPreference(
            id = restModel.id ?: return null,
            title = restModel.title?.toProgressiveText() ?: return null,
            description = restModel.description?.toProgressiveText() ?: return null,
            imageUrl = UrlImage.create(
                url = restModel.imageUrl,
                ratio = Ratio(restModel.imageRatio)
            ) ?: return null,
            items = createContentSectionItems(
                restModel = restModel,
                mapper = RestContentSectionItem::toUserPreference
            ) ?: return null
        )
}
