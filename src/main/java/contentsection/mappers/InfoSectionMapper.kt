/*
 * Builds a ContentSectionInfo from a REST content section. The id, title and actionable icon are
 * required, while the action, plain icon and padding are optional and stay null when absent.
 */
package contentsection.mappers

import app.section.mapper.ContentSectionMapper
import vallarel.sdk.data.rest.model.sections.RestContentSection
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionInfo

internal object InfoSectionMapper : ContentSectionMapper {

    override fun map(restModel: RestContentSection): ContentSection? {
        val id = restModel.id ?: return null
        // The title and the actionable icon are checked before the section is built, so a model
        // lacking either returns null instead of a partial section.
        val title = restModel.title?.toProgressiveText() ?: return null
        val icon = restModel.actionableIconWithDimensions?.toActionableIconWithDimensions() ?: return null
        return ContentSectionInfo(
            id = id,
            text = title,
            actionableIconWithDimensions = icon,
            action = restModel.action?.toAction(),
            iconWithDimensions = restModel.iconWithDimensions?.toIconWithDimensions(),
            padding = restModel.padding?.toPaddingConfig(),
        )
    }
}
