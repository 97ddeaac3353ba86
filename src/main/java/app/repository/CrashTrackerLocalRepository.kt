/*
 * Stores crash traces in the CRASH_DATA table and records of already synced crashes in
 * SYNCED_CRASHES, going through a DbAdapter to implement CrashDataStore. Each method logs at its
 * start and wraps its database work in try/catch. A thrown error, or a -1 from the adapter,
 * becomes false, zero or an empty list rather than an exception. Rows are converted to and from
 * ContentValues and cursors by a shared EntityMapper, so the column lists used in queries must
 * match the positions the mapper reads. Query methods close the cursor they open in finally, and
 * the class keeps no mutable state of its own.
 */
package app.repository

import android.content.Context
import android.database.Cursor
import app.db.columns.CrashLogColumns
import app.db.columns.SyncedTraceColumns
import app.dbaccess.DataAccessor
import app.dbaccess.QueryParams
import app.dbaccess.WhereClause
import app.model3.SdkInstance
import crash.CrashData
import database.DbAdapter
import entity.CrashDataEntity
import entity.SyncedCrashEntity

internal class CrashTrackerLocalRepository(
    context: Context,
    private val dataAccessor: DataAccessor,
    private val sdkInstance: SdkInstance
) : CrashDataStore {

    private val tag = "Core_CrashTrackerLocalRepositoryImpl"

    /**
     * EntityMapper needs context and sdkInstance; context is not kept by this class beyond
     * building the mapper.
     */
    private val mapper = EntityMapper(context, sdkInstance)

    /**
     * Read from dataAccessor once at construction; every method except deleteExpiredCrashes uses
     * this reference.
     */
    private val dbAdapter: DbAdapter = dataAccessor.dbAdapter

    override fun deleteExpiredCrashes(currentTime: Long): Boolean {
        return try {
            sdkInstance.logger.log { logDeleteExpiredSyncedStart() }

            // The cutoff is currentTime minus the configured retention, e.g. currentTime 10000 and
            // retention 3000 give 7000, so rows synced at or before 7000 are removed.
            val deletedCount = dataAccessor.dbAdapter.delete(
                "SYNCED_CRASHES",
                WhereClause(
                    "synced_time <= ? ",
                    arrayOf((currentTime - sdkInstance.config.crashTrackerConfig.syncedCrashRetentionDuration).toString())
                )
            )

            // Only -1 counts as failure; deleting zero rows because nothing was old enough still
            // returns true.
            deletedCount != -1
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { logDeleteExpiredSyncedError() }
            false
        }
    }

    override fun saveCrash(crashDataEntity: CrashDataEntity): Boolean {
        return try {
            sdkInstance.logger.log { logSaveCrashDataStart() }
            // If the entity's id is -1 the mapper leaves _id out and the database assigns one; -1L
            // from insert means the row was not written.
            val rowId = dbAdapter.insert("CRASH_DATA", mapper.crashDataToContentValues(crashDataEntity))
            rowId != -1L
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { logSaveCrashDataError() }
            false
        }
    }

    /**
     * Deletes each entity's row by _id and returns the total rows removed, e.g. three entities of
     * which two still exist give 1 + 1 + 0 = 2.
     */
    override fun saveCrashes(crashDataEntities: List<CrashDataEntity>): Int {
        var updateCounts = 0;
        try {
            sdkInstance.logger.log { logDeleteCrashDataStart() }
            crashDataEntities.forEach { crashDataEntity ->
                val rowsAffected = dbAdapter.delete(
                    "CRASH_DATA",
                    WhereClause("_id = ?", arrayOf(crashDataEntity.id.toString()))
                )

                // A -1 result is skipped so a failed delete does not lower the running total.
                if (rowsAffected != -1) updateCounts += rowsAffected
            }
        } catch (e: Throwable) {
            // An exception ends the loop early, and the count of rows already deleted is still
            // returned.
            sdkInstance.logger.log(1, e) { logDeleteCrashDataError() }
        }

        return updateCounts
    }

    override fun hasCrashStackTrace(crashStackTrace: String): Boolean {
        var cursor: Cursor? = null
        return try {
            sdkInstance.logger.log { logIsCrashDataSavedStart() }
            cursor = dbAdapter.query(
                "CRASH_DATA",
                QueryParams(
                    CrashLogColumns.columns,
                    where = WhereClause(
                        "trace = ?",
                        arrayOf(crashStackTrace)
                    )
                )
            )

            // Matches the whole trace text exactly; false covers both no matching row and a failed
            // query.
            cursor != null && cursor.count != 0
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { logIsCrashDataSavedError() }
            false
        } finally {
            // Runs after the return value is computed and also after a throw, so the cursor is
            // released on every path.
            cursor?.close()
        }
    }

    override fun hasAnyCrashData(): Boolean {
        return try {
            sdkInstance.logger.log { logDeleteAllCrashDataStart() }
            // Removes every row of CRASH_DATA; true unless the adapter returns -1, so an already
            // empty table still yields true.
            val deletedRowId: Int = dbAdapter.deleteAll("CRASH_DATA")
            deletedRowId != -1
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { logDeleteAllCrashDataError() }
            false
        }
    }

    override fun markCrashSynced(syncedCrashEntity: SyncedCrashEntity): Boolean {
        return try {
            sdkInstance.logger.log { logStoreSyncedCrashStart() }
            // The mapper puts crashHash into the trace column, which is the column hasCrashHash
            // and deleteExpiredCrashes rely on alongside synced_time.
            val rowId = dbAdapter.insert("SYNCED_CRASHES", mapper.syncedCrashToContentValues(syncedCrashEntity))
            rowId != -1L
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { logStoreSyncedCrashError() }
            false
        }
    }

    override fun hasCrashHash(crashHash: String): Boolean {
        var cursor: Cursor? = null
        return try {
            sdkInstance.logger.log { logIsCrashSyncedStart() }
            // Looks the hash up in the trace column of SYNCED_CRASHES, where markCrashSynced
            // stores it.
            cursor = dbAdapter.query(
                "SYNCED_CRASHES",
                QueryParams(
                    SyncedTraceColumns.columns,
                    where = WhereClause(
                        "trace = ?",
                        arrayOf(crashHash.toString())
                    )
                )
            )
            cursor != null && cursor.count != 0
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { logIsCrashSyncedError() }
            false
        } finally {
            cursor?.close()
        }
    }

    override fun hasUnsyncedCrashes(): Boolean {
        return try {
            sdkInstance.logger.log { logDeleteAllSyncedStart() }
            // Clears all of SYNCED_CRASHES with the same result rule as hasAnyCrashData: true
            // unless the adapter returns -1.
            val deletedRowId: Int = dbAdapter.deleteAll("SYNCED_CRASHES")
            deletedRowId != -1
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { logDeleteAllSyncedError() }
            false
        }
    }

    override fun getCrashBatch(batchSize: Int): List<CrashData> {
        var cursor: Cursor? = null
        return try {
            sdkInstance.logger.log { logGetCrashDataStart() }

            // Oldest crashes first, at most batchSize rows, e.g. batchSize 2 over three stored
            // crashes returns the two with the smallest crash_time; cursorToCrashData reads
            // positions 0 to 3, so the order of CrashLogColumns.columns decides which field gets
            // which value.
            cursor = dbAdapter.query(
                "CRASH_DATA",
                QueryParams(
                    CrashLogColumns.columns,
                    where = null,
                    orderBy = "crash_time ASC",
                    limit = batchSize
                )
            )

            // moveToFirst is false for an empty result, which takes the else branch and returns an
            // empty list.
            if (cursor != null && cursor.moveToFirst()) {
                val list = mutableListOf<CrashDataEntity>()
                do {
                    val crashDataEntity = mapper.cursorToCrashData(cursor)
                    list.add(crashDataEntity)
                } while (cursor.moveToNext())
                list.map { CrashData(it.id, it.trace, it.crashTime, it.crashId) }
            } else {
                sdkInstance.logger.log { logGetCrashDataEmpty() }
                emptyList()
            }

        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { logGetCrashDataError() }
            emptyList()
        } finally {
            cursor?.close()
        }
    }

    // -------------------------------------------------------------------------
    // Logging Functions
    // -------------------------------------------------------------------------

    private fun logIsCrashDataSavedStart(): String {
        return "$tag isCrashDataSaved() : "
    }

    private fun logIsCrashDataSavedError(): String {
        return "$tag isCrashDataSaved(): "
    }

    private fun logIsCrashSyncedStart(): String {
        return "$tag isCrashSynced() : "
    }

    private fun logIsCrashSyncedError(): String {
        return "$tag isCrashSynced(): "
    }

    private fun logDeleteAllCrashDataStart(): String {
        return "$tag deleteAllCrashData(): "
    }

    private fun logDeleteAllCrashDataError(): String {
        return "$tag deleteAllCrashData(): "
    }

    private fun logDeleteAllSyncedStart(): String {
        return "$tag deleteAllSyncedCrashes(): "
    }

    private fun logDeleteAllSyncedError(): String {
        return "$tag deleteAllSyncedCrashes(): "
    }

    private fun logDeleteCrashDataError(): String {
        return "$tag deleteCrashData(): "
    }

    private fun logDeleteCrashDataStart(): String {
        return "$tag deleteCrashData(): "
    }

    private fun logDeleteExpiredSyncedStart(): String {
        return "$tag deleteExpiredSyncedCrashes(): "
    }

    private fun logDeleteExpiredSyncedError(): String {
        return "$tag deleteExpiredSyncedCrashes(): "
    }

    private fun logGetCrashDataStart(): String {
        return "$tag getCrashData(): "
    }

    /**
     * Logged only by getCrashBatch, when the cursor is null or has no rows.
     */
    private fun logGetCrashDataEmpty(): String { return "$tag getCrashData(): Empty Cursor" }

    private fun logGetCrashDataError(): String {
        return "$tag getDataPoints(): "
    }

    private fun logSaveCrashDataStart(): String {
        return "$tag saveCrashData(): "
    }

    private fun logSaveCrashDataError(): String {
        return "$tag saveCrashData(): "
    }

    private fun logStoreSyncedCrashStart(): String {
        return "$tag storeSyncedCrashData(): "
    }

    private fun logStoreSyncedCrashError(): String {
        return "$tag storeSyncedCrashData(): "
    }
}
