/*
 * Serializable retry debug record holding a retry count and a JSON array of retry reasons, under
 * the keys r_c and r_r.
 */
package brilebex

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonArray

@Serializable
@SerialName("com.moengage.campaigns.core.internal.model.ulink.BrileBexClickDebugMetaData")
data class BrileBexClickDebugMetaData(
    @SerialName("r_c") val retryCount: Int,
    @SerialName("r_r") val retryReason: JsonArray
)
