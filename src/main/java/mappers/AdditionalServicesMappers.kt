package mappers

import additionalservices.AdditionalServiceBodyItem
import additionalservices.AdditionalServiceHeaderItem
import additionalservices.DividerItem
import additionalservices.UiItem
import vallarel.sdk.domain.entities.section.ContentSectionAdditionalServices
import vallarel.sdk.domain.entities.section.item.AdditionalService
import vallarel.sdk.domain.entities.section.item.AdditionalServiceItem
import vallarel.sdk.domain.entities.section.item.AdditionalServicesFooter

/** The section's header row; a section without an image has none (its rows are then not listed). */
fun ContentSectionAdditionalServices.toHeaderItem(): AdditionalServiceHeaderItem? =
    image?.let { AdditionalServiceHeaderItem(title, description, it) }

/** A service becomes a tappable row, the footer note a label row. */
fun AdditionalService.toComposed(): UiItem = when (this) {
    is AdditionalServiceItem -> AdditionalServiceBodyItem(title, image, infoIcon, action)
    is AdditionalServicesFooter -> DividerItem(footerNote.text, footerNote.backgroundColor)
}
