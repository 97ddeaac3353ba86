/*
 * Declares crash storage operations: existence checks by hash or stack trace, single and batch
 * saves, sync marking, batched reads, and deletion of entries expired relative to a supplied
 * current time.
 */
package app.repository

import crash.CrashData
import entity.CrashDataEntity
import entity.SyncedCrashEntity

internal interface CrashDataStore {

  fun hasCrashHash(crashHash: String): Boolean

  fun hasUnsyncedCrashes(): Boolean

  fun hasCrashStackTrace(crashStackTrace: String): Boolean

  fun saveCrashes(crashDataEntities: List<CrashDataEntity>): Int

  fun deleteExpiredCrashes(currentTime: Long): Boolean

  fun hasAnyCrashData(): Boolean

  fun saveCrash(crashDataEntity: CrashDataEntity): Boolean

  fun markCrashSynced(syncedCrashEntity: SyncedCrashEntity): Boolean

  fun getCrashBatch(batchSize: Int): List<CrashData>
}
