package app.campaign2

import app.model3.Marker
import app.model3.SdkInstance
import network.CampaignListRequest
import network.InAppCampaignRequest
import network.InAppEventsRequest
import network.PushOptInRequest
import network.StatRequest

/**
 * Concrete implementation of [InAppRepository].
 *
 * Acts as the mediator between the data/network layer and higher-level handlers.
 * Delegates HTTP calls to [CampaignApiClient] and parses responses via [InAppResponseParser].
 *
 * Each method maps one-to-one with an [InAppRepository] operation:
 * - [fetchCampaigns] → campaign payload
 * - [fetchCampaignList] → test campaign fetch
 * - [fetchInAppMeta] → serialized meta fetch
 * - [postStats] → stats upload
 * - [fetchRawResponse] → test in-app events upload with raw JSON response
 * - [fetchContextCampaigns] → campaign list
 */
internal class InAppRepositoryImpl(
    private val sdkInstance: SdkInstance,
    private val apiManager: CampaignApiClient
) : InAppRepository {

    /**
     * One parser is shared by every call and uses the same SDK instance for its logging.
     */
    private val parser = InAppResponseParser(sdkInstance)

    override fun fetchCampaigns(request: InAppCampaignRequest): Marker = 
        parser.parseInAppResponse(apiManager.fetchCampaignPayload2(request))

    /**
     * The test-campaign fetch uses parseResponse, so 4xx errors surface the server's "description"
     * text.
     */
    override fun fetchCampaignList(request: InAppCampaignRequest): Marker =
        parser.parseResponse(apiManager.fetchTestCampaign2(request))

    /**
     * Meta is decoded through the serializer path; any network error yields an empty OptionalData
     * with no message.
     */
    override fun fetchInAppMeta(inAppMetaRequest: PushOptInRequest): Marker =
        parser.parseSerializedResponse(apiManager.fetchCampaignMeta2(inAppMetaRequest))

    /**
     * Any successful response counts as true; the body is not read.
     */
    override fun postStats(request: StatRequest): Marker =
        parser.parseSuccessResponse(apiManager.uploadStats2(request))

    override fun fetchRawResponse(request: InAppEventsRequest): Marker = 
        parser.parseJsonObjectResponse(apiManager.uploadNortaVanEvents2(request))
    
    /**
     * The campaign list is parsed with the meta parser, which turns network errors into
     * user-facing message strings.
     */
    override fun fetchContextCampaigns(request: CampaignListRequest): Marker =
        parser.parseMetaResponse(apiManager.fetchCampaignsPayload2(request))

}
