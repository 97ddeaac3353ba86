/*
 * Keeps one WorkIdHolder per generational work id in an insertion-ordered map. A holder is created
 * on first request, and holders are removed either one at a time or all generations of one spec at
 * once.
 */
package app.work.runner

import androidx.work.impl.model.WorkGenerationalId as WorkId

internal class InMemoryWorkSpecTracker : WorkSpecTracker {
    private val trackersById = LinkedHashMap<WorkId, WorkIdHolder>()

    override fun getOrCreate(id: WorkId): WorkIdHolder =
        trackersById.getOrPut(id) { WorkIdHolder(id) }

    override fun contains(id: WorkId): Boolean = id in trackersById

    override fun removeById(id: WorkId): WorkIdHolder? = trackersById.remove(id)

    /**
     * Matches are collected first and removed afterwards, since removing during iteration would
     * throw ConcurrentModificationException; the results keep insertion order.
     */
    override fun remove(workSpecId: String): List<WorkIdHolder> {
        val result = LinkedHashMap<WorkId, WorkIdHolder>()
        for ((key, value) in trackersById) {
            if (key.workSpecId == workSpecId) {
                result[key] = value
            }
        }
        for (key in result.keys) {
            trackersById.remove(key)
        }
        return result.values.toList()
    }
}
