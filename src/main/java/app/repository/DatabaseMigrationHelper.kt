/*
 * Copies the rows of eight tables from an unencrypted database into an encrypted one, one table at
 * a time. Each table method queries its table with that table's column set and no where clause. It
 * turns each row into an entity with the mapper of the source SdkInstance, converts the entity
 * back with the mapper of the destination SdkInstance, and inserts it into the same-named table.
 * Errors are caught and logged per table, so one broken table does not stop the others. The
 * unencrypted database is only queried here, never written.
 */
package app.repository

import android.content.Context
import android.database.Cursor
import app.db.columns.AttributeColumns
import app.db.columns.AttributeNameValueColumns
import app.db.columns.BatchRetryColumns
import app.db.columns.CrashLogColumns
import app.db.columns.EventLogColumns
import app.db.columns.KeyValueColumns
import app.db.columns.SyncedTraceColumns
import app.db.columns.TrackedAttributeColumns
import app.dbaccess.QueryParams
import app.model3.SdkInstance
import database.DbAdapter

/**
 * Database helper class for migrating Unencrypted to Encrypted database
 */
internal class DatabaseMigrationHelper(
  context: Context,
  unencryptedSdkInstance: SdkInstance,
  private val encryptedSdkInstance: SdkInstance,
  private val unencryptedDbAdapter: DbAdapter,
  private val encryptedDbAdapter: DbAdapter
) {

  /**
   * Prefix for log messages, all of which go through the encrypted instance's logger.
   */
  private val tag = "Core_DatabaseMigrationHelper"
  /**
   * Reads rows from the unencrypted database; this is the only use of unencryptedSdkInstance.
   */
  private val unencryptedMapper = EntityMapper(context, unencryptedSdkInstance)

  /**
   * Builds the values inserted into the encrypted database; it is bound to encryptedSdkInstance,
   * not to the instance the rows were read with.
   */
  private val encryptedMapper = EntityMapper(context, encryptedSdkInstance)

  /**
   * Copies ATTRIBUTE_CACHE rows as user attributes. Like every table copy here, it inserts one row
   * at a time, so an error midway leaves the rows already inserted in the encrypted table.
   */
  private fun migrateAttributeCacheTable() {
    var cursor: Cursor? = null
    try {
      encryptedSdkInstance.logger.log {
        "$tag migrateAttributeCacheTable() : will migrate data"
      }

      // No where clause is given, so no rows are filtered out; AttributeColumns fixes which
      // columns the mapper can read.
      val queryParams = QueryParams(
        projection = AttributeColumns.columns,
        whereClause = null
      )

      cursor = unencryptedDbAdapter.query("ATTRIBUTE_CACHE", queryParams)

      // moveToFirst with do-while means a null cursor or an empty table skips the loop, while a
      // non-empty one has its first row handled before moveToNext is checked.
      if (cursor != null && cursor.moveToFirst()) {
        do {
          val attribute = unencryptedMapper.cursorToUserAttribute(cursor)

          // The insert result is not checked; only a thrown error ends the copy of this table.
          encryptedDbAdapter.insert(
            "ATTRIBUTE_CACHE",
            encryptedMapper.userAttributeToContentValues(attribute)
          )
        } while (cursor.moveToNext())
      }

      encryptedSdkInstance.logger.log {
        "$tag migrateAttributeCacheTable() : migration completed"
      }
    } catch (e: Throwable) {
      // Logged at level 1 and swallowed, so migrateAllTables moves on to the next table.
      encryptedSdkInstance.logger.log(
        1,
        e
      ) {
        "$tag migrateAttributeCacheTable() : "
      }
    } finally {
      // Runs on success and on failure alike, just before the cursor is released.
      encryptedSdkInstance.logger.log {
        "$tag migrateAttributeCacheTable() : Closing cursor"
      }
      cursor?.close()
    }
  }

  /**
   * Copies BATCH_DATA rows through batch entities, with the same steps and error handling as the
   * attribute cache copy.
   */
  private fun migrateBatchDataTable() {
    var cursor: Cursor? = null
    try {
      encryptedSdkInstance.logger.log {
        "$tag migrateBatchDataTable() : will migrate data"
      }

      cursor = unencryptedDbAdapter.query(
        "BATCH_DATA", QueryParams(
          projection = BatchRetryColumns.columns,
          whereClause = null
        )
      )

      if (cursor != null && cursor.moveToFirst()) {
        do {
          val batch = unencryptedMapper.cursorToBatchEntity(cursor)

          encryptedDbAdapter.insert("BATCH_DATA", encryptedMapper.batchToContentValues(batch))
        } while (cursor.moveToNext())
      }

      encryptedSdkInstance.logger.log {
        "$tag migrateBatchDataTable() : migration completed"
      }
    } catch (e: Throwable) {
      encryptedSdkInstance.logger.log(
        1,
        e
      ) {
        "$tag migrateBatchDataTable() : "
      }
    } finally {
      cursor?.close()
    }
  }

  /**
   * Public, unlike most table copies, so crash data can be copied on its own. Nothing here checks
   * whether the encrypted table already holds the rows, so calling it after migrateAllTables
   * inserts them a second time unless the destination rejects them.
   */
  fun migrateCrashDataTable() {
    var cursor: Cursor? = null
    try {
      encryptedSdkInstance.logger.log {
        "$tag migrateCrashDataTable(): migration started"
      }

      cursor = unencryptedDbAdapter.query(
        "CRASH_DATA", QueryParams(
          projection = CrashLogColumns.columns,
          whereClause = null
        )
      )

      if (cursor != null && cursor.moveToFirst()) {
        do {
          val crash = unencryptedMapper.cursorToCrashData(cursor)

          encryptedDbAdapter.insert(
            "CRASH_DATA",
            encryptedMapper.crashDataToContentValues(crash)
          )
        } while (cursor.moveToNext())
      }

      encryptedSdkInstance.logger.log {
        "$tag migrateCrashDataTable(): migration completed"
      }
    } catch (e: Throwable) {
      encryptedSdkInstance.logger.log(
        1,
        e
      ) {
        "$tag migrateCrashDataTable() : "
      }
    } finally {
      cursor?.close()
    }
  }

  /**
   * Uses the same TrackedAttributeColumns projection and entity mapping that
   * DataLocalRepositoryImpl uses to read pending rows from this table.
   */
  private fun migrateCustomDeviceAttributesTable() {
    var cursor: Cursor? = null
    try {
      encryptedSdkInstance.logger.log {
        "$tag migrateCustomDeviceAttributesTable(): will migrate data"
      }

      cursor = unencryptedDbAdapter.query(
        "CUSTOM_DEVICE_ATTRIBUTES", QueryParams(
          projection = TrackedAttributeColumns.columns,
          whereClause = null
        )
      )

      if (cursor != null && cursor.moveToFirst()) {
        do {
          val attribute = unencryptedMapper.cursorToDeviceAttributeEntity(cursor)

          encryptedDbAdapter.insert(
            "CUSTOM_DEVICE_ATTRIBUTES",
            encryptedMapper.deviceAttributeEntityToContentValues(attribute)
          )
        } while (cursor.moveToNext())
      }

      encryptedSdkInstance.logger.log {
        "$tag migrateCustomDeviceAttributesTable(): migration completed"
      }
    } catch (e: Throwable) {
      encryptedSdkInstance.logger.log(
        1,
        e
      ) {
        "$tag migrateCustomDeviceAttributesTable() : "
      }
    } finally {
      cursor?.close()
    }
  }

  /**
   * Copies DATAPOINTS rows as data points read with EventLogColumns.
   */
  private fun migrateDataPointsTable() {
    var cursor: Cursor? = null
    try {
      encryptedSdkInstance.logger.log {
        "$tag migrateDataPointsTable() : will migrate data"
      }

      cursor = unencryptedDbAdapter.query(
        "DATAPOINTS", QueryParams(
          projection = EventLogColumns.columns,
          whereClause = null
        )
      )

      if (cursor != null && cursor.moveToFirst()) {
        do {
          val dataPoint = unencryptedMapper.cursorToDataPoint(cursor)

          encryptedDbAdapter.insert(
            "DATAPOINTS",
            encryptedMapper.dataPointToContentValues(dataPoint)
          )
        } while (cursor.moveToNext())
      }

      encryptedSdkInstance.logger.log {
        "$tag migrateDataPointsTable() : migration completed"
      }
    } catch (e: Throwable) {
      encryptedSdkInstance.logger.log(
        1,
        e
      ) {
        "$tag migrateDataPointsTable() : "
      }
    } finally {
      cursor?.close()
    }
  }

  /**
   * The USERATTRIBUTES table is read as device attributes with AttributeNameValueColumns, not as
   * user attributes.
   */
  private fun migrateDeviceAttributesTable() {
    var cursor: Cursor? = null
    try {
      encryptedSdkInstance.logger.log {
        "$tag migrateDeviceAttributesTable() : will migrate data"
      }

      cursor = unencryptedDbAdapter.query(
        "USERATTRIBUTES", QueryParams(
          projection = AttributeNameValueColumns.columns,
          whereClause = null
        )
      )

      if (cursor != null && cursor.moveToFirst()) {
        do {
          val attribute = unencryptedMapper.cursorToDeviceAttribute(cursor)

          encryptedDbAdapter.insert(
            "USERATTRIBUTES",
            encryptedMapper.deviceAttributeToContentValues(attribute)
          )
        } while (cursor.moveToNext())
      }

      encryptedSdkInstance.logger.log {
        "$tag migrateDeviceAttributesTable() : migration completed"
      }
    } catch (e: Throwable) {
      encryptedSdkInstance.logger.log(
        1,
        e
      ) {
        "$tag migrateDeviceAttributesTable() : "
      }
    } finally {
      cursor?.close()
    }
  }

  /**
   * Copies KEY_VALUE_STORE rows as key-value entities.
   */
  private fun migrateKeyStoreTable() {
    var cursor: Cursor? = null
    try {
      encryptedSdkInstance.logger.log {
        "$tag migrateKeyStoreTable() : will migrate data"
      }

      cursor = unencryptedDbAdapter.query(
        "KEY_VALUE_STORE", QueryParams(
          projection = KeyValueColumns.columns,
          whereClause = null
        )
      )

      if (cursor != null && cursor.moveToFirst()) {
        do {
          val keyValue = unencryptedMapper.cursorToKeyValue(cursor)

          encryptedDbAdapter.insert(
            "KEY_VALUE_STORE",
            encryptedMapper.keyValueToContentValues(keyValue)
          )
        } while (cursor.moveToNext())
      }

      encryptedSdkInstance.logger.log {
        "$tag migrateKeyStoreTable() : migration completed"
      }
    } catch (e: Throwable) {
      encryptedSdkInstance.logger.log(
        1,
        e
      ) {
        "$tag migrateKeyStoreTable() : "
      }
    } finally {
      cursor?.close()
    }
  }

  /**
   * Public like migrateCrashDataTable, so synced crash rows can also be copied on their own.
   */
  fun migrateSyncedCrashTable() {
    var cursor: Cursor? = null
    try {
      encryptedSdkInstance.logger.log {
        "$tag migrateSyncedCrashTable(): migration started"
      }

      cursor = unencryptedDbAdapter.query(
        "SYNCED_CRASHES",
        QueryParams(
          projection = SyncedTraceColumns.columns,
          whereClause = null
        )
      )

      if (cursor != null && cursor.moveToFirst()) {
        do {
          val syncedCrash = unencryptedMapper.cursorToSyncedCrash(cursor)

          encryptedDbAdapter.insert(
            "SYNCED_CRASHES",
            encryptedMapper.syncedCrashToContentValues(syncedCrash)
          )
        } while (cursor.moveToNext())
      }

      encryptedSdkInstance.logger.log {
        "$tag migrateSyncedCrashTable(): migration completed"
      }
    } catch (e: Throwable) {
      encryptedSdkInstance.logger.log(
        1,
        e
      ) {
        "$tag migrateSyncedCrashTable() : "
      }
    } finally {
      cursor?.close()
    }
  }

  /**
   * Runs the eight copies in sequence on the calling thread. Each copy catches its own errors, so
   * one failing table never stops the later ones, and this method does not report whether any copy
   * failed.
   */
  fun migrateAllTables() {
    // Migrate attribute cache
    migrateAttributeCacheTable()

    // Migrate key store table
    migrateKeyStoreTable()

    // Migrate datapoints table
    migrateDataPointsTable()

    // Migrate batch data table
    migrateBatchDataTable()

    // Migrate device attributes table
    migrateDeviceAttributesTable()

    // Migrate crash data table
    migrateCrashDataTable()

    // Migrate synced crash data table
    migrateSyncedCrashTable()

    // Migrate Custom Device Attributes
    migrateCustomDeviceAttributesTable()
  }
}
