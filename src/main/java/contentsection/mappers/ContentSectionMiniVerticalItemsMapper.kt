/*
 * Builds a mini vertical items section from a REST section. Each item goes through
 * MiniVerticalItemMapper, and the title becomes progressive text. Items, title and id are all
 * required, and any missing one yields null.
 */
package contentsection.mappers

import app.mapping.MiniVerticalItemMapper
import app.section.mapper.ContentSectionMapper
import mapping.mapList as toList
import vallarel.sdk.data.rest.model.sections.RestContentSection
import vallarel.sdk.data.rest.model.sections.item.RestContentSectionItem
import vallarel.sdk.domain.entities.section.ContentSectionMiniVerticalItems
import vallarel.sdk.domain.entities.section.MiniVerticalItem

class ContentSectionMiniVerticalItemsMapper private constructor() : ContentSectionMapper {
    /**
     * The nullable receiver is guarded so that MiniVerticalItemMapper is only called with a
     * present item.
     */
    private fun RestContentSectionItem?.toMiniVerticalItem(): MiniVerticalItem? {
        return this?.let { MiniVerticalItemMapper.toMiniVerticalItem(it) }
    }

    override fun map(restModel: RestContentSection): ContentSectionMiniVerticalItems? {
        // A null item list ends the mapping before the title or id are read.
        val items = restModel.items?.toList { it.toMiniVerticalItem() } ?: return null
        val title = restModel.title?.toProgressiveText() ?: return null
        val id = restModel.id ?: return null

        return ContentSectionMiniVerticalItems(
            title = title,
            id = id,
            items = items,
        )
    }

    companion object {
        val instance = ContentSectionMiniVerticalItemsMapper()
    }
}
