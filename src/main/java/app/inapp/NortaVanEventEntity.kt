/*
 * Plain data record of an event with id, campaignId, time and details.
 */
package app.inapp

data class NortaVanEventEntity(
    val id: Long,
    val campaignId: String,
    val time: Long,
    val details: String
)
