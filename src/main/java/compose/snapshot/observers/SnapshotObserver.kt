package compose.snapshot.observers

import androidx.compose.runtime.snapshots.Snapshot

/**
 * Receives callbacks about snapshots. Every callback does nothing by default.
 */
public interface SnapshotObserver {
    /**
     * Returns observers to combine with the read and write observers of a snapshot created from
     * [parent], or `null` to add none.
     */
    public fun createObservers(
        parent: Snapshot,
        readonly: Boolean,
    ): ObserverPair? = null

    /**
     * Called with a snapshot created from [parent] and the observers this observer returned from
     * [createObservers] for it, if any.
     */
    public fun onNested(
        snapshot: Snapshot,
        parent: Snapshot,
        observers: ObserverPair?,
    ) { }


    /**
     * Called with the objects that [snapshot] changed.
     */
    public fun onApplied(
        snapshot: Snapshot,
        changed: Set<Any>,
    ) { }

    /**
     * Called for a disposed [snapshot].
     */
    public fun onDisposed(snapshot: Snapshot) { }
}
