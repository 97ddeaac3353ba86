/*
 * Keeps custom device attributes in the CUSTOM_DEVICE_ATTRIBUTES table, and keeps feature-usage
 * data and a usage metadata sync version in preferences. Rows move through sync_status: the
 * pending queries select 0, while expiry deletes only rows at 1, so age never removes an unsent
 * row. Four methods catch any Throwable and fall back to false, an empty list, nothing or an empty
 * map; the rest let errors through.
 */
package app.repository

import android.content.Context
import android.database.Cursor
import app.db.columns.TrackedAttributeColumns
import app.dbaccess.DataStores
import app.dbaccess.QueryParams
import app.dbaccess.WhereClause
import app.model3.SdkInstance
import database.DbAdapter
import entity.DeviceAttributeEntity
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/**
 * Local store for custom device attributes and feature usage data.
 */
internal class DataLocalRepositoryImpl(
  context: Context,
  private val dataAccessor: DataStores,
  private val sdkInstance: SdkInstance
) : DeviceAttributeRepository {

  private val tag = "Core_DataLocalRepositoryImpl"
  private val dbAdapter: DbAdapter = dataAccessor.dbAdapter
  /**
   * Maps DeviceAttributeEntity to and from rows, both for update values and for cursor reads.
   */
  private val mapper = EntityMapper(context, sdkInstance)

  override fun deleteAllDeviceAttributes(): Int {
    sdkInstance.logger.log {
      "$tag deleteAllDeviceAttributes(): "
    }
    // Passes a null where clause and returns whatever count DbAdapter.delete reports.
    return dbAdapter.delete(
      "CUSTOM_DEVICE_ATTRIBUTES",
      null
    )
  }

  override fun hasCustomSyncPendingDeviceAttributes(): Boolean {
    var cursor: Cursor? = null
    try {
      sdkInstance.logger.log {
        "$tag hasCustomSyncPendingDeviceAttributes(): "
      }

      // Only existence matters, so a single _id column and limit 1 keep the query small.
      val queryParams = QueryParams(
        projection = arrayOf("_id"),
        whereClause = WhereClause(
          "sync_status= ? ",
          arrayOf("0")
        ),
        limit = 1
      )
      cursor = dbAdapter.query(
        "CUSTOM_DEVICE_ATTRIBUTES",
        queryParams
      )

      // A null cursor, zero rows and a caught error all end in false, so a failure looks the same
      // as nothing pending.
      if (cursor != null && cursor.count != 0) {
        return true
      }
    } catch (e: Throwable) {
      sdkInstance.logger.log(
        1,
        e
      ) {
        "$tag hasCustomSyncPendingDeviceAttributes(): "
      }
    } finally {
      cursor?.close()
    }
    return false
  }

  override fun saveFeatureUsageInfo(usageInfo: Map<String, String>) {
    try {
      sdkInstance.logger.log {
        "$tag saveFeatureUsageInfo(): "
      }

      // The map is stored whole as one JSON string, so each save replaces the previous map instead
      // of merging keys.
      val jsonValue = Json.encodeToString(
        MapSerializer(String.serializer(), String.serializer()),
        usageInfo
      )
      dataAccessor.preference.putString("core_feature_usage", jsonValue)
    } catch (e: Throwable) {
      sdkInstance.logger.log(1, e) {
        "$tag saveFeatureUsageInfo(): "
      }
    }
  }

  override fun getFeatureUsageInfo(): Map<String, String> {
    sdkInstance.logger.log {
      "$tag getFeatureUsageInfo(): "
    }

    return try {
      // A missing key returns early; malformed JSON also yields an empty map, with no log entry.
      val data = dataAccessor.preference.getString("core_feature_usage", null) ?: return emptyMap()
      Json.decodeFromString(MapSerializer(String.serializer(), String.serializer()), data)
    } catch (throwable: Throwable) {
      return emptyMap()
    }
  }

  override fun deleteExpiredCachedDeviceAttributes(currentTime: Long): Int {
    sdkInstance.logger.log {
      "$tag deleteExpiredCachedDeviceAttributes(): "
    }

    // currentTime is compared with tracked_time directly, and the configured expiry is multiplied
    // by 1000 first. Example: expiryTime 3600 and currentTime 10,000,000 give a cutoff of
    // 6,400,000; a synced row tracked at 6,399,999 is deleted, and one at 6,400,000 stays.
    val expiryTimeInSeconds = sdkInstance.config.dataConfig.expiryTime * 1000
    val trackedTimeBeforeWhichToBeDeleted = currentTime - expiryTimeInSeconds

    return dbAdapter.delete(
      "CUSTOM_DEVICE_ATTRIBUTES",
      WhereClause(
        "tracked_time < ? AND sync_status = ?",
        arrayOf(trackedTimeBeforeWhichToBeDeleted.toString(), "1")
      )
    )
  }

  override fun storeUsageMetaDataSyncVersion(version: Int) {
    sdkInstance.logger.log {
      "$tag storeUsageMetaDataSyncVersion(): $version"
    }

    dataAccessor.preference.putInt("core_usage_meta_data_sync_version", version)
  }

  /**
   * Updates rows matched by name, one attribute at a time, in list order. The first -1 from
   * DbAdapter.update returns -1 at once and leaves earlier updates applied; any other result, zero
   * included, counts as success, and the method returns 0 rather than a row count.
   */
  override fun updateSyncedDeviceAttributes(attributes: List<DeviceAttributeEntity>): Int {
    sdkInstance.logger.log {
      "$tag updateSyncedDeviceAttributes(): "
    }

    for (deviceAttribute in attributes) {
      val noOfRowsAffected = dbAdapter.update(
        "CUSTOM_DEVICE_ATTRIBUTES",
        mapper.deviceAttributeEntityToContentValues(deviceAttribute),
        WhereClause(
          "name = ?",
          arrayOf(deviceAttribute.name)
        )
      )

      if (noOfRowsAffected == -1) return -1
    }
    return 0
  }

  override fun getSyncPendingDeviceAttributes(batchSize: Int): List<DeviceAttributeEntity> {
    var cursor: Cursor? = null
    try {
      sdkInstance.logger.log {
        "$tag getSyncPendingDeviceAttributes(): "
      }

      // Oldest tracked_time first, at most batchSize rows, so each batch holds the longest-waiting
      // pending rows.
      val queryParams = QueryParams(
        projection = TrackedAttributeColumns.columns,
        whereClause = WhereClause(
          "sync_status= ? ",
          arrayOf("0")
        ),
        orderBy = "tracked_time ASC",
        limit = batchSize
      )
      cursor = dbAdapter.query(
        "CUSTOM_DEVICE_ATTRIBUTES",
        queryParams
      )

      // The finally block still runs after this early return.
      if (cursor == null || cursor.count == 0) {
        sdkInstance.logger.log {
          "$tag getSyncPendingDeviceAttributes() : Empty Cursor"
        }
        cursor?.close()
        return listOf()
      }

      // If mapping any row throws, the rows gathered so far are dropped and an empty list is
      // returned.
      val list = mutableListOf<DeviceAttributeEntity>()
      while (cursor.moveToNext()) {
        list.add(mapper.cursorToDeviceAttributeEntity(cursor))
      }
      return list
    } catch (e: Throwable) {
      sdkInstance.logger.log(
        1,
        e
      ) {
        "$tag getSyncPendingDeviceAttributes(): "
      }
    } finally {
      cursor?.close()
    }
    return listOf()
  }

  override fun getUsageMetaDataSyncVersion(): Int {
    sdkInstance.logger.log {
      "$tag getUsageMetaDataSyncVersion(): "
    }
    // -1 means no version has been stored yet.
    return dataAccessor.preference.getInt("core_usage_meta_data_sync_version", -1)
  }
}
