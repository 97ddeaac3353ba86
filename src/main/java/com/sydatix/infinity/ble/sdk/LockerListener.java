/*
 * Callbacks through which the SDK reports locker events. The first five have empty defaults, so an
 * implementation must supply only the last seven.
 */
package com.sydatix.infinity.ble.sdk;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Listener interface for locker communication events.
 */
public interface LockerListener {
    default void onConnected(String currentUid){}

    default void onObjectReceived(String currentUid, JSONObject data){}

    default void onArrayReceived(String currentUid, JSONArray data){}

    default void onNotification(String currentUid, JSONObject notificationData){}

    default void onStatusChanged(String currentUid, boolean success){}

    void onProgress(String currentUid, int current, int total);

    void onAccessGranted(String currentUid, int compartment);

    void onAccessDenied(String currentUid, int compartment);

    /**
     * Called with isLocked true and the wrapper's lastErrorCode when fetching hardware keys fails.
     */
    void onLockStateChanged(String currentUid, boolean isLocked, int responseCode);

    void onStatusValues(String currentUid, int[] statusValues);

    void onCodeReceived(String currentUid, int code);

    /**
     * Receives code 103 when Bluetooth comes back on for the current locker.
     */
    void onInformative(String currentUid, int code);
}
