package app.time2;

/**
 * Source of the current time in milliseconds; {@link WallTimeClock} and
 * {@link ElapsedRealtimeClock} are the two kinds.
 */
public interface Clock {
    long now();
}
