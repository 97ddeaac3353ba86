/*
 * Serializable model for one log entry, holding its type, send time and lake fields under
 * snake_case JSON keys.
 */
package io

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.moengage.core.internal.model.network.logger.LogRequestField")
data class LogRequestField(
    @SerialName("log_type")
    val logType: String,
    @SerialName("sent_time")
    val sentTime: String,
    @SerialName("lake_fields")
    val lakeFields: LogRequestLakeField
)
