package inapp.listener

import campaign.data.SelfHandledCampaignsData

/**
 * Receives self-handled campaigns in one batch.
 */
internal interface CampaignListener {

  /**
   * This method will be triggered when the campaigns are received.
   *
   * @param campaigns : The received campaigns, passed across to the developer.
   *
   * **/
  fun onCampaignsReceived(campaigns: SelfHandledCampaignsData)
}
