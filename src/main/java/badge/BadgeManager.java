/*
 * Keeps one app-level badge count, type 1, and broadcasts each change through a BadgeReceiver that
 * the constructor creates and registers. Setters store the value and then call
 * receiver.sendBadgeUpdate, and incoming broadcasts come back in through setBadge. Any other type
 * throws UnsupportedOperationException.
 */
package badge;

import gr.vallarel.utils.badgemanagement.BadgeUpdateWorker;

import androidx.work.WorkManager;

import app.api.AuthSession;
import app.ui.EventLogger;

import app.broadcast.BroadcastRegistry;

public class BadgeManager implements BadgeListener {

    private final BadgeReceiver receiver;

    private final WorkManager repository;
    private final AuthSession preferences;
    /**
     * -1 means no value has been set yet; hasBadge tests for it, and getBadge then reports 0.
     */
    private int badgeValue = -1;


    public BadgeManager(AuthSession p, WorkManager repo, BroadcastRegistry r, EventLogger eventLogger) {
        this.preferences = p;
        this.repository = repo;
        this.receiver = new BadgeReceiver(this, r, eventLogger, BadgeManager.class.getName());
        receiver.register();
    }

    private int badgeValueOf(int type) {
        if (type == 1) {
            return badgeValue;
        } else {
            throw new UnsupportedOperationException("Badge type not supported yet");
        }
    }

    /*
     *  App-level badges apis
     */

    public synchronized void setBadge(int type, int value) {
        setBadgeAnimated(type, value, false);
    }

    public synchronized int getBadge(int type) {
        // Example: before any set, getBadge(1) returns 0; after setBadge(1, 5) it returns 5.
        return hasBadge(type) ? badgeValueOf(type) : 0;
    }

    @Override
    public void onBadgeUpdated(int badgeType, String sessionId) {
        // Enqueues a worker only for type 1 while the session reports expired; in any other case
        // the call does nothing.
        if (badgeType == 1 && preferences.isExpired()) {
            BadgeUpdateWorker.enqueue(repository, badgeType, sessionId);
        }
    }

    @Override
    public synchronized void setBadgeAnimated(int valueType, int value, boolean animate) {
        if (valueType == 1) {
            badgeValue = value;
            receiver.sendBadgeUpdate(value, animate);
        } else {
            throw new UnsupportedOperationException("Badge type not supported yet");
        }
    }

    public synchronized boolean hasBadge(int type) {
        return badgeValueOf(type) != -1;
    }


}
