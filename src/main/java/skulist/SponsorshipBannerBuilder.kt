/*
 * Copies a sponsorship's images, tracking URLs and badge into a banner item, returning null when
 * there is no sponsorship.
 */
package skulist

import gr.vallarel.ui.sku.vertical.adapter.presentation.SectionSponsorshipBannerItem
import gr.vallarel.ui.sku.vertical.adapter.presentation.SkuListItem
import sku.ui.isLargeImage
import vallarel.sdk.domain.entities.common.Sponsorship
import vallarel.sdk.domain.entities.sku.GalleryConfig

internal class SponsorshipBannerBuilder(
    private val sponsorship: Sponsorship?,
    private val galleryConfig: GalleryConfig?
) {
    fun buildBannerItem(): SkuListItem? {
        return sponsorship?.let {
            // isImageDrivenSku comes from the isLargeImage extension, which is called directly on
            // the nullable galleryConfig, so the extension itself deals with a missing config.
            SectionSponsorshipBannerItem(
                images = it.images,
                impressionUrl = it.impressionUrl,
                clickUrl = it.clickUrl,
                advertisingBadge = it.advertisingBadge,
                isImageDrivenSku = galleryConfig.isLargeImage
            )
        }
    }
}
