/*
 * Turns a REST section into a chips section that carries the section id, its optional group id and
 * the items that convert to chips.
 */
package app.section.mapper

import app.mapping.toChip
import vallarel.sdk.data.rest.model.sections.RestContentSection
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionChips

internal object ChipsSectionMapper : ContentSectionMapper {
    override fun map(restModel: RestContentSection): ContentSection? {
        val id = restModel.id ?: return null
        val groupId = restModel.groupId

        // Null items and items whose conversion gives null are dropped, and a null item list
        // becomes an empty list. So only a missing id rejects the section.
        val chips = restModel.items?.mapNotNull {
            it?.toChip()
        }.takeUnless { it.isNullOrEmpty() }
            ?: emptyList()

        return ContentSectionChips(
            id = id,
            groupId = groupId,
            items = chips,
        )
    }
}
