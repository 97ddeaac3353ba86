/*
 * Converts a REST content section into a category navigation entity. It returns null as soon as
 * the action, title, background color or id is missing or fails to convert. The start icon,
 * subtitle, end icon and padding are optional and stay null when absent.
 */
package app.section.mapper

import vallarel.sdk.data.rest.model.sections.RestContentSection
import vallarel.sdk.domain.entities.section.ContentSectionCategoryNavigation

internal object CategoryNavigationMapper : ContentSectionMapper {
    override fun map(restModel: RestContentSection): ContentSectionCategoryNavigation? {
        // Each required value exits with null on its first failure, so the later conversions never
        // run for a rejected section.
        val action = restModel.action?.toAction() ?: return null
        val title = restModel.title?.toProgressiveText() ?: return null
        val bgColor = restModel.backgroundColor?.toThemedHexColor() ?: return null
        val id = restModel.id ?: return null

        return ContentSectionCategoryNavigation(
            id = id,
            action = action,
            startIconWithDimensions = restModel.iconWithDimensions?.toIconWithDimensions(),
            title = title,
            backgroundColor = bgColor,
            subTitle = restModel.description?.toProgressiveText(),
            endIcon = restModel.icon?.toThemedUrlImage(),
            padding = restModel.padding?.toPaddingConfig(),
        )
    }
}
