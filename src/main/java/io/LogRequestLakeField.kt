/*
 * Serializable body of a log entry with a message, optional structured data and optional trace,
 * both of which default to null.
 */
package io

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
@SerialName("com.moengage.core.internal.model.network.logger.LogRequestLakeField")
data class LogRequestLakeField(
    @SerialName("msg")
    val message: String,
    @SerialName("object_data")
    val logData: List<Map<String, JsonElement>>? = null,
    val trace: String? = null
)
