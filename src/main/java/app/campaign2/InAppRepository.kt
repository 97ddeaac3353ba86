package app.campaign2

import app.model3.Marker
import network.CampaignListRequest
import network.InAppCampaignRequest
import network.InAppEventsRequest
import network.PushOptInRequest
import network.StatRequest

/**
 * Abstraction for InApp data operations.
 *
 * Implementations fetch/upload data from/to remote API endpoints
 * and return domain objects (success) or error states (failure).
 *
 * @see InAppRepositoryImpl for the concrete implementation.
 */
internal interface InAppRepository {

    /**
     * Fetches the payload of an in-app campaign.
     */
    fun fetchCampaigns(request:InAppCampaignRequest): Marker

    /**
     * Fetches a test campaign.
     */
    fun fetchCampaignList(request:InAppCampaignRequest): Marker

    /**
     * Fetches in-app metadata.
     */
    fun fetchInAppMeta(inAppMetaRequest: PushOptInRequest): Marker

    /**
     * Posts the tracked stats to the remote stats endpoint.
     */
    fun postStats(request: StatRequest): Marker

    /**
     * Uploads test in-app events and returns the raw JSON response.
     */
    fun fetchRawResponse(request: InAppEventsRequest): Marker

    /**
     * Fetches the campaigns for a campaign list request.
     */
    fun fetchContextCampaigns(request: CampaignListRequest): Marker

}
