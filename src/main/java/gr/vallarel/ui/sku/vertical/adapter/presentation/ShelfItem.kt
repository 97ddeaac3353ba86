package gr.vallarel.ui.sku.vertical.adapter.presentation

import kotlinx.parcelize.Parcelize
import vallarel.sdk.domain.entities.impressions.CampaignTracking
import vallarel.sdk.domain.entities.sku.SkuScreenLayout

/**
 * a data class for the recyclerview representation of a shelf.
 */
@Parcelize
data class ShelfItem(val items: List<OnShelfItem>,
                     val screenLayout: SkuScreenLayout,
                     val campaignTracking: CampaignTracking?) : SkuListItem()
