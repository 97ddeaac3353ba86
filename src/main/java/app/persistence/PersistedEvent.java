package app.persistence;

import com.google.auto.value.AutoValue;

import ic.i_2;
import ic.p_2;

@AutoValue
public abstract class PersistedEvent {
    public abstract i_2 event();
    public abstract long id();
    public abstract p_2 transportContext();

    /**
     * Throws NullPointerException if transportContext or event is null; id may be any long.
     */
    public static PersistedEvent create(long id, p_2 transportContext, i_2 event) {
        return new AutoValue_PersistedEvent(id, transportContext, event);
    }
}
