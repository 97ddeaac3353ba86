package app.work.storage

import androidx.room.ColumnInfo
import androidx.work.WorkInfo

/**
 * The representation of a work specification
 * essentially consisting of
 * only its [id] and [state].
 */
class WorkSpecIdAndState {
  /**
   * Nullable vars with defaults let Room fill this partial-row projection.
   */
  @ColumnInfo(name = "id")
  var id: String? = null

  @ColumnInfo(name = "state")
  var state: WorkInfo.State? = null
}
