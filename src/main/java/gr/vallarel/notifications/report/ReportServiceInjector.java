package gr.vallarel.notifications.report;

/**
 * Implemented by the component returned from generatedComponent() and used to fill the report service's fields.
 */
public interface ReportServiceInjector {
    void injectService(PushNotificationReportService service);
}
