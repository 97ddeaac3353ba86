package app.section.mapper

import vallarel.sdk.data.rest.model.sections.RestContentSection
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionAbout

/**
 * Maps an "about" section; id, title, description and image are required, the background colour
 * and the action are optional.
 */
internal object AboutSectionMapper : ContentSectionMapper {

    override fun map(restModel: RestContentSection): ContentSection? =
        ContentSectionAbout(
            id = restModel.id ?: return null,
            title = restModel.title?.toProgressiveText() ?: return null,
            description = restModel.description?.toProgressiveText() ?: return null,
            image = restModel.image?.toThemedUrlImage() ?: return null,
            backgroundColor = restModel.backgroundColor?.toThemedHexColor(),
            action = restModel.action?.toAction()
        )
}
