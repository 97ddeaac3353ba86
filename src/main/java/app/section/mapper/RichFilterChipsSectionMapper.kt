/*
 * Converts a REST section into ContentSectionRichFilterChips; the id and the chip items are
 * required, while group id and campaign tracking are passed through when present.
 */
package app.section.mapper

import app.mapping.toGarsaFen
import app.section.items.createContentSectionItems
import vallarel.sdk.data.rest.model.sections.RestContentSection
import vallarel.sdk.data.rest.model.toCampaignTracking
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionRichFilterChips

object RichFilterChipsSectionMapper : ContentSectionMapper {

    override fun map(restModel: RestContentSection): ContentSection? {
        val groupId = restModel.groupId
        val id = restModel.id ?: return null
        // The lambda calls toGarsaFen with each item as its receiver inside
        // createContentSectionItems; if the helper returns null, the section is dropped.
        val items = restModel.createContentSectionItems {
            toGarsaFen()
        } ?: return null
        return ContentSectionRichFilterChips(
            groupId = groupId,
            id = id,
            items = items,
            campaignTracking = restModel.campaignTracking?.toCampaignTracking()
        )
    }
}
