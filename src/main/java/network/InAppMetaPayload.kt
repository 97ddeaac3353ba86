/*
 * Serializable body with required query parameters and user session attributes, plus optional test
 * data and identifiers.
 */
package network

import app.model3.InSessionAttributes
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import request.Identifiers

/**
 * The SerialName values fix the snake_case JSON keys, so renaming a Kotlin property does not
 * change the encoded field names.
 */
@Serializable
@SerialName("com.moengage.inapp.internal.model.network.InAppMetaPayload")
internal data class InAppMetaPayload(
    @SerialName("query_params")
    val queryParams: JsonObject,
    @SerialName("test_data")
    val testData: JsonObject? = null,
    @SerialName("user_session_attributes")
    val userSessionAttributes: InSessionAttributes,
    val identifiers: Identifiers? = null
)
