package app.section.mapper

import app.mapping.toDashboardItem
import vallarel.sdk.data.rest.model.sections.RestContentSection
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionProminentDashboard

/**
 * Maps the prominent dashboard; items that can't be mapped are dropped, and a section left
 * without items maps to null.
 */
internal object ProminentSectionMapper : ContentSectionMapper {

    override fun map(restModel: RestContentSection): ContentSection? =
        ContentSectionProminentDashboard(
            id = restModel.id ?: return null,
            items = restModel.items
                ?.mapNotNull { it?.toDashboardItem() }
                ?.takeIf { it.isNotEmpty() } ?: return null
        )
}
