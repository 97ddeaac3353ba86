package network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Metadata associated with test in-app events.
 *
 * @param appState The state of the app.
 * @param requestTime The time of the request.
 */
@Serializable
@SerialName("com.moengage.inapp.internal.model.network.NortaVanMetaData")
public data class NortaVanMetaData(
    val appState: String,
    @SerialName("request_time")
    val requestTime: String
)
