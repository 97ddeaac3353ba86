/*
 * Maps a REST section into a radio-button section, returning null when there is no id or no radio
 * button that converts. The action and the styling fields (background colour, corner radius,
 * border, padding, container) are each optional and mapped only when present.
 */
package app.section.mapper

import vallarel.sdk.data.rest.model.sections.RestContentSection
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionRadioButton

internal object ContentSectionRadioButtonMapper: ContentSectionMapper {

    override fun map(restModel: RestContentSection): ContentSection? {
        val id: String = restModel.id ?: return null
        // A null radioButton, or one whose toRadioButton gives null, makes map return null before
        // the section is built.
        return ContentSectionRadioButton(
            id = id,
            radioButton = restModel.radioButton?.toRadioButton() ?: return null,
            action = restModel.action?.toAction(),
            backgroundColor = restModel.backgroundColor?.toThemedHexColor(),
            cornerRadius = restModel.cornerRadius?.toCornerRadius(),
            border = restModel.border?.toThemedBorder(),
            padding = restModel.padding?.toPaddingConfig(),
            container = restModel.container?.toThemedContainer())
    }

}
