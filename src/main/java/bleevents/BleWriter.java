package bleevents;

import android.os.CountDownTimer;

import app.lockdata.ServerConfig;
import app.lockstatus.CommunicationManager;

/**
 * One-shot timer of the BLE layer: after the given milliseconds it reports its uid and type to
 * the listener, unless it was cancelled or stopped first.
 */
public class BleWriter extends CountDownTimer {

    private final String uid;
    private final BleListener listener;
    private final CommunicationManager.TimeoutType timeoutType;
    private final ServerConfig.ErrorType errorType;

    public BleWriter(String uid, BleListener listener, long millis, CommunicationManager.TimeoutType type) {
        this(uid, listener, millis, type, null);
    }

    public BleWriter(String uid, BleListener listener, long millis, ServerConfig.ErrorType type) {
        this(uid, listener, millis, null, type);
    }

    private BleWriter(String uid, BleListener listener, long millis,
                      CommunicationManager.TimeoutType timeoutType, ServerConfig.ErrorType errorType) {
        super(millis, millis);
        this.uid = uid;
        this.listener = listener;
        this.timeoutType = timeoutType;
        this.errorType = errorType;
    }

    public void stop() {
        cancel();
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        if (timeoutType != null) {
            listener.onRequestTimeout(uid, timeoutType);
        } else {
            listener.onRequestTimeout(uid, errorType);
        }
    }
}
