package gr.vallarel.notifications.report;

import androidx.core.app.JobIntentService;

import pt.i_2;

abstract class ComponentJobIntentService extends JobIntentService implements st.c_2 {

    /**
     * Volatile so the double-checked creation in componentManager() publishes a fully built
     * instance to other threads.
     */
    private volatile i_2 componentManager;

    private final Object componentLock = new Object();

    private boolean injected = false;

    @Override
    public final Object R3() {
        return componentManager().R3();
    }

    public final i_2 componentManager() {
        // Double-checked locking: the lock is taken only on first access, and exactly one manager
        // is ever created.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected i_2 createComponentManager() {
        return new i_2(this);
    }

    // Injects the service's dependencies once, before it is created.
    protected void injectIfNecessary() {
        if (!injected) {
            // Set before injecting so a repeat call does nothing.
            injected = true;
            ReportServiceInjector injector = (ReportServiceInjector) R3();
            Object unsafe = st.e_2.a(this);

            injector.injectService((PushNotificationReportService) unsafe);
        }
    }

    @Override
    public void onCreate() {
        // Must run before super.onCreate() so the fields are set before any work is handled.
        injectIfNecessary();
        super.onCreate();
    }
}
