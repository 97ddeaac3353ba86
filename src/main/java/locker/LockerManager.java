/*
 * Wraps a single CommunicationManager in a process-wide singleton and adds bookkeeping of its own:
 * uid sets for each stage, a progress map and stored auth tokens. Most methods either forward to
 * CommunicationManager or update one of these sets and then forward. connect, enqueue,
 * authenticate and the token writes mark the uid first, so isConnecting and isBusy report it
 * before the manager does. The set getters return the fields themselves, not copies, so a caller's
 * edits change this manager's state.
 */
package locker;

import android.content.Context;
import android.text.TextUtils;

import app.lockdata.DeviceReport;
import app.lockstatus.CommunicationManager;
import bleevents.BleWriter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The BLE locker layer as BLELockerWrapper drives it: one CommunicationManager does the Bluetooth
 * work and raises its events through the static lockerCallback; the uid sets that the wrapper
 * reads and edits while it connects, authenticates and writes are kept here.
 */
public class LockerManager {

    /**
     * Static and shared: every getInstance and setCallback call replaces it.
     */
    public static LockerCallback lockerCallback;

    private static LockerManager instance;

    private final CommunicationManager communication;

    /**
     * Filled by authenticate and emptied per uid by restartKeyExchange; getAuthUids,
     * getAuthenticatingUids and getPendingAuthUids all return this one set.
     */
    private final Set<String> authenticatingUids = new HashSet<>();
    /**
     * This class only removes from it, in restartKeyExchange; three getters return it.
     */
    private final Set<String> authenticatedUids = new HashSet<>();
    private final Set<String> authenticatedPinPadUids = new HashSet<>();
    /**
     * Uids with a token write under way: added by writeToken and openToken, removed by complete,
     * and emptied by clearPendingWrites and cancelPendingWrites.
     */
    private final Set<String> busyUids = new HashSet<>();
    private final Set<String> c127PendingUids = new HashSet<>();
    private final Set<String> connectingUids = new HashSet<>();
    private final Set<String> pendingDevices = new HashSet<>();
    private final Set<String> pendingUids = new HashSet<>();
    private final Set<String> queuedUids = new HashSet<>();
    private final Set<String> readyDevices = new HashSet<>();
    private final Map<String, Integer> statusMap = new HashMap<>();
    /**
     * Progress per uid: setProgress writes it, complete stores 100, and getCompartmentState and
     * isLastGet read it.
     */
    private final Map<String, Integer> progress = new HashMap<>();
    /**
     * Token per uid kept for continueAuthentication; clearResponses empties it.
     */
    private final Map<String, String> authData = new HashMap<>();
    private List<String> deviceList = new ArrayList<>();
    private String connectingUid = "";
    private String lastConnectedUid;
    private String authKey;
    private String authType;
    private long connectTimeout;
    private long connectionTimeout;
    /**
     * writeCommand passes this value when it begins a timestamped write; it stays 0 until
     * setDefaultTimeout runs.
     */
    private int defaultTimeout;

    private LockerManager(Context context, LockerCallback callback, boolean mainThread, String callbackKey) {
        // The static callback is set before the CommunicationManager is built with the same
        // callback.
        lockerCallback = callback;
        this.communication = new CommunicationManager(context, callback, callbackKey);
    }

    /**
     * One manager serves every wrapper; a later call only replaces the callback.
     */
    public static synchronized LockerManager getInstance(Context context, LockerCallback callback, boolean mainThread, String callbackKey) {
        // Because the method is synchronized, concurrent first calls still build only one manager.
        if (instance == null) {
            instance = new LockerManager(context, callback, mainThread, callbackKey);
        } else {
            lockerCallback = callback;
        }
        return instance;
    }

    public void setCallback(LockerCallback callback) {
        lockerCallback = callback;
    }

    // Connections

    public void connect(String uid) {
        // The uid is recorded three ways: as the last requested uid, as the single current
        // connecting uid, and in the connecting set. The set entry lasts until setConnecting(uid,
        // false), setConnectingUid with an empty value, or clearConnections.
        lastConnectedUid = uid;
        connectingUid = uid;
        connectingUids.add(uid);
        communication.addConnectionRequest(uid);
    }

    public void connectDevice(String uid) {
        connect(uid);
    }

    public void reconnect(String uid) {
        // The retry count is raised before the retry is scheduled.
        communication.incrementRetryCount(uid);
        communication.scheduleRetry(uid);
    }

    public void enqueue(String uid) {
        // A queued uid is also connected right away; the queue set only records it.
        queuedUids.add(uid);
        connect(uid);
    }

    public void prepareConnection() {
        communication.clearLastErrorCodes();
    }

    public void disconnect(String uid) {
        communication.disconnect(uid);
    }

    public void disconnectDevice(String uid) {
        // disconnectDevice and closeConnection differ only in the flag they pass: false here, true
        // in closeConnection.
        communication.disconnectDevice(uid, false);
    }

    public void closeConnection(String uid) {
        communication.disconnectDevice(uid, true);
    }

    public void close(String uid) {
        communication.resetResources(uid);
    }

    /**
     * Disconnects every uid that the scan marked relevant.
     */
    public void disconnectByScan() {
        // A copy is iterated, so the loop is unaffected if disconnect changes the relevant set.
        for (String uid : new ArrayList<>(communication.getRelevantDevices())) {
            communication.disconnect(uid);
        }
    }

    /**
     * A null uid releases every device.
     */
    public void releaseDevice(String uid) {
        communication.resetResources(uid == null ? "" : uid);
    }

    public void complete(String uid) {
        // After complete, isLastGet is true for any message and getCompartmentState gives 2.
        progress.put(uid, 100);
        busyUids.remove(uid);
    }

    public void stopScan() {
        communication.stopScan();
    }

    public boolean isConnecting(String uid) {
        // True from connect until the uid leaves the connecting set, or for as long as
        // CommunicationManager still holds a request for it.
        return connectingUids.contains(uid) || communication.isConnectionRequested(uid);
    }

    public boolean isConnectionInProgress(String uid) {
        return isConnecting(uid);
    }

    public void setConnecting(String uid, boolean connecting) {
        if (connecting) {
            connectingUids.add(uid);
        } else {
            connectingUids.remove(uid);
        }
    }

    /**
     * The uid of the last connection request.
     */
    public String getLastConnectedUid() {
        return lastConnectedUid;
    }

    public void setScanEnabled(boolean enabled) {
        communication.setScanEnabled(enabled);
    }

    public String getConnectingUid() {
        return connectingUid;
    }

    /**
     * Clearing the connecting uid (the wrapper does once the link is up) ends that uid's connection attempt.
     */
    public void setConnectingUid(String uid) {
        // Only a null or empty value removes the current uid from the connecting set. Switching
        // from uid A straight to uid B leaves A marked as connecting.
        if (TextUtils.isEmpty(uid)) {
            connectingUids.remove(connectingUid);
        }
        this.connectingUid = uid;
    }

    /**
     * The last GATT status of the uid (for example 8 or 19); -1 when none is kept.
     */
    public int getConnectionState(String uid) {
        return communication.getLastErrorCode(uid);
    }

    public void setConnectionState(String uid, int state) {
        communication.setLastErrorCode(uid, state);
    }

    /**
     * Reads the same code as getConnectionState; setConnectionState and setLastStatus likewise
     * write one shared code.
     */
    public int getLastStatus(String uid) {
        return communication.getLastErrorCode(uid);
    }

    public void setLastStatus(String uid, int status) {
        communication.setLastErrorCode(uid, status);
    }

    public Long getConnectionTime(String uid) {
        return communication.getConnectTime(uid);
    }

    public HashMap<String, BleWriter> getConnectionTimeouts() {
        return communication.getConnectionTimers();
    }

    public int getRetryCount(String uid) {
        return communication.getRetryCount(uid);
    }

    public void setRetryCount(String uid, int count) {
        communication.setRetryCount(uid, count);
    }

    public String getRetryInfo(String uid) {
        // For a retry count of 2 and a code of 5, the text is "retry 2, last status 5".
        return "retry " + communication.getRetryCount(uid) + ", last status " + communication.getLastErrorCode(uid);
    }

    public void setConnectTimeout(long millis) {
        this.connectTimeout = millis;
        // Kept here and passed to CommunicationManager as the connection start delay, not as a
        // timeout.
        communication.setConnectionStartDelay(millis);
    }

    public void setConnectionTimeout(long millis) {
        this.connectionTimeout = millis;
        // setConnectionTimeout, setTimeout and setDefaultTimeout all set the same
        // CommunicationManager timeout, so the last call wins. Only the value from
        // setDefaultTimeout is reused later, by writeCommand.
        communication.setTimeout(millis);
    }

    public void setTimeout(long millis) {
        communication.setTimeout(millis);
    }

    public void setDefaultTimeout(int millis) {
        this.defaultTimeout = millis;
        communication.setTimeout(millis);
    }

    // Authentication

    public void authenticate(String uid, String authToken, String expectedResponse, boolean fromFirmwareUpdate) {
        // The uid is marked before the request goes out, so it already counts as authenticating
        // while the request runs.
        authenticatingUids.add(uid);
        communication.authenticate(uid, authToken, expectedResponse, fromFirmwareUpdate);
    }

    public void continueAuthentication(String uid) {
        // Runs only when setAuthData has stored a token for the uid; the token is sent with
        // authKey as the expected response. Without a stored token the call does nothing.
        String token = authData.get(uid);
        if (token != null) {
            authenticate(uid, token, authKey, false);
        }
    }

    public void restartKeyExchange(String uid) {
        // Both auth marks are dropped before channels are subscribed again with a null list and
        // mode 2.
        authenticatedUids.remove(uid);
        authenticatingUids.remove(uid);
        communication.subscribeChannels(uid, null, 2);
    }

    public void setAuthData(String uid, String data) {
        authData.put(uid, data);
    }

    public void setAuthKey(String key) {
        this.authKey = key;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    // Writes

    public boolean writeToken(String uid, String token) {
        // The busy mark is set before the write and stays even when the write returns false;
        // complete or a clearing method removes it.
        busyUids.add(uid);
        return communication.writeTokenV2(uid, token);
    }

    public void openToken(String uid, String token, boolean fromInlineAuth, boolean fromFirmwareUpdate) {
        busyUids.add(uid);
        communication.writeOpenToken(uid, token, fromInlineAuth, fromFirmwareUpdate);
    }

    public void sendOpenToken(String uid, String token, boolean fromInlineAuth, boolean fromFirmwareUpdate) {
        openToken(uid, token, fromInlineAuth, fromFirmwareUpdate);
    }

    public boolean writeServerPublicKey(String uid, String publicKey) {
        // writeServerPublicKey returns the manager's result; writePublicKey does the same write
        // but discards the result.
        return communication.writeServerPublicKey(uid, publicKey);
    }

    public void writePublicKey(String uid, String publicKey) {
        communication.writeServerPublicKey(uid, publicKey);
    }

    public void writeCommand(String uid, String command, boolean recordWithTimestamp) {
        // Only a timestamped write starts CommunicationManager's write tracking, with
        // defaultTimeout. The data is sent either way, with the flag true.
        if (recordWithTimestamp) {
            communication.beginWrite(uid, defaultTimeout);
        }
        communication.writeFirmwareData(uid, command, true);
    }

    public boolean isWriteInProgress(String uid) {
        return communication.isWriteInProgress(uid);
    }

    public boolean isWriting(String uid) {
        return communication.isWriteInProgress(uid);
    }

    public boolean isBusy(String uid) {
        // Busy if marked here or if the manager has a write in progress; isWriting and
        // isWriteInProgress ask the manager only.
        return busyUids.contains(uid) || communication.isWriteInProgress(uid);
    }

    public void cancelTimeout(String uid, CommunicationManager.TimeoutType type) {
        communication.cancelTimeout(uid, type);
    }

    public int getChunkSize(String uid) {
        return communication.getChunkSize(uid);
    }

    public void setChunkSize(String uid, int chunkSize) {
        // Only a request; getChunkSize returns whatever size the manager holds.
        communication.requestChunkSize(uid, chunkSize);
    }

    public void subscribeNotifications(String uid, List<android.bluetooth.BluetoothGattCharacteristic> list, int mode) {
        communication.subscribeChannels(uid, list, mode);
    }

    public void unsubscribeNotifications(String uid) {
        communication.setNotifyFlag(uid, false);
    }

    public void setProgress(String uid, int value) {
        progress.put(uid, value);
    }

    /**
     * 1 while the uid has no progress yet, 2 once it has some.
     */
    public int getCompartmentState(String uid) {
        Integer value = progress.get(uid);
        // Null and 0 give 1; any other value, including a negative one, gives 2. Example: 0 gives
        // 1, 40 gives 2.
        return value == null || value == 0 ? 1 : 2;
    }

    /**
     * True when the last read of the uid finished: its progress is complete or the report carries
     * no further message.
     */
    public boolean isLastGet(String uid, String message) {
        Integer value = progress.get(uid);
        // Example: progress 60 with the message "x" gives false. Progress 60 with a null or empty
        // message gives true, and so does progress 100 with any message.
        return (value != null && value >= 100) || message == null || message.isEmpty();
    }

    public void setDeviceList(List<String> devices) {
        // The list is kept by reference, so clearDevices empties the caller's list too.
        this.deviceList = devices;
    }

    public void setDeviceReports(List<DeviceReport> reports) {
        communication.setPendingItems(reports);
    }

    // The uid sets

    public Set<String> getAuthUids() {
        return authenticatingUids;
    }

    public Set<String> getAuthenticatingUids() {
        return authenticatingUids;
    }

    public Set<String> getPendingAuthUids() {
        return authenticatingUids;
    }

    public Set<String> getAuthenticatedUids() {
        return authenticatedUids;
    }

    public Set<String> getAuthenticatedDevices() {
        return authenticatedUids;
    }

    public Set<String> getAuthorizedUids() {
        return authenticatedUids;
    }

    public Set<String> getAuthenticatedPinPadUids() {
        return authenticatedPinPadUids;
    }

    public Set<String> getBusyUids() {
        return busyUids;
    }

    public Set<String> getC127PendingUids() {
        return c127PendingUids;
    }

    public Set<String> getConnectingUids() {
        return connectingUids;
    }

    public Set<String> getPendingDevices() {
        return pendingDevices;
    }

    public Set<String> getPendingUids() {
        return pendingUids;
    }

    public Set<String> getQueuedUids() {
        return queuedUids;
    }

    public Set<String> getReadyDevices() {
        return readyDevices;
    }

    public Set<String> getConnectedUids() {
        // getConnectedUids, getConnectedDevices and getDeviceUids all return what the manager's
        // getConnectedUids returns.
        return communication.getConnectedUids();
    }

    public Set<String> getConnectedDevices() {
        return communication.getConnectedUids();
    }

    public Set<String> getDeviceUids() {
        return communication.getConnectedUids();
    }

    public Set<String> getRelevantDevices() {
        return communication.getRelevantDevices();
    }

    public Set<String> getTrackedUids() {
        return communication.getRelevantDevices();
    }

    public HashMap<String, String> getDiscoveredDevices() {
        return communication.getDiscoveredDeviceNames();
    }

    public HashMap<String, String> getCachedDevices() {
        return communication.getDeviceNames();
    }

    public HashMap<String, Long> getScannedDevices() {
        return communication.getLastScanTimes();
    }

    public Map<String, Integer> getStatusMap() {
        return statusMap;
    }

    // Clearing

    public void clearCallbacks() {
        communication.clearNotifyFlags();
    }

    public void clearCaches() {
        communication.clearDiscoveredDeviceNames();
        communication.getLastScanTimes().clear();
    }

    public void clearConnections() {
        communication.resetConnections();
        // Once the set is emptied, isConnecting depends only on whether the manager still holds a
        // request.
        connectingUids.clear();
    }

    public void clearDevices() {
        communication.getRelevantDevices().clear();
        deviceList.clear();
    }

    public void clearQueues() {
        queuedUids.clear();
        pendingDevices.clear();
        readyDevices.clear();
    }

    public void clearPendingWrites() {
        busyUids.clear();
    }

    public void cancelPendingWrites() {
        // Each busy uid's write is ended in CommunicationManager before the set is emptied;
        // clearPendingWrites only empties the set.
        for (String uid : new ArrayList<>(busyUids)) {
            communication.endWrite(uid);
        }
        busyUids.clear();
    }

    public void clearWriteQueue() {
        pendingUids.clear();
    }

    public void clearReadQueue() {
        c127PendingUids.clear();
    }

    public void clearResponses() {
        // With the stored tokens gone, continueAuthentication does nothing until setAuthData runs
        // again.
        communication.clearValidTokens();
        authData.clear();
    }

    public void clearTimeouts() {
        communication.clearOpenCompartmentUids();
    }
}
