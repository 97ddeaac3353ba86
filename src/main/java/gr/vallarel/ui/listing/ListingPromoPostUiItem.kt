package gr.vallarel.ui.listing

import campaigns.CampaignsCardUiItem
import vallarel.sdk.domain.entities.common.ProgressiveText

/**
 * Ui item for a promotional post in a listing
 */
data class ListingPromoPostUiItem(
    val title: ProgressiveText,
    val subTitle: ProgressiveText,
    val iconUrl: String?,
    val countDownLabel: CampaignsCardUiItem?,
    val shouldShowTooltip: Boolean
)
