/*
 * Supplies wall-time clocks through one shared provider. Each get call builds a fresh clock via
 * ClockModule, and checkNotNull rejects a null result.
 */
package app.time2;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class WallClockProvider implements Provider<Clock> {

    /**
     * The holder defers the instance until getInstance is first called, and class initialization
     * creates it once.
     */
    private static final class WallClockHolder {
        private static final WallClockProvider instance = new WallClockProvider();
    }

    public static WallClockProvider getInstance() {
        return WallClockHolder.instance;
    }

    public static Clock createWallClock() {
        return Preconditions.checkNotNull(ClockModule.provideWallClock());
    }

    /**
     * Returns a fully constructed {@link Clock}.
     */
    @Override
    public Clock get() {
        return createWallClock();
    }
}
