/*
 * Content item with a themed image and optional tracking; action is null unless an implementer
 * overrides it.
 */
package vallarel.sdk.domain.entities.common

import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.impressions.CampaignTracking

interface PromoSlider : ContentSectionItem {
    val image: ThemedUrlImage
    val campaignTracking: CampaignTracking?
    override val action: Action?
        get() = null
}
