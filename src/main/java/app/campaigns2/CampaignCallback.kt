/*
 * Callback contract for campaign outcomes: loaded campaigns, eligible campaigns by id, and
 * failures with reason and affected ids.
 */
package app.campaigns2

import app.model3.Event

internal interface CampaignCallback {
    fun onCampaignsLoaded(campaigns: Map<String, EnrichedEvent>)
    fun onEligibleCampaigns(eligibleCampaigns: Map<String, Event>)
    fun onCampaignFailed(campaignFailureReason: CampaignFailureReason, campaignIds: Set<String>)
}
