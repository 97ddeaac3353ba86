/*
 * Maps a REST content section to a title row with a button, returning null unless the id, title
 * and button are all present. The action and styling fields are optional.
 */
package app.section.mapper

import vallarel.sdk.data.rest.model.sections.RestContentSection
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionTitleWithButton

object TitleWithButtonMapper : ContentSectionMapper {

    override fun map(restModel: RestContentSection): ContentSection? {
        val id = restModel.id ?: return null
        // The button check comes after the title and styling conversions. Those conversions
        // therefore run even when the button is missing, and their result is then discarded.
        return ContentSectionTitleWithButton(
            id = id,
            title = restModel.title?.toProgressiveText() ?: return null,
            action = restModel.action?.toAction(),
            backgroundColor = restModel.backgroundColor?.toThemedHexColor(),
            padding = restModel.padding?.toPaddingConfig(),
            container = restModel.container?.toThemedContainer(),
            button = restModel.button?.toThemedButton() ?: return null,
            cornerRadius = restModel.cornerRadius?.toCornerRadius(),
            border = restModel.border?.toThemedBorder()
        )
    }
}
