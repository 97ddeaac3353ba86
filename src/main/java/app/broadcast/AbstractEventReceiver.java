/*
 * Base class for broadcast receivers that register with a BroadcastRegistry under each action a
 * subclass returns, and that skip intents stamped with their own sender id. Outgoing intents go
 * through an EventSender built with the same registry and id. An empty senderId leaves intents
 * unstamped, so this self-skip works only with a non-empty id.
 */
package app.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.ui.EventLogger;

public abstract class AbstractEventReceiver extends BroadcastReceiver {

    protected final BroadcastRegistry registry;
    protected final String senderId;
    protected final EventLogger errorHandler;
    protected final EventSender eventSender;

    public AbstractEventReceiver(BroadcastRegistry registry, EventLogger errorHandler, String senderId) {
        this.registry = registry;
        this.errorHandler = errorHandler;
        this.senderId = senderId;
        // The sender shares this receiver's id, so dispatch stamps the same value that
        // shouldHandle compares against.
        this.eventSender = new EventSender(registry, senderId);
    }

    public void register() {
        String[] actions = getActions();

        // A null or empty result throws before anything is registered.
        if (actions == null || actions.length == 0)
            throw new IllegalStateException("Actions array not specified");

        // The same receiver is registered once for each action, each time with its own
        // single-action filter.
        for (String action : actions)
            registry.register(this, new IntentFilter(action));
    }

    public void dispatch(Intent intent) {
        eventSender.send(intent);
    }

    // Skips events that were sent with this receiver's own sender id.
    protected boolean shouldHandle(Intent intent) {
        return !intent.hasExtra("broadcast_event_sender") || !senderId.equals(intent.getStringExtra("broadcast_event_sender"));
    }

    public void unregister() {
        // A failure from the registry is logged and not rethrown.
        try {
            registry.unregister(this);
        } catch (Exception e) {
            errorHandler.logThrowable(e);
        }

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!shouldHandle(intent)) {
            return;
        }

        onEvent(context, intent);
    }

    public abstract void onEvent(Context context, Intent intent);

    public abstract String[] getActions();
}
