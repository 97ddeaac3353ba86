/*
 * Immutable pairing of a long timestamp and an enabled flag, both fixed at construction.
 */
package chat.messaging;

public class TimedFlag {
    private final long timestamp;
    private final boolean enabled;

    public TimedFlag(final long time, final boolean enabled) {
        this.timestamp = time;
        this.enabled = enabled;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
