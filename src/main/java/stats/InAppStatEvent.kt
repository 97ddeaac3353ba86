/*
 * Timestamped stat event serialized with short keys t and cids; campaign ids default to an empty
 * list.
 */
package stats

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.moengage.inapp.internal.model.stats.InAppStatEvent")
data class InAppStatEvent(
    @SerialName("t")
    val timeStamp: String,

    @SerialName("cids")
    val campaignIds: List<String> = listOf(),
)
