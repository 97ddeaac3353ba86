/*
 * AutoValue type pairing a stored event with its id and TransportContext. create builds the
 * generated class, which rejects a null context or event with NullPointerException.
 */
package app.persistence;

import com.google.auto.value.AutoValue;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

@AutoValue
public abstract class PersistedEvent {
    public abstract EventInternal event();
    public abstract long id();
    public abstract TransportContext transportContext();

    public static PersistedEvent create(long id, TransportContext transportContext, EventInternal event) {
        return new AutoValue_PersistedEvent(id, transportContext, event);
    }
}
