/*
 * Turns a REST section into a secondary dashboard section by converting each item with
 * DashboardItemMapper; an id and at least one converted item are required, while the background
 * color is optional.
 */
package app.section.mapper

import app.mapping.DashboardItemMapper
import vallarel.sdk.data.rest.model.sections.RestContentSection
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionSecondaryDashboard

internal object SecondaryDashboardSectionMapper : ContentSectionMapper {

    override fun map(restModel: RestContentSection): ContentSection? {
        // Null entries and items the mapper rejects are filtered out before the emptiness check,
        // so a list of only unusable items yields null.
        return ContentSectionSecondaryDashboard(
            id = restModel.id ?: return null,
            items = restModel.items
                ?.mapNotNull { it?.let { restItem -> DashboardItemMapper.toDashboardItem(restItem) } }
                ?.takeIf { it.isNotEmpty() } ?: return null,
            color = restModel.backgroundColor?.toThemedHexColor(),
        )
    }
}
