package entity

/**
 * One stored crash row: id -1 marks a crash not yet written, so the database assigns the id.
 */
data class CrashDataEntity(
    val id: Int,
    val crashId: String,
    val crashTime: Long,
    val trace: String,
)
