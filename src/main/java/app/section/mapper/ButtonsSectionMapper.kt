/*
 * Turns a REST content section into a ContentSectionButtons, or null when it cannot be shown. The
 * items are mapped first and the id is checked after them; background, corners, border, padding
 * and container are optional and stay null when absent.
 */
package app.section.mapper

import mapping.mapOrNull as mapAllOrNull
import app.mapping.toButtonSectionItem
import vallarel.sdk.data.rest.model.sections.RestContentSection
import vallarel.sdk.domain.entities.section.ContentSectionButtons

object ButtonsSectionMapper : ContentSectionMapper {

    override fun map(restModel: RestContentSection): ContentSectionButtons? {
        // A missing items list, or a null result from the imported mapOrNull helper, drops the
        // whole section.
        val buttons = restModel.items
            ?.mapAllOrNull { restItem ->
                restItem?.toButtonSectionItem()
            } ?: return null
        return ContentSectionButtons(
            id = restModel.id ?: return null,
            layout = restModel.getContentSectionLayout(),
            items = buttons,
            groupId = restModel.groupId,
            backgroundColor = restModel.backgroundColor?.toThemedHexColor(),
            cornerRadius = restModel.cornerRadius?.toCornerRadius(),
            border = restModel.border?.toThemedBorder(),
            padding = restModel.padding?.toPaddingConfig(),
            container = restModel.container?.toThemedContainer()
        )
    }
}
