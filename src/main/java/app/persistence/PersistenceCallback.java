/*
 * Declares reading ClientMetrics, logging a LogEventDropped reason with an elapsed time and tag,
 * and run.
 */
package app.persistence;

public interface PersistenceCallback {
    com.google.android.datatransport.runtime.firebase.transport.ClientMetrics getEventStore();
    void logEvent(long elapsedTime, com.google.android.datatransport.runtime.firebase.transport.LogEventDropped.Reason kind, String tag);
    void run();
}
