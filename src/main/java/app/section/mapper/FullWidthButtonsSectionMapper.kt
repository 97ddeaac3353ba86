/*
 * Converts a REST section into a full-width buttons section, turning each item into a button item
 * through mapItems and copying optional styling: background colour, corner radius, padding, border
 * and container.
 */
package app.section.mapper

import app.mapping.toButtonSectionItem
import mapping.mapItems
import vallarel.sdk.data.rest.model.sections.RestContentSection
import vallarel.sdk.data.rest.model.sections.item.RestContentSectionItem
import vallarel.sdk.domain.entities.section.ContentSectionFullWidthButtons

object FullWidthButtonsSectionMapper : ContentSectionMapper {
    /**
     * A null item yields null without calling toButtonSectionItem.
     */
    private fun toButtonItem(item: RestContentSectionItem?) =
        item?.let { it.toButtonSectionItem() }

    override fun map(restModel: RestContentSection): ContentSectionFullWidthButtons? {
        val id = restModel.id
            ?: return null
        // The section is dropped only when the items list is absent or mapItems itself returns
        // null.
        val items = restModel.items
            ?.mapItems { this.toButtonItem(it) }
            ?: return null

        // Each styling field stays null when its REST value is absent, so none of them can reject
        // the section.
        return ContentSectionFullWidthButtons(
            id = id,
            items = items,
            backgroundColor = restModel.backgroundColor?.toThemedHexColor(),
            cornerRadius = restModel.cornerRadius?.toCornerRadius(),
            padding = restModel.padding?.toPaddingConfig(),
            border = restModel.border?.toThemedBorder(),
            container = restModel.container?.toThemedContainer(),
        )
    }
}
