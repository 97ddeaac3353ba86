package app.mapping

import vallarel.sdk.data.rest.model.sections.item.RestContentSectionItem
import vallarel.sdk.data.rest.model.toCampaignTracking
import vallarel.sdk.domain.entities.common.PromoSlider
import vallarel.sdk.domain.entities.common.PromoSliderBanner

/**
 * Maps a promo slider item to a banner; the slider type and the image are required, the tracking
 * and the action are optional.
 */
object PromoSliderMapper {

    fun toPromoSlider(item: RestContentSectionItem): PromoSlider? {
        val attributes = item.attributes ?: return null
        return PromoSliderBanner(
            promoSliderType = attributes.promoSliderType ?: return null,
            image = attributes.image?.toThemedUrlImage() ?: return null,
            campaignTracking = attributes.tracking?.toCampaignTracking(),
            action = item.action?.toAction(),
        )
    }
}
