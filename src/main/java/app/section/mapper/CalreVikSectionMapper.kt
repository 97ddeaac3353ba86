/*
 * Builds a ContentSectionCalreVik from a REST section, requiring an id and at least one buyable
 * item; title and expansion info are optional.
 */
package app.section.mapper

import app.mapping.toBuyableItem
import vallarel.sdk.data.rest.model.sections.RestContentSection
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionCalreVik

object CalreVikSectionMapper : ContentSectionMapper {

    override fun map(restModel: RestContentSection): ContentSection? {
        return ContentSectionCalreVik(
            id = restModel.id ?: return null,
            items = restModel.items?.mapNotNull {
                // Null entries and entries toBuyableItem rejects are skipped; if none remain,
                // takeIf yields null and no section is returned.
                it?.toBuyableItem()
            }?.takeIf { it.isNotEmpty() } ?: return null,
            groupId = restModel.groupId,
            title = restModel.title?.toProgressiveText(),
            expansionInfo = restModel.expansionInfo?.toDomain()
        )
    }
}
