/*
 * Turns a REST content section into a promo banner section that holds at least one converted item
 * and optional campaign tracking.
 */
package app.section.mapper

import app.mapping.PromoBannerMapper
import vallarel.sdk.data.rest.model.sections.RestContentSection
import vallarel.sdk.data.rest.model.toCampaignTracking
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionPromoBanner

/**
 * Maps a [RestContentSection] with type `promo` to a [ContentSectionPromoBanner].
 *
 * Uses [PromoBannerMapper] to convert each item.
 */
object PromoBannerSectionMapper : ContentSectionMapper {
    override fun map(restModel: RestContentSection): ContentSection? {
        // Null items are dropped, and so are items for which toPromoBannerSectionItem yields null.
        // A missing id, or an item list that is absent or empty after dropping, returns null.
        return ContentSectionPromoBanner(
            id = restModel.id ?: return null,
            items = restModel.items
                ?.mapNotNull { it?.let { item -> PromoBannerMapper.toPromoBannerSectionItem(item) } }
                ?.takeIf { it.isNotEmpty() }
                ?: return null,
            campaignTracking = restModel.campaignTracking?.toCampaignTracking(),
        )
    }
}
