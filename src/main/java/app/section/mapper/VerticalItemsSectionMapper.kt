/*
 * Maps a REST section to ContentSectionVerticalItems made of vertical pills, with an optional
 * title, the section layout and expand/collapse settings.
 */
package app.section.mapper

import app.sections2.ImagePlacement
import app.mapping.toVerticalPill
import vallarel.sdk.data.rest.model.sections.RestContentSection
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionVerticalItems

object VerticalItemsSectionMapper : ContentSectionMapper {

    override fun map(restModel: RestContentSection): ContentSection? {
        // Every pill uses CENTER_INSIDE image placement; null or unconvertible items are skipped
        // and an empty list returns null.
        val pills = restModel.items
            ?.mapNotNull { item ->
                item?.toVerticalPill(placement = ImagePlacement.CENTER_INSIDE)
            }
            ?.takeIf { it.isNotEmpty() }
            ?: return null

        // The already mapped pills, not the raw items, are passed to expandCollapseSettings.
        return ContentSectionVerticalItems(
            id = restModel.id ?: return null,
            items = pills,
            title = restModel.title?.toProgressiveText(),
            layout = restModel.getContentSectionLayout(),
            expandCollapseSettings = restModel.expandCollapseSettings(pills)
        )
    }
}
