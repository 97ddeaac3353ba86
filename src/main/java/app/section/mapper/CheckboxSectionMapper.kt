/*
 * Converts a REST content section into a checkbox section. It needs an id and a checkbox, and
 * returns null without either. The styling fields and the action are mapped when present and left
 * null otherwise.
 */
package app.section.mapper

import vallarel.sdk.data.rest.model.sections.RestContentSection
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionCheckbox

object CheckboxSectionMapper : ContentSectionMapper {
    override fun map(restModel: RestContentSection): ContentSection? {
        val id = restModel.id ?: return null
        // A checkbox that is absent, or whose conversion gives null, drops the whole section
        // rather than only this field.
        val checkbox = restModel.checkbox?.toCheckbox() ?: return null

        return ContentSectionCheckbox(
            id = id,
            checkbox = checkbox,
            backgroundColor = restModel.backgroundColor?.toThemedHexColor(),
            cornerRadius = restModel.cornerRadius?.toCornerRadius(),
            border = restModel.border?.toThemedBorder(),
            padding = restModel.padding?.toPaddingConfig(),
            action = restModel.action?.toAction(),
            container = restModel.container?.toThemedContainer(),
        )
    }
}
