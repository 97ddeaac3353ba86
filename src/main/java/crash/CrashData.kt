package crash

/**
 * Represents a data model for a crash.
 *
 * @property id Identifier of the crash.
 * @property trace The stack trace of the crash.
 * @property time The time of the crash.
 * @property crashId Identifier of the crash.
 */
data class CrashData(val id: Int, val trace: String, val time: Long, val crashId: String)
