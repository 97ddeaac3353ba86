/*
 * Maps a REST section to a divider that needs both an id and a background colour, and returns null
 * if either is missing. Padding, container and navigation info are optional.
 */
package app.section.mapper

import app.domain.util.Digit
import app.digits.NumberWordParser
import vallarel.sdk.data.rest.model.sections.RestContentSection
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionDivider

object DividerSectionMapper : ContentSectionMapper {
    override fun map(restModel: RestContentSection): ContentSection? {
        val id = restModel.id ?: return null
        val groupId = restModel.groupId
        // Background colour is the only styling field that can reject the section.
        val backgroundColor = restModel.backgroundColor?.toThemedHexColor() ?: return null
        val navigationInfo = restModel.navigationInfo?.toNavigationInfo()

        // The height text goes to NumberWordParser.parse. When the REST height is absent or the
        // parser gives null, the height falls back to Digit.TWO.
        val size = restModel.height?.let {
            NumberWordParser.parse(it)
        } ?: Digit.TWO

        val padding = restModel.padding?.toPaddingConfig()
        val container = restModel.container?.toThemedContainer()

        return ContentSectionDivider(
            id = id,
            groupId = groupId,
            tabNavigation = navigationInfo,
            backgroundColor = backgroundColor,
            height = size,
            padding = padding,
            container = container
        )
    }
}
