/*
 * Converts a REST section into a promo bar. Its id, title text and background color are required;
 * the leading image, trailing icon and action are optional and may be null.
 */
package contentsection.mappers

import app.section.mapper.ContentSectionMapper
import vallarel.sdk.data.rest.model.sections.RestContentSection
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionPromoBar

class ContentSectionPromoBarMapper private constructor() : ContentSectionMapper {
    override fun map(restModel: RestContentSection): ContentSection? {
        val id = restModel.id ?: return null
        val title = restModel.title?.toProgressiveText() ?: return null
        // The REST image becomes the leading icon and the REST icon becomes the trailing one.
        // Either may be absent without dropping the bar.
        val leadingIcon = restModel.image?.toThemedUrlImage()
        val color = restModel.backgroundColor?.toThemedHexColor() ?: return null
        val action = restModel.action?.toAction()
        val trailingIcon = restModel.icon?.toThemedUrlImage()

        return ContentSectionPromoBar(
            id = id,
            text = title,
            backgroundColor = color,
            image = leadingIcon,
            icon = trailingIcon,
            action = action,
        )
    }

    companion object {
        val instance = ContentSectionPromoBarMapper()
    }
}
