/*
 * Stamps an intent with the sender id under the broadcast_event_sender extra, then passes it to
 * the registry's handleIntent and ignores the returned boolean.
 */
package app.broadcast;

import android.content.Intent;
import android.text.TextUtils;

public class EventSender {
    private BroadcastRegistry registry;
    private String senderId;

    public EventSender(BroadcastRegistry registry, String senderId) {
        this.registry = registry;
        this.senderId = senderId;
    }

    public void send(Intent intent) {
        // A null or empty id leaves the intent unchanged.
        if (!TextUtils.isEmpty(senderId)) {
            intent.putExtra("broadcast_event_sender", senderId);
        }

        registry.handleIntent(intent);
    }
}
