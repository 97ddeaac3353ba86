package entity

import kotlinx.serialization.json.JsonObject

/**
 * One stored batch of in-app delivery stats; id -1 marks a stat not yet written, so the database
 * assigns the id.
 */
data class Stat(
    val id: Long,
    val timestamp: Long,
    val requestId: String,
    val payload: JsonObject,
    val version: Int,
)
