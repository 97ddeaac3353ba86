package app.section.mapper

import vallarel.sdk.data.rest.model.sections.RestContentSection
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionRadioButton

internal object ContentSectionRadioButtonMapper: ContentSectionMapper {

    override fun map(restModel: RestContentSection): ContentSection? {
        val id: String = restModel.id ?: return null
        return ContentSectionRadioButton(
            id = id,
            button = restModel.radioButton?.toRadioButton() ?: return null,
            action = restModel.action?.toAction(),
            textColor = restModel.color?.toThemedHexColor(),
            radius = restModel.cornerRadius?.toCornerRadius(),
            border = restModel.border?.toThemedBorder(),
            contentPadding = restModel.padding?.toPaddingConfig(),
            background = restModel.container?.toThemedContainer())
    }

}
