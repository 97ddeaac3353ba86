/*
 * Immutable value behind PersistedEvent.create. It stores an id, a TransportContext and an
 * EventInternal, rejects null references at construction, and derives equality, hashing and text
 * from all three.
 */
package app.persistence;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

final class AutoValue_PersistedEvent extends PersistedEvent {
    private final EventInternal event;
    private final long id;
    private final TransportContext transportContext;

    AutoValue_PersistedEvent(long id, TransportContext transportContext, EventInternal event) {
        this.id = id;
        // transportContext is checked before event, so when both are null the message is "Null
        // transportContext".
        if (transportContext != null) {
            this.transportContext = transportContext;
            if (event != null) {
                this.event = event;
                return;
            }
            throw new NullPointerException("Null event");
        }
        throw new NullPointerException("Null transportContext");
    }

    @Override // app.persistence.PersistedEvent
    public long id() {
        return this.id;
    }

    @Override // app.persistence.PersistedEvent
    public TransportContext transportContext() {
        return this.transportContext;
    }

    @Override // app.persistence.PersistedEvent
    public EventInternal event() {
        return this.event;
    }

    @Override
    public String toString() {
        return "PersistedEvent{id=" + this.id + ", transportContext=" + this.transportContext + ", event=" + this.event + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any PersistedEvent implementation and compares through its accessors, not its
        // fields.
        if (o instanceof PersistedEvent) {
            PersistedEvent that = (PersistedEvent) o;
            return this.id == that.id() && this.transportContext.equals(that.transportContext()) && this.event.equals(that.event());
        }
        return false;
    }

    @Override
    public int hashCode() {
        long idBits = this.id;
        // The long id is folded to an int by XORing its halves, then mixed with each field using
        // the multiplier 1000003. Ids 1 and 4294967296 both fold to 1, so their hashes match when
        // the other fields match.
        return ((((((int) (idBits ^ (idBits >>> 32))) ^ 1000003) * 1000003) ^ this.transportContext.hashCode()) * 1000003) ^ this.event.hashCode();
    }
}
