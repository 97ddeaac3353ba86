/*
 * Sends snapshot lifecycle events to the process-wide list in globalObservers. When a snapshot is
 * created, createObserverHandlers merges each observer's read and write callbacks into the
 * snapshot's own and records which pair came from which observer. notifyNested takes the map it
 * returns and hands each observer back its own pair. notifyChanged and notifyDisposed report a
 * snapshot's changes and its disposal, in list order.
 */
package compose.snapshot.observers

import androidx.compose.runtime.snapshots.Snapshot
import collections.ChangeSet
import conversion.ChangeSetConverter
import lists.ImmutableList
import state.HomeView

/**
 * Snapshot observers notified about every snapshot, or null if there are none.
 */
internal var globalObservers: ImmutableList<SnapshotObserver>? = null
    /**
     * Only code in this file can replace the list.
     */
    private set

internal fun ImmutableList<SnapshotObserver>.notifyNested(parent: Snapshot, result: Snapshot, observerMap: Map<SnapshotObserver, ObserverPair>?) {
    for(i in 0 until size) {
        val observer = this[i]
        val pair = observerMap?.get(observer)
        observer.onNested(result, parent, pair)
    }
}

internal fun notifyChanged(snapshot: Snapshot, changes: ChangeSet<HomeView>?) {
    val observers = globalObservers
    if (observers == null || observers.isEmpty()) {
        return
    }

    // A null change set still notifies every observer, passing an empty set.
    val modifiedObjects: Set<Any> = changes?.let { ChangeSetConverter.toSet(it) } ?: emptySet()

    for (i in 0.until(observers.size)) {
        val observer = observers[i]
        observer.onApplied(snapshot, modifiedObjects)
    }
}

internal fun notifyDisposed(snapshot: Snapshot) {
    val observers = globalObservers
    if (observers == null) {
        return
    }
    for (i in 0 until observers.size) {
        val observer = observers[i]
        observer.onDisposed(snapshot)
    }
}

internal fun ImmutableList<SnapshotObserver>.createObserverHandlers(
    parent: Snapshot,
    readonly: Boolean,
    readObserver: ((Any) -> Unit)?,
    writeObserver: ((Any) -> Unit)?,

): Pair<ObserverPair, Map<SnapshotObserver, ObserverPair>?> {
    var observersMap: MutableMap<SnapshotObserver, ObserverPair>? = null
    var currentReadObserver = readObserver
    var currentWriteObserver = writeObserver
    for (i in 0 until size){
        val observer = this[i]
        val pair = observer.createObservers(parent, readonly)
        if (pair == null) {
            continue
        }
        // The newest observer's callback runs first. For example, with a snapshot observer R and
        // observers A then B, the result runs B, then A, then R.
        currentReadObserver = combineObservers(pair.readObserver, currentReadObserver)
        currentWriteObserver = combineObservers(pair.writeObserver, currentWriteObserver)
        // The map is created lazily, so it stays null when no observer returns a pair.
        // LinkedHashMap keeps it in list order.
        if (observersMap == null) {
            observersMap = LinkedHashMap()
        }
        observersMap[observer] = pair
    }
    return ObserverPair(currentReadObserver, currentWriteObserver) to observersMap
}

private fun combineObservers(first: ((Any)-> Unit)?, second: ((Any) -> Unit)?): ((Any) -> Unit)? {
    return if (first != null && second != null) {
        { obj -> first(obj); second(obj) }
    } else first ?: second
}
