/*
 * Parcelable thumbnail variation that pairs a listing SKU with its parent's id and nullable
 * SkuContext; isSelected overrides the base property and is also passed to
 * ThumbnailVariationItem's constructor.
 */
package gr.vallarel.ui.home.adapters

import gr.vallarel.ui.listing.adapters.presentation.ThumbnailVariationItem

import kotlinx.parcelize.Parcelize

import vallarel.sdk.domain.entities.section.ContentSectionListingSku
import vallarel.sdk.domain.entities.sku.SkuContext

@Parcelize
data class ContentSectionListingSkuVariation(
    val parentId: Long,
    val parentSkuContext: SkuContext?,
    val sku: ContentSectionListingSku,
    override val isSelected: Boolean
) : ThumbnailVariationItem(isSelected)
