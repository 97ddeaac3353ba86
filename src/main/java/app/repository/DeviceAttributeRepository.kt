/*
 * Declares a contract for inserting, counting, reading in batches and expiring device attribute
 * entities, together with a usage-info string map and a schema version setter.
 */
package app.repository

import entity.DeviceAttributeEntity

internal interface DeviceAttributeRepository {
    fun insertDeviceAttributes(attributes: List<DeviceAttributeEntity>): Int
    fun deleteExpiredAttributes(currentTime: Long): Int
    fun getTotalAttributeCount(): Int
    fun getDeviceAttributeCount(): Int
    fun getDeviceAttributes(batchSize: Int): List<DeviceAttributeEntity>
    fun isAttributeSyncPending(): Boolean
    fun setUsageInfo(usageInfo: Map<String, String>)
    fun getUsageInfo(): Map<String, String>
    fun setSchemaVersion(version: Int)
}
