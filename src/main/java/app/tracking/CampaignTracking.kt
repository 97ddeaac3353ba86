/*
 * Maps a campaign tracking record to TicsTrackableActions for one ImpressionAction. A single
 * campaign gives one action only if it lists that type. A multiple record gives one action for
 * each of its campaigns that lists it.
 */
package app.tracking

import vallarel.sdk.domain.entities.impressions.CampaignTracking
import vallarel.sdk.domain.entities.impressions.MultipleCampaignTracking
import vallarel.sdk.domain.entities.impressions.SingleCampaignTracking

fun CampaignTracking.buildTrackableActions(
  type: ImpressionAction
): List<TicsTrackableAction>? {
  // A single campaign without the type gives null, whereas a multiple record gives an empty list.
  return when (this) {
    is SingleCampaignTracking -> buildTrackableAction(type)?.let { listOf(it) }
    is MultipleCampaignTracking -> buildMultipleTrackableActions(type)
  }
}

private fun SingleCampaignTracking.buildTrackableAction(type: ImpressionAction): TicsTrackableAction? {
  if (trackableActions.contains(type)) {
    return TicsTrackableAction(tag, type, this.brandTag)
  } else {
    return null
  }
}

private fun MultipleCampaignTracking.buildMultipleTrackableActions(type: ImpressionAction): List<TicsTrackableAction> {
  return campaigns.map { it.buildTrackableAction(type) }.filterNotNull()
}
