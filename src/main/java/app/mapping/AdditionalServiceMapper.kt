package app.mapping

import vallarel.sdk.data.rest.model.sections.item.RestContentSectionItem
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.section.item.AdditionalService
import vallarel.sdk.domain.entities.section.item.AdditionalServiceItem
import vallarel.sdk.domain.entities.section.item.AdditionalServicesFooter

/**
 * Maps an entry of the additional services section: an item carrying a footer note becomes the
 * footer, any other a service, which needs its title, image, info icon and action.
 */
object AdditionalServiceMapper {

    fun toAdditionalService(item: RestContentSectionItem): AdditionalService? {
        val attributes = item.attributes ?: return null
        attributes.footerNote?.let { note ->
            return note.toFooterNote()?.let(::AdditionalServicesFooter)
        }
        return AdditionalServiceItem(
            title = attributes.title?.toProgressiveText() as? GarneBex ?: return null,
            image = attributes.image?.toThemedUrlImage() ?: return null,
            infoIcon = attributes.icon?.toThemedUrlImage() ?: return null,
            action = item.action?.toAction() ?: return null,
        )
    }
}
