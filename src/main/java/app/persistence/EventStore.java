package app.persistence;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

import java.io.Closeable;

/**
 * Extends Closeable, so it should be closed after use; most reads and writes are scoped to one TransportContext
 * context.
 */
public interface EventStore extends Closeable {
    int getEventCount();
    void deleteEvents(Iterable<PersistedEvent> iterable);
    long loadNextCallTime(TransportContext persistanceContext);
    Iterable<PersistedEvent> loadBatch(TransportContext persistanceContext);
    PersistedEvent persist(TransportContext persistanceContext, EventInternal message);
    Iterable<TransportContext> loadActiveContexts();
    void recordFailure(Iterable<PersistedEvent> iterable);
    void recordNextCallTime(TransportContext persistanceContext, long elapsedTime);
    boolean hasPendingEvents(TransportContext persistanceContext);
}
