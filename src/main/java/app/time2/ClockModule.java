/*
 * Builds the two Clock kinds: wall time and elapsed time since boot.
 */
package app.time2;

public abstract class ClockModule {
    static Clock provideWallClock() {
        return new WallTimeClock();
    }

    static Clock provideElapsedClock() {
        return new ElapsedRealtimeClock();
    }
}
