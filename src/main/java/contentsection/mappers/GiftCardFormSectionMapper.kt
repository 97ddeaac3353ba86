/*
 * Converts a REST content section into a ContentSectionSkuScreen typed GIFT_CARD_FORM, carrying
 * over only the id. With a null id the result is null.
 */
package contentsection.mappers

import app.home.sections.ContentSectionType
import app.section.mapper.ContentSectionMapper
import vallarel.sdk.data.rest.model.sections.RestContentSection
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionSkuScreen

internal object GiftCardFormSectionMapper : ContentSectionMapper {

    override fun map(restModel: RestContentSection): ContentSection? {
        val id = restModel.id ?: return null
        return ContentSectionSkuScreen(id, ContentSectionType.GIFT_CARD_FORM)
    }
}
