/*
 * Serializable request body that pairs a list of log entries with query parameters, which are kept
 * as a free-form JSON object.
 */
package io

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
@SerialName("com.moengage.core.internal.model.network.logger.LogRequestPayload")
data class LogRequestPayload(
    val logs: List<LogRequestField>,
    @SerialName("query_params")
    val queryParams: JsonObject
)
