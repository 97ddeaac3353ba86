/*
 * Builds a checkout breakdown line from a REST section. It needs an id and three text fields, and
 * a null in any of them gives null for the whole section. Icon, background colour, padding and
 * container are optional.
 */
package app.section.mapper

import vallarel.sdk.data.rest.model.sections.RestContentSection
import vallarel.sdk.domain.entities.section.ContentSectionCheckoutBreakdown

object CheckoutBreakdownSectionMapper : ContentSectionMapper {
    override fun map(restModel: RestContentSection): ContentSectionCheckoutBreakdown? {
        val id = restModel.id ?: return null
        // The REST title fills the entity's title, the description fills value and the label fills
        // quantityFormatted. The local variable names do not follow that pairing.
        val firstSubtitle = restModel.title?.toProgressiveText() ?: return null
        val secondSubtitle = restModel.description?.toProgressiveText() ?: return null
        val title = restModel.label?.toProgressiveText() ?: return null
        val icon = restModel.icon?.toThemedUrlImage()
        val backgroundColor = restModel.backgroundColor?.toThemedHexColor()
        val padding = restModel.padding?.toPaddingConfig()
        val container = restModel.container?.toThemedContainer()

        return ContentSectionCheckoutBreakdown(
            id = id,
            title = firstSubtitle,
            value = secondSubtitle,
            quantityFormatted = title,
            icon = icon,
            padding = padding,
            background = backgroundColor,
            container = container
        )
    }
}
