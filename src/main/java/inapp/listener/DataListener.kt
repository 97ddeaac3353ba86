package inapp.listener

import campaign.data.SelfHandledCampaignData

/**
 * Receives content of a self-handled in-app message for the app to render.
 */
interface DataListener {

  /**
   * This method will be triggered with the content of the message when a self-handled in-app message is received.
   *
   * @param data : Content of the in-app message, passed across to the developer.
   *
   * **/
  fun onData(data: SelfHandledCampaignData)
}
