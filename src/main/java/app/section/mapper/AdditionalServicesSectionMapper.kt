/*
 * Converts a REST content section into an additional-services section. It returns null when the
 * id, the items, the title or the description cannot be produced, and leaves the background color
 * and the image optional.
 */
package app.section.mapper

import app.mapping.AdditionalServiceMapper
import vallarel.sdk.data.rest.model.sections.RestContentSection
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionAdditionalServices

object AdditionalServicesSectionMapper : ContentSectionMapper {
    override fun map(restModel: RestContentSection): ContentSection? {
        val id = restModel.id ?: return null

        // Null entries and entries that AdditionalServiceMapper turns into null are dropped. If
        // none remain, or the list is absent, the whole section is null.
        val items = restModel.items
            ?.mapNotNull { restItem -> restItem?.let { AdditionalServiceMapper.toAdditionalService(it) } }
            ?.takeIf { it.isNotEmpty() }
            ?: return null

        // Each `?: return null` in the argument list leaves map before the constructor runs, so a
        // missing title or description yields no section.
        return ContentSectionAdditionalServices(
            id = id,
            items = items,
            backgroundColor = restModel.backgroundColor?.toThemedHexColor(),
            title = restModel.title?.toProgressiveText() ?: return null,
            description = restModel.description?.toProgressiveText() ?: return null,
            image = restModel.image?.toThemedUrlImage(),
        )
    }
}
