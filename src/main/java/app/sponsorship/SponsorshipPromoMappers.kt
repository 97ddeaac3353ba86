package app.sponsorship

import gr.vallarel.ui.sku.vertical.adapter.presentation.SectionSponsorshipBannerItem

import vallarel.sdk.domain.entities.common.Sponsorship

/** Maps a section sponsorship-banner item to the common UI model. */
internal fun SectionSponsorshipBannerItem.sectionBannerToPromoItem() =
    SponsorshipPromoUiItem(images, impressionUrl, clickUrl, advertisingBadge)

/** Maps a sponsorship to the common UI model. */
internal fun Sponsorship.sponsorshipToPromoItem() =
    SponsorshipPromoUiItem(images, impressionUrl, clickUrl, advertisingBadge)
