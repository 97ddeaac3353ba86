/*
 * Serializable meta response that holds raw campaign JSON, a sync interval and a minimum delay
 * between in-apps.
 */
package network

import defaults.Defaults
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonArray

/**
 * Only globalDelay has no default, so decoding fails without min_delay_btw_inapps, while a missing
 * sync_interval becomes -1.
 */
@Serializable
@SerialName("com.moengage.inapp.internal.model.network.InAppMetaResponse")
data class InAppMetaResponse(
    val campaigns: JsonArray = Defaults.campaigns(),
    @SerialName("sync_interval")
    val syncInterval: Long = -1,
    @SerialName("min_delay_btw_inapps")
    val globalDelay: Long,
)
