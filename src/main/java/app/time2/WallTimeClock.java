/*
 * Reports the current wall-clock time as milliseconds since the Unix epoch.
 */
package app.time2;

public class WallTimeClock implements Clock {
    @Override
    public long now() {
        return System.currentTimeMillis();
    }
}
