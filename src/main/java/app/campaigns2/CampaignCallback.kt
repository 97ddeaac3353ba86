package app.campaigns2

import app.model3.Event

/**
 * Receives campaign results: loaded campaigns, eligible ones keyed by id, or failures grouped by
 * reason.
 */
internal interface CampaignCallback {
    fun onCampaignsLoaded(campaigns: MutableMap<String, EnrichedEvent>)
    fun onEligibleCampaigns(eligibleCampaigns: MutableMap<String, Event>)
    fun onCampaignFailed(campaignFailureReason: CampaignFailureReason, campaignIds: MutableSet<String>)
}
