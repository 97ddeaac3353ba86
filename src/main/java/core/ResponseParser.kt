package core

import api.ApiError
import api.ApiResponse
import api.SyncOutcome
import config.ConfigApiResponse
import sdk.logging.Logger
import app.model3.DataWrapper
import app.model3.Marker
import app.model3.OptionalData
import network.getErrorDetails
import result.AgentFactory

/**
 * Parses responses of the config API.
 *
 * It also builds the result for API errors, providing the relevant error details.
 */
internal class ResponseParser {

    private val tag = "Core_ResponseParser"

    /**
     * Parses the config API response and returns a [Marker].
     *
     * If the [SyncOutcome] is an [ApiResponse], it returns a [DataWrapper]
     * containing the [ConfigApiResponse].
     * If it is an [ApiError], or if any exception occurs during parsing, an [OptionalData] is returned.
     *
     * @param response The API response, of type [SyncOutcome] to be parsed.
     * @return A [Marker] containing either the [ConfigApiResponse] or an error if the response
     *         cannot be successfully parsed.
     */
    fun parseConfigApiResponse(response: SyncOutcome): Marker {
        // Any exception while building ConfigApiResponse, not only an ApiError, falls back to an
        // empty OptionalData, so callers cannot tell a parse failure from an API error.
        try {
            return when (response) {
                is ApiResponse -> DataWrapper(ConfigApiResponse(response.data))

                is ApiError -> OptionalData()
            }
        } catch (exception: Throwable) {
            Logger.print(1, exception) { "$tag parseConfigApiResponse() : " }
        }
        return OptionalData()
    }

    /**
     * The when is exhaustive over SyncOutcome, so adding a new subtype makes this fail to compile
     * until it is handled.
     */
    fun isSuccessResponse(response: SyncOutcome): Boolean {
        return when (response) {
            is ApiResponse -> true

            is ApiError -> false
        }
    }

    /**
     * An ApiResponse always maps to success; only an ApiError other than code -1 yields a failure
     * carrying its code, message and details.
     */
    fun buildFailureResult(response: SyncOutcome): AgentFactory {
        return when (response) {
            is ApiResponse -> AgentFactory(true)

            is ApiError -> {
                // An error code of -1 is reported as success.
                if (response.code == -1) {
                    return AgentFactory(true)
                }
                AgentFactory(false, response.code, response.errorMessage, getErrorDetails(response))
            }
        }
    }
}
