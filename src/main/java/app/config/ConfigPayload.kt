package app.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Represents a common model for the following properties:
 * 1. Query parameters
 * 2. Request body Meta
 */
@Serializable
@SerialName("com.moengage.core.internal.model.network.config.ConfigPayload")
data class ConfigPayload(
    @SerialName("query_params")
    val queryParams: JsonObject,
    val meta: ConfigMeta? = null
)
