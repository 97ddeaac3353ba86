package app.work.storage

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * Represents the fact that the work with [prerequisiteId] must be processed before
 * the work with [workSpecId].
 */
@Entity(
    primaryKeys = ["work_spec_id", "prerequisite_id"]
)
/**
 * DependencyDao queries depend on these column names matching exactly.
 */
class Dependency(
    @ColumnInfo(name = "work_spec_id")
    val workSpecId: String,
    @ColumnInfo(name = "prerequisite_id")
    val prerequisiteId: String
)
