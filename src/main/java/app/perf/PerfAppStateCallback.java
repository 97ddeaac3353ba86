/*
 * PerfInitializer registers this callback with the app state monitor. When called, it requests the
 * PerfMonitor instance; if that throws IllegalStateException, it logs a warning with the exception
 * instead of letting it propagate.
 */
package app.perf;

import logging.PerfLogger;

public final class PerfAppStateCallback  implements com.google.firebase.perf.application.a_2.a_3 {
    private static final PerfLogger LOGGER = PerfLogger.getInstance();

    @Override
    public void a() {
        try {
            PerfMonitor.getInstance();
        } catch (IllegalStateException ex) {
            Object[] lgParams = new Object[]{ex};
            LOGGER.warn("FirebaseApp is not initialized. Firebase Performance will not be collecting any performance metrics until initialized. %s", lgParams);
        }

    }
}
