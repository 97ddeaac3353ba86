/*
 * Extracts a ZoneOffset from a temporal, throwing DateTimeException when none can be obtained.
 */
package app.time;

import java.time.ZoneOffset;
import java.time.temporal.TemporalAccessor;

public final class ZoneOffsets {
    public static ZoneOffset fromTemporal(TemporalAccessor temporal) {
        return ZoneOffset.from(temporal);
    }
}
