/*
 * Maps a REST content section to a ContentSectionSkuScreen of type MEDIA_GALLERY. The let block
 * runs only when the id is non-null, so a missing id returns null.
 */
package contentsection.mappers

import app.home.sections.ContentSectionType
import app.section.mapper.ContentSectionMapper
import vallarel.sdk.data.rest.model.sections.RestContentSection
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionSkuScreen

internal object MediaGallerySectionMapper : ContentSectionMapper {
    override fun map(restModel: RestContentSection): ContentSection? {
        return restModel.id?.let { id ->
            ContentSectionSkuScreen(id, ContentSectionType.MEDIA_GALLERY)
        }
    }
}
