package app.persistence;

import ic.i_2;
import ic.p_2;

import java.io.Closeable;

/**
 * Extends Closeable, so it should be closed after use; most reads and writes are scoped to one p_2
 * context.
 */
public interface EventStore extends Closeable {
    int getEventCount();
    void deleteEvents(Iterable<PersistedEvent> iterable);
    long loadNextCallTime(p_2 persistanceContext);
    Iterable<PersistedEvent> loadBatch(p_2 persistanceContext);
    PersistedEvent persist(p_2 persistanceContext, i_2 message);
    Iterable<p_2> loadActiveContexts();
    void recordFailure(Iterable<PersistedEvent> iterable);
    void recordNextCallTime(p_2 persistanceContext, long elapsedTime);
    boolean hasPendingEvents(p_2 persistanceContext);
}
