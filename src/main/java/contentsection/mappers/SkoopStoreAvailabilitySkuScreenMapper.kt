/*
 * Maps a REST content section to a SKU screen section of type SKOOP_STORE_AVAILABILITY that
 * carries only the id. The private constructor makes the companion instance the single object in
 * use.
 */
package contentsection.mappers

import app.home.sections.ContentSectionType
import app.section.mapper.ContentSectionMapper
import vallarel.sdk.data.rest.model.sections.RestContentSection
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionSkuScreen

class SkoopStoreAvailabilitySkuScreenMapper private constructor() : ContentSectionMapper {
    override fun map(restModel: RestContentSection): ContentSection? {
        // Null is returned when the id is missing.
        val id = restModel.id ?: return null
        return ContentSectionSkuScreen(
                id = id,
                skuSectionType = ContentSectionType.SKOOP_STORE_AVAILABILITY,
        )
    }

    companion object {
        val instance = SkoopStoreAvailabilitySkuScreenMapper()
    }
}
