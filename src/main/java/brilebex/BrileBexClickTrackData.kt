/*
 * Serializable click-tracking data that writes the campaign info under the key moeq and the click
 * time under timestamp.
 */
package brilebex

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.moengage.campaigns.core.internal.model.ulink.BrileBexClickTrackData")
data class BrileBexClickTrackData(
    @SerialName("moeq") val campaignInfo: String,
    @SerialName("timestamp") val clickTimestamp: Long
)
