/*
 * Sets up Firebase Performance in its constructor. It passes the Context taken from app to the
 * config resolver and the app state monitor, then registers PerfAppStateCallback. Only when rm is
 * non-null does it set up the app start trace. Gauge collection on the SessionManager starts last,
 * whether or not rm is null.
 */
package app.perf;

import android.content.Context;

import com.google.firebase.n_2;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.session.SessionManager;

import java.util.concurrent.Executor;

public class PerfInitializer {
    public PerfInitializer (com.google.firebase.FirebaseApp app, n_2 rm, Executor ex) {
        final Context appContext = app.k();

        final com.google.firebase.perf.config.a_2 configResolver = com.google.firebase.perf.config.a_2.g();

        configResolver.O(appContext);

        final com.google.firebase.perf.application.a_2 appStateMonitor = com.google.firebase.perf.application.a_2.b();

        appStateMonitor.i(appContext);

        appStateMonitor.j(new PerfAppStateCallback());

        // The app start trace's task is handed to ex, so it runs whenever that executor runs it,
        // not necessarily before this constructor returns.
        if (rm != null) {
             final AppStartTrace appStartTrace = AppStartTrace.k();

             appStartTrace.u(appContext);

             ex.execute(new AppStartTrace.c_2(appStartTrace));

        }

        final SessionManager gaugeManager = SessionManager.getInstance();

        gaugeManager.initializeGaugeCollection();
    }
}
