/*
 * Maps a REST content section into a promo slider section. Items are converted through
 * createContentSectionItems, with PromoSliderMapper as the per-item converter.
 */
package app.section.mapper

import app.mapping.PromoSliderMapper
import vallarel.sdk.data.rest.model.sections.RestContentSection
import vallarel.sdk.data.rest.model.sections.item.RestContentSectionItem
import vallarel.sdk.data.rest.model.toCampaignTracking
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionPromoSlider
import app.section.items.createContentSectionItems

object PromoSliderSectionMapper : ContentSectionMapper {
    override fun map(restModel: RestContentSection): ContentSection? {
        // A null id, or a null result from createContentSectionItems, makes the section null.
        // Title, description and campaign tracking are optional.
        return ContentSectionPromoSlider(
            id = restModel.id ?: return null,
            items = createContentSectionItems(restModel, ::toPromoSlider) ?: return null,
            title = restModel.title?.toProgressiveText(),
            description = restModel.description?.toProgressiveText(),
            campaignTracking = restModel.campaignTracking?.toCampaignTracking(),
        )
    }

    /**
     * Wraps PromoSliderMapper.toPromoSlider so that it can be passed as ::toPromoSlider, the
     * converter given to createContentSectionItems above.
     */
    private fun toPromoSlider(item: RestContentSectionItem) = PromoSliderMapper.toPromoSlider(item)
}
