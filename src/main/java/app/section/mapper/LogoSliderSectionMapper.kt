/*
 * Turns a REST section into a ContentSectionLogoSlider of category logos with an optional title.
 */
package app.section.mapper

import app.mapping.toCategoryLogo
import vallarel.sdk.data.rest.model.sections.RestContentSection
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionLogoSlider

object LogoSliderSectionMapper : ContentSectionMapper {

    override fun map(restModel: RestContentSection): ContentSection? {
        // Null or unconvertible items are dropped; if no logo is left the method returns null
        // before the id is read.
        val categoryLogos = restModel.items
            ?.mapNotNull { item ->
                item?.toCategoryLogo()
            }
            ?.takeIf { it.isNotEmpty() }
            ?: return null

        return ContentSectionLogoSlider(
            id = restModel.id ?: return null,
            items = categoryLogos,
            title = restModel.title?.toProgressiveText()
        )
    }
}
