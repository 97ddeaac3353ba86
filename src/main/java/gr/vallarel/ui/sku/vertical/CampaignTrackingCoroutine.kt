package gr.vallarel.ui.sku.vertical

import vallarel.sdk.domain.entities.impressions.CampaignTracking

class CampaignTrackingCoroutine(
  val fragment: SkuVerticalFragment,
  val tracking: CampaignTracking
) {
  suspend fun run() {
    // Passes the tracking straight to the cart view model with no attachment check.
    fragment.getCartViewModel().handleTrackingAction(tracking)
  }
}
