package app.di4;

/**
 * Component for notification reporting and its background service.
 */
public abstract class NotificationComponent implements kt.d_2, st.a_2,
    messaging.ReportInjector, gr.vallarel.notifications.report.ReportServiceInjector {}
