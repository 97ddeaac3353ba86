/*
 * Base receiver that injects InstallReferrerReceiver's fields through Hilt's generated component
 * the first time onReceive runs. A volatile flag, checked again inside a lock, keeps injection to
 * a single run even when broadcasts arrive concurrently.
 */
package gr.vallarel.utils.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

abstract class InjectingReceiver extends BroadcastReceiver {

  private volatile boolean injected = false;

  private final Object lock = new Object();

  protected void injectOnce(Context context) {
    if (!injected) {
      synchronized (lock) {
        // Re-checked under the lock, because another thread may have finished injection between
        // the outer check and acquiring the lock.
        if (injected) return;
        ((ReceiverComponent) BroadcastReceiverComponentManager
                .generatedComponent(context))
                .injectInto((InstallReferrerReceiver) UnsafeCasts.unsafeCast(this));
        injected = true;
      }
    }
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    injectOnce(context);
  }

}
