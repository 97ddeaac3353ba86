/*
 * Maps a REST content section to a ContentSectionEntryPoints, with buildItems turning each raw
 * item into an entry point through toEntryPoint.
 */
package contentsection.mappers

import app.mapping.toEntryPoint
import app.section.mapper.ContentSectionMapper
import app.section.items.ContentItemsBuilder.buildItems
import vallarel.sdk.data.rest.model.sections.RestContentSection
import vallarel.sdk.data.rest.model.sections.item.RestContentSectionItem
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionEntryPoints

internal object EntryPointsSectionMapper : ContentSectionMapper {

    override fun map(restModel: RestContentSection): ContentSection? {
        val id = restModel.id ?: return null
        val title = restModel.title?.toProgressiveText()
        // A null from buildItems makes the whole section null, while a missing title only leaves
        // the title null.
        val items = buildItems(restModel, RestContentSectionItem::toEntryPoint) ?: return null
        return ContentSectionEntryPoints(id, title, items)
    }
}
