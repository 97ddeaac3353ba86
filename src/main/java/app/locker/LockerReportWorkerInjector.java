/*
 * Static setters for LockerReportWorker that fill in its logger, preference store and user API.
 * Each one assigns a single field directly, without checks, so a null argument is stored as null.
 */
package app.locker;

import api.UserApi;
import app.injection.MembersInjector;
import app.ui.EventLogger;
import gr.vallarel.utils.PreferenceStore;
import gr.vallarel.widgets.locker.LockerReportWorker;

/**
 * Field setters for LockerReportWorker; each writes one field directly.
 */
public final class LockerReportWorkerInjector implements MembersInjector<LockerReportWorker> {
    public static void injectApplicationLogger(LockerReportWorker feedbackWorker, EventLogger applicationLogger) {
        feedbackWorker.applicationLogger = applicationLogger;
    }

    public static void injectPreferenceStore(LockerReportWorker feedbackWorker, PreferenceStore preferenceStore) {
        feedbackWorker.preferenceStore = preferenceStore;
    }

    public static void injectUserDataSource(LockerReportWorker feedbackWorker, UserApi userDataSource) {
        feedbackWorker.userDataSource = userDataSource;
    }
}
