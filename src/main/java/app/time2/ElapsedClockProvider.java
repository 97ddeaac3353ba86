/*
 * Supplies elapsed-since-boot clocks to dependency injection through one shared provider. Each get
 * call builds a fresh clock via ClockModule and rejects a null result.
 */
package app.time2;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ElapsedClockProvider implements Provider<Clock> {

    /**
     * The holder class delays creating the instance until getInstance first runs, and class
     * initialization creates it once.
     */
    private static final class ElapsedClockHolder {
        private static final ElapsedClockProvider instance = new ElapsedClockProvider();
    }

    public static ElapsedClockProvider getInstance() {
        return ElapsedClockHolder.instance;
    }

    public static Clock createElapsedClock() {
        return Preconditions.checkNotNull(ClockModule.provideElapsedClock());
    }

    /**
     * Returns a fully constructed {@link Clock}.
     */
    @Override
    public Clock get() {
        return createElapsedClock();
    }
}
