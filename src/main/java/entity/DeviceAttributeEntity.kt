package entity

/**
 * One stored device attribute with its data type, the time it was tracked and its sync status.
 */
data class DeviceAttributeEntity(
    val name: String,
    val value: String,
    val dataType: String,
    val trackedTime: Long,
    val syncStatus: Int,
)
