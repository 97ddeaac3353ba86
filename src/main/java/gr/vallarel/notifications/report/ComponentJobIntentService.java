/*
 * Base job service that builds a Hilt service component manager on first use and injects the
 * concrete report service from its generated component before JobIntentService's own creation
 * runs. The manager is created at most once, under a lock, and is then shared by
 * generatedComponent and injectIfNecessary.
 */
package gr.vallarel.notifications.report;

import androidx.core.app.JobIntentService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

abstract class ComponentJobIntentService extends JobIntentService implements dagger.hilt.internal.GeneratedComponentManagerHolder {

    /**
     * Volatile so a thread that skips the lock still sees a fully built manager.
     */
    private volatile ServiceComponentManager componentManager;

    private final Object componentLock = new Object();

    private boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ServiceComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Checked again inside the lock so two racing threads create only one manager.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected ServiceComponentManager createComponentManager() {
        return new ServiceComponentManager(this);
    }

    // Injects the service's dependencies once, before it is created.
    protected void injectIfNecessary() {
        if (!injected) {
            injected = true;
            ReportServiceInjector injector = (ReportServiceInjector) generatedComponent();
            Object unsafe = dagger.hilt.internal.UnsafeCasts.unsafeCast(this);

            // The cast fails with a ClassCastException for any subclass that is not a
            // PushNotificationReportService.
            injector.injectService((PushNotificationReportService) unsafe);
        }
    }

    @Override
    public void onCreate() {
        // Injecting before super.onCreate means the fields are already set once work can be
        // handled.
        injectIfNecessary();
        super.onCreate();
    }
}
