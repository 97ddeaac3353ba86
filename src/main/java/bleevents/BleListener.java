package bleevents;

import app.lockdata.ServerConfig;
import app.lockstatus.CommunicationManager;

/**
 * Receives the expiry of a BleWriter timer, with the uid (or command uid) and the type it was
 * started for.
 */
public interface BleListener {

    void onRequestTimeout(String uid, CommunicationManager.TimeoutType type);

    /**
     * Hardware command timers; a listener that starts none keeps this empty.
     */
    default void onRequestTimeout(String uid, ServerConfig.ErrorType type) {
    }
}
