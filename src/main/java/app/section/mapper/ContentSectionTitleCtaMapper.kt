/*
 * Maps a REST section into a title-CTA section that holds only the id and a themed CTA.
 */
package app.section.mapper

import vallarel.sdk.data.rest.model.sections.RestContentSection
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionTitleCta

internal object ContentSectionTitleCtaMapper: ContentSectionMapper {

    override fun map(restModel: RestContentSection): ContentSection? {
        val id: String = restModel.id ?: return null
        // If the themed CTA is missing or does not convert, the section is dropped by returning
        // null.
        val cta = restModel.themedCta?.toThemedCta() ?: return null
        return ContentSectionTitleCta(
            id = id,
            cta = cta)
    }

}
