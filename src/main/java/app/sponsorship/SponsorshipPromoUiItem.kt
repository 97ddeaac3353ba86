package app.sponsorship

import vallarel.sdk.domain.entities.common.SponsorshipImage
import vallarel.sdk.domain.entities.common.ThemedBadge

/** UI model shared by the sponsorship-promo placements. */
data class SponsorshipPromoUiItem(
    val images: List<SponsorshipImage>,
    val impressionUrl: String,
    val clickUrl: String,
    val advertisingBadge: ThemedBadge?,
)
