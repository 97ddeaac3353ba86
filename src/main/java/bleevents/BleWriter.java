package bleevents;

import android.os.Handler;
import android.os.Looper;

import app.lockdata.ServerConfig;
import app.lockstatus.CommunicationManager;

/**
 * One-shot timer of the BLE layer: after the given milliseconds it reports its uid and type to
 * the listener on the main thread, unless it was cancelled or stopped first. It may be started
 * from the Bluetooth callback threads, which have no looper of their own.
 */
public class BleWriter {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private final String uid;
    private final BleListener listener;
    private final long millis;
    private final CommunicationManager.TimeoutType timeoutType;
    private final ServerConfig.ErrorType errorType;
    private final Runnable expiry = this::onFinish;

    public BleWriter(String uid, BleListener listener, long millis, CommunicationManager.TimeoutType type) {
        this(uid, listener, millis, type, null);
    }

    public BleWriter(String uid, BleListener listener, long millis, ServerConfig.ErrorType type) {
        this(uid, listener, millis, null, type);
    }

    private BleWriter(String uid, BleListener listener, long millis,
                      CommunicationManager.TimeoutType timeoutType, ServerConfig.ErrorType errorType) {
        this.uid = uid;
        this.listener = listener;
        this.millis = millis;
        this.timeoutType = timeoutType;
        this.errorType = errorType;
    }

    public void start() {
        HANDLER.removeCallbacks(expiry);
        HANDLER.postDelayed(expiry, millis);
    }

    public void cancel() {
        HANDLER.removeCallbacks(expiry);
    }

    public void stop() {
        cancel();
    }

    private void onFinish() {
        if (timeoutType != null) {
            listener.onRequestTimeout(uid, timeoutType);
        } else {
            listener.onRequestTimeout(uid, errorType);
        }
    }
}
