package app.persistence;

/**
 * Gives access to the event store alongside logging and a run step.
 */
public interface PersistenceCallback {
    lc.a_2 getEventStore();
    void logEvent(long elapsedTime, lc.c_2.b_2 kind, String tag);
    void run();
}
