/*
 * Forwards a GPS-enabled broadcast to a listener as a boolean; getActions names the one action and
 * onEvent checks the same string.
 */
package app.screen.base;

import android.content.Context;
import android.content.Intent;

import java.lang.ref.WeakReference;

import app.ui.EventLogger;

import app.broadcast.AbstractEventReceiver;
import app.broadcast.BroadcastRegistry;

public class GpsStatusReceiver extends AbstractEventReceiver {

  /**
   * Held weakly so the receiver does not keep the listener alive; once the listener is collected,
   * events are dropped.
   */
  private WeakReference<GpsStatusListener> listenerRef;

  public GpsStatusReceiver(BroadcastRegistry receiverFactory, EventLogger logger, String parentName,
                           GpsStatusListener listener) {
    super(receiverFactory, logger, parentName);

    listenerRef = new WeakReference<>(listener);
  }

  @Override
  public String[] getActions() {
    return new String[]{"gr.vallarel.action.GPS_ENABLED"};
  }

  @Override
  public void onEvent(Context context, Intent intent) {
    if ("gr.vallarel.action.GPS_ENABLED".equals(intent.getAction())) {
      GpsStatusListener listener = listenerRef.get();
      if (listener != null) {
        // A missing extra reads as false.
        listener.onGpsStatusChanged(intent.getBooleanExtra("gps_enable_status", false));
      }
    }
  }

  public interface GpsStatusListener {
    public void onGpsStatusChanged(boolean isEnabled);
  }
}
