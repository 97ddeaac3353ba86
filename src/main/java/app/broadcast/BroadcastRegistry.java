/*
 * Interface that AbstractEventReceiver registers with and that EventSender passes intents to
 * through handleIntent.
 */
package app.broadcast;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

public interface BroadcastRegistry {

    void register(BroadcastReceiver receiver, IntentFilter filter);

    void unregister(BroadcastReceiver receiver);

    boolean handleIntent(Intent intent);
}
