/*
 * Maps a REST content section to a radio button row with a start icon and an optional actionable
 * end icon. Id, radio button and start icon are required, and everything else, including the title
 * text, may be null.
 */
package app.section.mapper

import vallarel.sdk.data.rest.model.sections.RestContentSection
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionRadioWithIcons

object RadioWithIconsMapper : ContentSectionMapper {

    override fun map(restModel: RestContentSection): ContentSection? {
        val id = restModel.id ?: return null
        // The radio button is checked before the start icon because arguments are evaluated in
        // order. If either is missing, the whole constructor call is abandoned.
        return ContentSectionRadioWithIcons(
            id = id,
            radioButton = restModel.radioButton?.toRadioButton() ?: return null,
            text = restModel.title?.toProgressiveText(),
            backgroundColor = restModel.backgroundColor?.toThemedHexColor(),
            cornerRadius = restModel.cornerRadius?.toCornerRadius(),
            border = restModel.border?.toThemedBorder(),
            padding = restModel.padding?.toPaddingConfig(),
            startIcon = restModel.icon?.toThemedUrlImage() ?: return null,
            endActionableIcon = restModel.actionableIcon?.toActionableImage(),
            action = restModel.action?.toAction(),
            container = restModel.container?.toThemedContainer()
        )
    }
}
