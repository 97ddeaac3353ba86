package app.mapping

import vallarel.sdk.data.rest.model.sections.item.RestContentSectionItem
import vallarel.sdk.data.rest.model.toCampaignTracking
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.section.item.BrandDiscoveryAd
import vallarel.sdk.router.RouteKey

/**
 * Maps a brand discovery ad. Title, brand logo (the icon), image, advertising badge and route are
 * required; the campaign tracking is optional.
 */
fun RestContentSectionItem.toBrandDiscoveryAd(): BrandDiscoveryAd? {
    val attributes = attributes ?: return null
    return BrandDiscoveryAd(
        title = attributes.title?.toProgressiveText() as? GarneBex ?: return null,
        brandLogo = UrlImage.create(attributes.lightIconUrl) ?: return null,
        image = UrlImage.create(attributes.imageUrl) ?: return null,
        advertisingBadge = attributes.badge?.toThemedBadge() ?: return null,
        campaignTracking = attributes.tracking?.toCampaignTracking(),
        action = action?.toAction() as? RouteKey ?: return null,
    )
}
