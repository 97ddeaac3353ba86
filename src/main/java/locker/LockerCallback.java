/*
 * Declares the events the Bluetooth locker layer reports, each keyed by the uid of the device it
 * concerns. They cover connection and authentication changes, public-key reads and writes,
 * compartment and status updates, and received data and tokens. Command results and error codes
 * are reported as well.
 */
package locker;

import app.lockstatus.CodeLabelList;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Events of the BLE locker layer: CommunicationManager raises them through
 * LockerManager.lockerCallback and BLELockerWrapper handles them.
 */
public interface LockerCallback {

    void onCompartmentStateChanged(String uid, int compartmentNo, int status);

    void onServerPublicKeyWritten(String uid, boolean status);

    void onHardwarePublicKeyRead(String uid, String publicKey);

    void onError(String uid, int errorCode);

    void onConnected(String uid);

    void onConnectionStatusChanged(String uid, int status);

    void onDataReceived(String uid, JSONObject data);

    void onServerPublicKeyRead(String uid, String value);

    void onInternalEvent(String uid, int id);

    void onStatusAvailable(String uid, byte[] data);

    /**
     * Hands over C127 token data grouped by string key, each with its code-label list.
     */
    void onC127TokenAvailable(String uid, HashMap<String, CodeLabelList> data);

    void onAuthenticationStatusChanged(String uid, boolean isAuthenticated);

    void onHardwareDataReceived(String uid, byte[] data);

    void onAuthenticationFailedResponse(String uid, String hardwareResponse, String sdkRequest);

    void onTokenAvailable(String uid, String token);

    void onCommandResult(String uid, int resultCommand);

    void onStatusUpdate(String uid, int statusCode);
}
