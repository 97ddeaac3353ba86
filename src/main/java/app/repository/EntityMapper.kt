/*
 * Converts between database rows and entity objects in both directions: cursorTo functions read
 * the current row of a Cursor by column position, and ToContentValues functions build the
 * column-name map used for insert and update. Text payloads such as user and device attribute
 * values, batch data, data point details, inbox messages and key-value values pass through
 * CryptoUtils.encryptValue on the way in and decryptValue on the way out, using the held context
 * and sdkInstance. Crash and synced crash fields are stored without encryption. Where an entity
 * carries an id of -1, the _id column is left out so the database assigns one.
 */
package app.repository

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import app.model3.DeviceAttribute
import app.model3.SdkInstance
import attribute.AttributeLevel
import entity.BatchEntity
import entity.CrashDataEntity
import entity.DataPointEntity
import entity.DeviceAttributeEntity
import entity.InboxEntity
import entity.KeyValueEntity
import entity.SyncedCrashEntity
import entity.UserAttribute2
import storage.migration.CryptoUtils

internal class EntityMapper(private val context: Context , private val sdkInstance: SdkInstance) {

    /**
     * Column 0 is not read; name, value, last_tracked_time, datatype and attribute_level must sit
     * at positions 1 to 5, and AttributeLevel.valueOf throws IllegalArgumentException if the
     * stored text is not an exact constant name.
     */
    fun cursorToUserAttribute(cursor: Cursor): UserAttribute2 = UserAttribute2(
        name = cursor.getString(1),
        value =CryptoUtils.decryptValue(context,sdkInstance,cursor.getString(2)),
        lastTrackedTime = cursor.getLong(3),
        dataType = cursor.getString(4),
        attributeLevel = AttributeLevel.valueOf(cursor.getString(5))
    )

    // User Attr
    fun userAttributeToContentValues(userAttributeEntity: UserAttribute2): ContentValues = ContentValues().apply {
        put("name", userAttributeEntity.name)
        put("value", CryptoUtils.encryptValue(context,sdkInstance,userAttributeEntity.value))
        put("last_tracked_time", userAttributeEntity.lastTrackedTime)
        put("datatype", userAttributeEntity.dataType)
        // Stored as the enum constant's name so cursorToUserAttribute can rebuild it with valueOf.
        put("attribute_level" , userAttributeEntity.attributeLevel.name)
    }


    // Batch Entity
    fun cursorToBatchEntity(cursor: Cursor): BatchEntity = BatchEntity(
        batchId = cursor.getLong(0),
        batch = CryptoUtils.decryptValue(context,sdkInstance,cursor.getString(1)),
        retryCount = cursor.getInt(2),
        retryReason = cursor.getString(3) ?: "[]"
    )

    fun batchToContentValues(batchEntity: BatchEntity): ContentValues = ContentValues().apply {
        // A batchId of -1 marks an unsaved batch, so _id is omitted and insert gets a new row id;
        // any other id is written explicitly.
        if (batchEntity.batchId != -1L) put("_id", batchEntity.batchId)
        put("batch_data", CryptoUtils.encryptValue(context,sdkInstance,batchEntity.batch))
        put("retry_count", batchEntity.retryCount)
        // Written as given; when read back, a null retry_reason column becomes "[]".
        put("retry_reason", batchEntity.retryReason)
    }


    // Crash Data Entity
    fun cursorToCrashData(cursor: Cursor): CrashDataEntity = CrashDataEntity(
        id = cursor.getInt(0),
        crashId = cursor.getString(1),
        crashTime = cursor.getLong(2),
        trace = cursor.getString(3)
    )

    fun crashDataToContentValues(crashDataEntity: CrashDataEntity): ContentValues = ContentValues().apply {
        if (crashDataEntity.id != -1) put("_id", crashDataEntity.id)
        // Kept in plain text, which is what lets an equality match on the trace column find it
        // later.
        put("trace", crashDataEntity.trace)
        put("crash_time", crashDataEntity.crashTime)
        put("crash_id", crashDataEntity.crashId)
    }


    // Data Point Entity
    fun cursorToDataPoint(cursor: Cursor): DataPointEntity = DataPointEntity(
        id = cursor.getLong(0),
        gTime = cursor.getLong(1),
        details = CryptoUtils.decryptValue(context,sdkInstance,cursor.getString(2))
    )

    fun dataPointToContentValues(dataPoint: DataPointEntity): ContentValues = ContentValues().apply {
        // Same -1 rule as batches, here on a Long id.
        if (dataPoint.id != -1L) put("_id", dataPoint.id)
        put("gtime", dataPoint.gTime)
        put("details", CryptoUtils.encryptValue(context,sdkInstance,dataPoint.details))
    }

    // Device Attributes
    fun cursorToDeviceAttribute(cursor: Cursor): DeviceAttribute = DeviceAttribute(
        attributeName = cursor.getString(1),
        attributeValue = CryptoUtils.decryptValue(context,sdkInstance,cursor.getString(2))
    )

    fun deviceAttributeToContentValues(deviceAttribute: DeviceAttribute): ContentValues = ContentValues().apply {
        put("attribute_name", deviceAttribute.attributeName)
        // Only the value is encrypted; cursorToDeviceAttribute reads name and value back from
        // positions 1 and 2.
        put("attribute_value", CryptoUtils.encryptValue(context,sdkInstance,deviceAttribute.attributeValue))
    }

    /**
     * Positions do not follow argument order: tracked_time is read from 3 and datatype from 4, so
     * the projection must be name, value, tracked_time, datatype, sync_status at 1 to 5.
     */
    fun cursorToDeviceAttributeEntity(cursor: Cursor): DeviceAttributeEntity = DeviceAttributeEntity(
        name = cursor.getString(1),
        value = CryptoUtils.decryptValue(context,sdkInstance,cursor.getString(2)),
        dataType = cursor.getString(4),
        trackedTime = cursor.getLong(3),
        syncStatus = cursor.getInt(5)
    )

    fun deviceAttributeEntityToContentValues(deviceAttributeEntity: DeviceAttributeEntity): ContentValues = ContentValues().apply {
        put("name", deviceAttributeEntity.name)
        put("value", CryptoUtils.encryptValue(context,sdkInstance,deviceAttributeEntity.value))
        put("tracked_time", deviceAttributeEntity.trackedTime)
        put("datatype", deviceAttributeEntity.dataType)
        put("sync_status", deviceAttributeEntity.syncStatus)
    }

    fun inboxEntityToContentValues(inboxEntity: InboxEntity): ContentValues = ContentValues().apply {
        if (inboxEntity.id != -1L) put("_id", inboxEntity.id)
        // Only the message text is encrypted; the other inbox fields are stored as given.
        put("msg", CryptoUtils.encryptValue(context,sdkInstance,inboxEntity.message))
        put("gtime", inboxEntity.gTime)
        put("msgclicked", inboxEntity.clickStatus)
        put("msgttl", inboxEntity.ttl)
        put("msg_tag", inboxEntity.tag)
        put("campaign_id", inboxEntity.campaignId)
    }



    // Key Value Entity
    fun cursorToKeyValue(cursor: Cursor): KeyValueEntity = KeyValueEntity(
        id = cursor.getLong(0),
        key = cursor.getString(1),
        value = CryptoUtils.decryptValue(context,sdkInstance,cursor.getString(2)),
        timestamp = cursor.getLong(3)
    )

    // Synced Crash
    fun cursorToSyncedCrash(cursor: Cursor): SyncedCrashEntity = SyncedCrashEntity(
        id = cursor.getInt(0),
        crashHash = cursor.getString(1),
        syncDetails = cursor.getLong(2)
    )

    /**
     * The crash hash goes into the trace column, and synced_time holds syncDetails, the value that
     * the repository's expiry cutoff is compared with.
     */
    fun syncedCrashToContentValues(syncedCrashEntity: SyncedCrashEntity): ContentValues = ContentValues().apply {
        if (syncedCrashEntity.id != -1) put("_id", syncedCrashEntity.id)
        put("trace", syncedCrashEntity.crashHash)
        put("synced_time", syncedCrashEntity.syncDetails)
    }


    fun keyValueToContentValues(keyValueEntity: KeyValueEntity): ContentValues = ContentValues().apply {
        // KeyValueStore.insert passes -1 so a new _id is assigned, while update passes the
        // existing row's id so the same _id is written back.
        if (keyValueEntity.id != -1L) {
            put("_id", keyValueEntity.id)
        }
        put("key", keyValueEntity.key)
        put("value", CryptoUtils.encryptValue(context,sdkInstance,keyValueEntity.value))
        put("timestamp", keyValueEntity.timestamp)
    }


}
