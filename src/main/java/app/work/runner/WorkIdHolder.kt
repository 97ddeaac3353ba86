/*
 * Holds one generational work id for a WorkSpecTracker entry.
 */
package app.work.runner

import androidx.work.impl.model.WorkGenerationalId as WorkId

internal class WorkIdHolder(
    val id: WorkId,
)
