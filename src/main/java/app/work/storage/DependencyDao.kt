/*
 * Room DAO over the dependency table, whose rows link a work spec to each prerequisite it waits
 * on. Queries by id tell whether it is any work's prerequisite, whether any of its prerequisites
 * is completed, and which prerequisites it has.
 */
package app.work.storage

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.work.impl.model.WorkTypeConverters.StateIds as WorkStateIds

@Dao
interface DependencyDao {

  /**
   * A repeated work and prerequisite pair replaces its row instead of failing.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  fun insert(dependency: Dependency)

  /**
   * True when at least one row names id as a prerequisite.
   */
  @Query("SELECT EXISTS(SELECT 1 FROM dependency WHERE prerequisite_id = :id)")
  fun hasDependents(id: String): Boolean

  /**
   * Whether any prerequisite of the work with [id]
   * is in one of [WorkStateIds.COMPLETED_STATES].
   */
  @Query(
      "SELECT EXISTS(" +
          "SELECT id " +
          "FROM workspec AS prerequisite " +
          "WHERE id IN (SELECT prerequisite_id " +
          "FROM dependency " +
          "WHERE work_spec_id = :id) " +
          "AND state IN " + WorkStateIds.COMPLETED_STATES + ")"
  )
  fun hasDependencies(id: String): Boolean

  @Query("SELECT prerequisite_id FROM dependency WHERE work_spec_id = :id")
  fun getPrerequisiteIds(id: String): List<String>
}
