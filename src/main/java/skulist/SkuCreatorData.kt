/*
 * Bundles everything SkuListBuilder.buildItems reads to turn content sections into list items;
 * each section type draws on one or more of these fields.
 */
package skulist

import gr.vallarel.ui.sku.vertical.SkuVerticalScreen
import vallarel.sdk.domain.entities.common.PromoBanner
import vallarel.sdk.domain.entities.common.Sponsorship
import vallarel.sdk.domain.entities.media.Media
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.sizes.Size
import vallarel.sdk.domain.entities.sku.Sku
import vallarel.sdk.domain.entities.sku.SkuPreviews
import vallarel.sdk.domain.entities.sku.SkuRecommendations

/**
 * A null skuRecommendations makes both recommendation sections show a skeleton placeholder instead
 * of recommendations.
 */
class SkuCreatorData(
    val sku: Sku,
    val skuSection: List<ContentSection>,
    val skuPreviews: SkuPreviews,
    val media: List<Media>,
    val skuRecommendations: List<SkuRecommendations>?,
    val screenTitle: (SkuVerticalScreen) -> String,
    val shouldShowPrompt: Boolean,
    val sponsorship: Sponsorship?,
    val promoBanner: PromoBanner?,
    val selectedSize: Size?
)
