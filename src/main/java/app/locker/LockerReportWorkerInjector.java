package app.locker;

import api.UserApi;
import app.injection.MembersInjector;
import app.ui.EventLogger;
import gr.vallarel.utils.PreferenceStore;
import gr.vallarel.widgets.locker.LockerReportWorker;

/**
 * Field setters for LockerReportWorker; each writes one field directly, and the parameter names
 * differ from the fields they fill.
 */
public final class LockerReportWorkerInjector implements MembersInjector<LockerReportWorker> {
    /**
     * Sets applicationLogger.
     */
    public static void injectHandler(LockerReportWorker feedbackWorker, EventLogger handler) {
        feedbackWorker.applicationLogger = handler;
    }

    public static void injectReporter(LockerReportWorker feedbackWorker, PreferenceStore reporter) {
        feedbackWorker.preferenceStore = reporter;
    }

    /**
     * Sets userDataSource.
     */
    public static void injectScheduler(LockerReportWorker feedbackWorker, UserApi scheduler) {
        feedbackWorker.userDataSource = scheduler;
    }
}
