package entity

/**
 * A crash already sent, kept by its hash with the time it was synced; id -1 marks a row not yet
 * written.
 */
data class SyncedCrashEntity(
    val id: Int,
    val crashHash: String,
    val syncDetails: Long,
)
