package app.work.storage

import androidx.room.Dao
import androidx.room.Query

/**
 * Deletes stored work specifications.
 */
@Dao
interface WorkSpecCleaner {

  /**
   * Deletes all rows of the `workspec` table.
   */
  @Query("DELETE FROM workspec")
  fun deleteAll()

  /**
   * Deletes the work specification with [workSpecId].
   */
  @Query("DELETE FROM workspec WHERE id=:workSpecId")
  fun deleteByWorkSpecId(workSpecId: String)
}
