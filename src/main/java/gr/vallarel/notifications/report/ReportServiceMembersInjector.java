/*
 * Static setters that assign the logger and API client to a report service's package-private
 * fields. They can reach those fields only because they share its package.
 */
package gr.vallarel.notifications.report;

import app.ui.EventLogger;
import api.PersonalizationApi;

public final class ReportServiceMembersInjector implements app.injection.MembersInjector<PushNotificationReportService> {

    public static void injectErrorReporter(PushNotificationReportService instance, EventLogger errorReporter) {
        instance.errorReporter = errorReporter;
    }

    public static void injectReportApi(PushNotificationReportService instance, PersonalizationApi reportApi) {
        instance.reportApi = reportApi;
    }
}
