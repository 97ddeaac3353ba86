package gr.vallarel.ui.sku.vertical

import vallarel.sdk.domain.entities.impressions.CampaignTracking

class CampaignTrackingCoroutine(
  val fragment: SkuVerticalFragment,
  val tracking: CampaignTracking
) {
  suspend fun run() {
    // Passes the tracking straight to the page's tics strategy with no attachment check.
    fragment.ticsStrategy.handleTrackingAction(tracking)
  }
}
