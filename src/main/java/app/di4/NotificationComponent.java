/*
 * Abstract Hilt service component type that also exposes two report injector interfaces.
 */
package app.di4;

public abstract class NotificationComponent implements dagger.hilt.android.components.ServiceComponent, dagger.hilt.internal.GeneratedComponent,
    messaging.ReportInjector, gr.vallarel.notifications.report.ReportServiceInjector {}
