package app.work.runner

import androidx.work.impl.model.WorkGenerationalId as WorkId
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.model.generationalId as toWorkId

internal interface WorkSpecTracker {
    /**
     * Spec-based lookup reduces to the id derived from the spec, so both entry points share one
     * entry.
     */
    fun getOrCreateBySpec(spec: WorkSpec): WorkIdHolder = getOrCreate(spec.toWorkId())

    fun getOrCreate(id: WorkId): WorkIdHolder

    fun contains(id: WorkId): Boolean

    fun removeById(id: WorkId): WorkIdHolder?

    fun remove(workSpecId: String): List<WorkIdHolder>

    companion object {
        /**
         * Creates a tracker instance.
         *
         * @param isDebug if true, the tracker is wrapped in [WithIsLoopDetection]
         * @return a tracker instance
         */
        @JvmStatic
        @JvmOverloads
        fun create(isDebug: Boolean = true): WorkSpecTracker {
            val tracker = InMemoryWorkSpecTracker()
            // In debug builds the in-memory tracker is wrapped in WithIsLoopDetection; release
            // builds use it directly.
            return if (isDebug) WithIsLoopDetection(tracker) else tracker
        }
    }
}
