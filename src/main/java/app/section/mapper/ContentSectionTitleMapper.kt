package app.section.mapper

import vallarel.sdk.data.rest.model.sections.RestContentSection
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionTitle

internal object ContentSectionTitleMapper: ContentSectionMapper {

    override fun map(restModel: RestContentSection): ContentSection? {
        val id: String = restModel.id ?: return null
        return ContentSectionTitle(
            id = id,
            cta = restModel.navigationInfo?.toNavigationInfo(),
            title = restModel.title?.toProgressiveText() ?: return null,
            linkButton = restModel.action?.toAction(),
            helpText = restModel.description?.toProgressiveText(),
            layoutDirection = restModel.layout,
            textColor = restModel.color?.toThemedHexColor(),
            radius = restModel.cornerRadius?.toCornerRadius(),
            border = restModel.border?.toThemedBorder(),
            contentPadding = restModel.padding?.toPaddingConfig(),
            background = restModel.container?.toThemedContainer(),
            groupId = restModel.groupId)
    }

}
