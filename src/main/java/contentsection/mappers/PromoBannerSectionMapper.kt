/*
 * Maps a REST content section to a ContentSectionSkuScreen typed PROMO_BANNER, keeping only its
 * id. Other fields of the model are ignored, and a null id returns null.
 */
package contentsection.mappers

import app.home.sections.ContentSectionType
import app.section.mapper.ContentSectionMapper
import vallarel.sdk.data.rest.model.sections.RestContentSection
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionSkuScreen

internal object PromoBannerSectionMapper : ContentSectionMapper {

    override fun map(restModel: RestContentSection): ContentSection? {
        val id = restModel.id ?: return null
        return ContentSectionSkuScreen(id = id, skuSectionType = ContentSectionType.PROMO_BANNER)
    }
}
