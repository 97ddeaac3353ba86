package app.ui;

/**
 * Hooks for reporting screens, timings, errors and counts.
 */
public interface EventLogger {
    void logScreen(String screen);

    void logActivity(Class cls);

    void logStartTime(long time);

    void logEndTime(long time);

    void logError(String error);

    void logFlag(Class cls, boolean enabled);

    void logMessage(String message);

    void logDuration(long duration);

    void logCount(Long count);

    void logType(Class cls);

    void logThrowable(Throwable throwable);

    /** Same as logActivity: callers log a fragment's class when it is created. */
    default void logCreation(Class cls) {
        logActivity(cls);
    }

    /** Same as logThrowable. */
    default void logException(Throwable throwable) {
        logThrowable(throwable);
    }
}
