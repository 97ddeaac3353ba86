package app.time2;

import android.os.SystemClock;

/**
 * this clock source returns the elapsed time since the last boot, including in device sleep
 */
public class ElapsedRealtimeClock implements Clock {

    @Override
    public long now() {
        // Milliseconds since boot. Changes to the wall clock do not affect it, so it suits
        // measuring intervals.
        return SystemClock.elapsedRealtime();
    }
}
