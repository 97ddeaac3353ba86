/*
 * Builds a SKU description preview section from a REST section. It takes the id, the title as
 * progressive text, the items converted one by one through DescriptionPreviewMapper, and a themed
 * button. All four are required, and a null one yields null for the whole section.
 */
package contentsection.mappers

import app.mapping.DescriptionPreviewMapper
import app.section.mapper.ContentSectionMapper
import mapping.mapList as toList
import vallarel.sdk.data.rest.model.sections.RestContentSection
import vallarel.sdk.data.rest.model.sections.item.RestContentSectionItem
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionSkuDescriptionPreview
import vallarel.sdk.domain.entities.section.item.DescriptionPreview

class SkuDescriptionPreviewMapper private constructor() : ContentSectionMapper {
    private fun RestContentSectionItem?.toDescriptionPreview(): DescriptionPreview? {
        // A null receiver returns null without calling DescriptionPreviewMapper.
        return this?.let { DescriptionPreviewMapper.toDescriptionPreview(it) }
    }

    override fun map(restModel: RestContentSection): ContentSection? {
        val id = restModel.id ?: return null
        val title = restModel.title?.toProgressiveText() ?: return null
        val items = restModel.items?.toList { it.toDescriptionPreview() } ?: return null
        // The button is checked last, so a section with a valid title and items but no button is
        // still dropped.
        val button = restModel.button?.toThemedButton() ?: return null
        return ContentSectionSkuDescriptionPreview(
            id = id,
            items = items,
            title = title,
            button = button,
        )
    }

    companion object {
        val instance = SkuDescriptionPreviewMapper()
    }
}
