/*
 * Parcelable SKU list item wrapping a single Banner, compared by value.
 */
package gr.vallarel.ui.sku.vertical.adapter.presentation

import kotlinx.parcelize.Parcelize
import vallarel.sdk.domain.entities.sku.Banner

@Parcelize
data class BannerItem(
    val bannerItem: Banner
) : SkuListItem()
