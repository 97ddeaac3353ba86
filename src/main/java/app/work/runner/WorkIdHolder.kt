package app.work.runner

import app.work.model.WorkId

/**
 * Wraps one WorkId so the same holder instance can be handed back for repeated lookups.
 */
internal class WorkIdHolder(
    val id: WorkId,
)
