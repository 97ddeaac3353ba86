package app.campaign2

import app.model3.DataWrapper
import app.model3.Marker
import app.model3.OptionalData
import app.model3.SdkInstance
import entities.ActionEffect
import entities.CampaignInfo
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.jsonObject
import mappers.LocalClipboardManager
import network.CampaignError
import network.CampaignSyncData
import network.InAppMetaResponse
import org.json.JSONObject
import parsing.JsonProvider
import results.ApiError
import results.ApiResponse
import results.SyncOutcome
import sdk.logging.Logger
import types.InAppType

/**
 * Parses API responses from the campaign endpoints into the SDK's domain models.
 *
 * This class is responsible for:
 * - Parsing campaign response payloads into [ActionEffect] objects.
 * - Parsing meta/campaign list responses.
 * - Mapping synced campaign data into [CampaignSyncData].
 * - Parsing success/error responses for stats and test-mode endpoints.
 *
 * The public parse methods return either a [DataWrapper] (success) or [OptionalData]
 * (failure).
 */
class InAppResponseParser(private val sdkInstance: SdkInstance) {

    private val tag = "InApp_9.6.1_Parser"

    /**
     * Parses the [JSONObject] from the campaign payload into an [ActionEffect].
     *
     * Dispatches to [CampaignPayloadMapper] based on the `inapp_type` field
     * ([InAppType.HTML] or [InAppType.NATIVE]).
     *
     * Throws if the `inapp_type` field is missing or unknown; exceptions from the
     * mapper propagate to the caller.
     */
    private fun parseCampaignResponse(response: JSONObject): DataWrapper<ActionEffect> {
        val mapper = CampaignPayloadMapper()
        // InAppType.valueOf throws IllegalArgumentException for any name outside the enum, and
        // getString throws when the key is absent, so both cases reach the caller's catch instead
        // of picking a mapper.
        val payload = when (InAppType.valueOf(response.getString("inapp_type"))) {
            InAppType.HTML -> mapper.mapHtml(response)
            InAppType.NATIVE -> mapper.mapNative(response)
        }
        return DataWrapper(payload)
    }

    /**
     * Parses a list of raw campaign JSON objects into [CampaignInfo] domain models.
     *
     * Each JSON element is:
     * 1. Logged.
     * 2. Converted to [CampaignInfo] via [LocalClipboardManager.toCampaignInfo].
     *
     * Individual element failures are logged and skipped — they do not stop the loop.
     * Returns an empty list if [campaigns] is empty or if the entire transformation fails.
     */
    internal fun parseCampaigns(campaigns: JsonArray): List<CampaignInfo> = try {
        // Returning early inside the try skips the per-element logging and mapper creation; the
        // caller still gets an empty list.
        if (campaigns.isEmpty()) {
            return emptyList()
        }
        campaigns.forEach { module ->
            Logger.print { "$tag \n $module" }
        }
        val mapper = LocalClipboardManager()
        // mapNotNull drops elements that failed to map, so the result can be shorter than the
        // input but never holds a null; one bad campaign does not cost the others.
        campaigns.mapNotNull { campaignJson ->
            try {
                mapper.toCampaignInfo(campaignJson.jsonObject)
            } catch (throwable: Throwable) {
                sdkInstance.logger.print(1, throwable) { "$tag campaignEntitiesFromJson() : " }
                null
            }
        }
    } catch (throwable: Throwable) {
        // Reached only by failures outside a single element's conversion, such as the logging
        // pass; the whole batch is then reported as empty.
        sdkInstance.logger.print(1, throwable) { "$tag campaignEntitiesFromJson() : " }
        emptyList()
    }

    /**
     * Parses the result from the raw campaign payload request.
     *
     *
     * Returns [DataWrapper] with the mapped [ActionEffect] on success,
     * or [OptionalData] with a [CampaignError] on parse/network failure.
     */
    fun parseInAppResponse(response: SyncOutcome): Marker = when (response) {
        is ApiError -> OptionalData(CampaignError(response.code, response.body, false))
        is ApiResponse -> try {
            parseCampaignResponse(JSONObject(response.body))
        } catch (throwable: Throwable) {
            sdkInstance.logger.print(1, throwable) { "$tag campaignFromResponse() : " }
            // The request itself succeeded, so the error keeps 200 as its code and sets the flag
            // to true to mark a body that could not be parsed, unlike the false used for network
            // errors.
            OptionalData(CampaignError(200, response.body, true))
        }
    }


    /**
     * Parses the result from the meta/campaign-list request.
     *
     *
     * Returns [DataWrapper] with the mapped meta data on success,
     * or [OptionalData] with an error message or a [CampaignError] on failure.
     */
    fun parseMetaResponse(response: SyncOutcome): Marker = when (response) {
        is ApiError -> when (response.code) {
            -100 -> {
                // -100 is handled as the no-connection case; any other code outside 500..599 falls
                // through to the same message.
                OptionalData("No Internet Connection.\n Please connect to internet and try again.")
            }

            in 500..599 -> {
                OptionalData("Could not reach MoEngage Server.\n Please try again or contact MoEngage Support.")
            }

            else -> OptionalData("No Internet Connection.\n Please connect to internet and try again.")
        }

        is ApiResponse -> {
            try {
                val jObj = JSONObject(response.body)
                val mapper = CampaignPayloadMapper()
                val metaCampaignInfo = mapper.mapMeta(jObj)
                DataWrapper(metaCampaignInfo)
            } catch (throwable: Throwable) {
                sdkInstance.logger.print(1, throwable) { "$tag campaignsFromResponse() : " }
                // Same shape as the campaign payload failure: status 200, raw body kept, parse
                // flag true.
                OptionalData(CampaignError(200, response.body, true))
            }
        }

    }

    /**
     * Maps the raw [InAppMetaResponse] into a domain [CampaignSyncData].
     *
     * Delegates campaign parsing to [parseCampaigns] and copies sync interval
     * and global delay.
     */
    fun mapCampaignResponse(inAppResponse: InAppMetaResponse): CampaignSyncData {
        return inAppResponse.run {
            CampaignSyncData(parseCampaigns(campaigns), syncInterval, globalDelay)
        }
    }

    /**
     * Parses the result from the serialized meta request into [CampaignSyncData].
     *
     *
     * Returns [DataWrapper] on success, [OptionalData] on network failure.
     */
    fun parseSerializedResponse(response: SyncOutcome): Marker = when (response) {
        is ApiError -> OptionalData()
        is ApiResponse -> {
            // Decoding is not wrapped in a try, so a malformed body throws out of this method
            // instead of becoming OptionalData.
            val builder = JsonProvider.config()
                .decodeFromString(InAppMetaResponse.serializer(), response.body)
            DataWrapper(mapCampaignResponse(builder))
        }
    }

    /**
     * Parses the result from the stats upload.
     *
     *
     * Returns [DataWrapper] on success, [OptionalData] on failure.
     */
    fun parseSuccessResponse(response: SyncOutcome): Marker = when (response) {
        is ApiResponse -> DataWrapper(true)
        is ApiError -> OptionalData()
    }

    /**
     * Generic response parser used by the test-mode campaign fetch.
     *
     * Maps the HTTP status code of an error:
     * - `-100` -> no internet message
     * - `500–599` -> server error message
     * - `400–499` -> `"description"` from the JSON body
     * - Other -> no internet message
     *
     * Returns [DataWrapper] with parsed [ActionEffect] on success,
     * or [OptionalData] with an error message string on failure.
     */
    fun parseResponse(response: SyncOutcome): Marker = when (response) {
        is ApiError -> when (response.code) {
            -100 -> {
                OptionalData("No Internet Connection.\n Please connect to internet and try again.")
            }

            in 500..599 -> {
                OptionalData("Could not reach MoEngage Server.\n Please try again or contact MoEngage Support.")
            }

            in 400..499 -> {
                // A 4xx body that is not JSON, or lacks "description", throws from here rather
                // than yielding an error message.
                val jObj = JSONObject(response.body)
                OptionalData(jObj.getString("description"))
            }

            else -> OptionalData("No Internet Connection.\n Please connect to internet and try again.")
        }

        is ApiResponse -> {
            // Unlike parseInAppResponse, a parse failure here is not caught and propagates to the
            // caller.
            parseCampaignResponse(JSONObject(response.body))
        }
    }

    /**
     * Generic JSON-object parser used by the test-mode in-app events upload.
     *
     * Maps error status codes like [parseMetaResponse] and returns:
     * - [DataWrapper] with the raw [JSONObject] on success.
     * - [OptionalData] with an error message string on failure.
     */
    fun parseJsonObjectResponse(response: SyncOutcome): Marker = when (response) {
        is ApiError -> when (response.code) {
            -100 -> {
                OptionalData("No Internet Connection.\n Please connect to internet and try again.")
            }

            in 500..599 -> {
                OptionalData("Could not reach MoEngage Server.\n Please try again or contact MoEngage Support.")
            }

            else -> OptionalData("No Internet Connection.\n Please connect to internet and try again.")
        }

        is ApiResponse -> {
            // The body is returned unmapped; invalid JSON throws JSONException to the caller.
            val res = JSONObject(response.body)
            DataWrapper(res)
        }
    }
}
