package com.sydatix.infinity.ble.sdk;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import devicemodel.DeviceType;
import app.devicemodel.DeviceValidator;
import app.devicemodel.DeviceVariant;

import app.lockstatus.CommunicationManager;

import app.lockdata.CommandGroup;
import app.lockdata.DataRecord;
import app.lockdata.DeviceReport;
import app.lockdata.PayloadBuilder;
import app.lockdata.PieceRequest;
import app.lockdata.SectionInfo;
import app.lockdata.ServerConfig;
import app.lockdata.SessionInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONArray;
import org.json.JSONObject;

import timeout.BleListener;
import timeout.BleWriter;

import lockmanager.BleState;
import lockmanager.LockerCallback;
import lockmanager.LockerManager;

import registry.DeviceRegistry;

/**
 * Bridges the SDK caller and the BLE layer: it receives LockerManager callbacks and timeout
 * events, and keeps per-uid state for lockers and the pin pad. The state maps are plain HashMaps,
 * so callers are expected to use this object from one thread.
 */
public class BLELockerWrapper implements LockerCallback, BleListener {
    private static final String TAG = "Sydatix";

    private static BLELockerWrapper instance;
    /**
     * Static, so the entries are shared by every instance of the wrapper.
     */
    private static HashMap<String, LockerListener> callbackMap = new HashMap<>();
    private static String clockSyncToken = "";
    private static String firstToken = "";
    /**
     * Uid of the pin pad. Tokens from this uid are never stored in sessionData, and disconnectAll
     * disconnects it separately.
     */
    public static String pinPadUid = null;
    private List<CommandGroup> firmwareTokens;
    private SessionInfo device;
    String deferredUid;
    String lastUid;
    private Context context = null;
    private DeviceType deviceType = DeviceType.SydaTix;
    private DeviceVariant deviceVariant = DeviceVariant.VARIANT_SYDATIX;
    // Track locks for each MAC address
    private final Map<String, ReentrantLock> uidLocks = new ConcurrentHashMap<>();
    private PayloadBuilder sessionData = new PayloadBuilder();
    private HashMap<String, Boolean> booleanFlags = new HashMap<>();
    HashMap<String, Boolean> authResultMap = new HashMap<>();
    boolean authFailed = false;
    List<SectionInfo> secondaryLockers = new ArrayList<>();
    private HashMap<String, Boolean> autoOpenFlags = new HashMap<>();
    private String lastError = "";
    private boolean initialized = false;
    private String currentConnectionUid = "";
    private final int maxRetries;
    private boolean connecting;
    private BleWriter countDownTimer;
    boolean allowUnauthWrite;
    Handler handler2;
    ArrayList<Runnable> pendingRunnables;
    private Runnable clearRunnable;
    boolean active;
    private boolean c127InProgress;
    private boolean disconnecting;
    /**
     * Pin pad tokens received while no C127 write is running, keyed by uid. Each arrival reports
     * GET_C102.
     */
    private HashMap<String, ArrayList<String>> c102Tokens;
    /**
     * Pin pad tokens received while c127InProgress is set, keyed by uid. No progress is reported
     * for these.
     */
    private HashMap<String, ArrayList<String>> c127Tokens;
    private boolean dataReceived;
    private CommandGroup currentFirmwareToken;
    private boolean firmwareInProgress;
    private boolean additionalSent;
    private boolean isHardwareDataSyncInProgress;
    private ArrayList<ServerConfig> commandQueue;
    private String commandToProcessHardwareUid;
    private String commandId;
    private ServerConfig currentCommand;
    private HashSet<String> syncedUids;
    private HashMap<String, Integer> commandCodesByUid;
    private HashMap<String, BleWriter> commandHandlers;
    LockerManager bleManager;
    LockerListener listener;
    private HashMap<String, Boolean> lockStates;
    private Map<String, ArrayList<Integer>> errorCodes;

    /**
     * Dispatches on the timeout type. Types other than the three handled here are ignored.
     */
    @Override
    public void onRequestTimeout(String macAddress, CommunicationManager.TimeoutType type) {

        if(type == CommunicationManager.TimeoutType.COMMAND_EXECUTION_INITIAL_DELAY){
            // The open token goes only to the device of the current session. A timeout for any
            // other uid clears the lock flag of both uids.
            if (TextUtils.equals(macAddress, getCurrentUid())) {
                lastError = device.getReport().getLocale();
                // While a write is still running, the same timeout type is re-armed for 100 ms.
                // This method then runs again, and the early return also skips stopWriting for
                // this round.
                if (bleManager.isWriting(macAddress)) {
                    com.sydatix.infinity.ble.sdk.utils.SdkLogger.log(TAG, "onRequestTimeout: openToken - Bluetooth writing is in progress, waiting for its completion, uid: " + macAddress);
                    countDownTimer = new BleWriter(macAddress, this, 100L,
                            CommunicationManager.TimeoutType.COMMAND_EXECUTION_INITIAL_DELAY);
                    countDownTimer.start();
                    return;
                }else {
                    com.sydatix.infinity.ble.sdk.utils.SdkLogger.logFrom(TAG, "Open Token",lastError + ", uid: " + macAddress);
                    Handler handler = new Handler(Looper.getMainLooper());
                    // The open token is sent one second later on the main looper. The command flag
                    // is stored only after the send call.
                    handler.postDelayed(() -> {
                        bleManager.sendOpenToken(macAddress, lastError, false, isSecured());
                        storeCommandFlag(macAddress, true);
                    }, 1000L);
                }
            }
            else {
                com.sydatix.infinity.ble.sdk.utils.SdkLogger.log(TAG, "Unable to open compartment because ongoing device uid mismatched, ongoingUID: " + getCurrentUid() + ", uid: " + macAddress);
                storeLockFlag(macAddress,false);
                storeLockFlag(getCurrentUid(),false);
            }

            // Reached after the delayed send has been scheduled and after a uid mismatch, but not
            // on the 100 ms retry.
            stopWriting();
        }
        else if(type == CommunicationManager.TimeoutType.AUTH_COMMAND_EXECUTION_INITIAL_DELAY){
            // The primary timer is cancelled before authenticating again, so the two cannot
            // overlap.
            cancelPrimaryTimer();
            authenticate(macAddress);
        } else if (type == CommunicationManager.TimeoutType.FIRMWARE_COMMAND_EXECUTION_INITIAL_DELAY) {
            // The secondary timer is cancelled before the next firmware token is written.
            cancelSecondaryTimer();
            writeFirmwareToken();
        }

    }

    @Override
    public void onAuthenticationFailedResponse(String macAddress, String hardwareResponse,String sdkRequest) {
        // The hardware type is read before clearFlagForPair runs, because that call may change the
        // state it depends on.
        CommunicationManager.HardwareType hardwareType = getDeviceTypeForUid(macAddress);
         com.sydatix.infinity.ble.sdk.utils.SdkLogger.logFrom(TAG, "BLELockerWrapper", "onAuthenticationFailedResponse triggered, response: " + sdkRequest + ", uid: " + macAddress);
        clearFlagForPair(macAddress, hardwareResponse,sdkRequest);

        // A locker is reconnected with authFailed set. A pin pad has its tokens rewritten after
        // one second. Any other type only has its flags cleared.
        if(hardwareType == CommunicationManager.HardwareType.LOCKER){
            authFailed = true;
            bleManager.connectDevice(macAddress);
        } else if (hardwareType == CommunicationManager.HardwareType.PIN_PAD) {

            Handler handler = new Handler(Looper.getMainLooper());

            handler.postDelayed(() -> writePinPadTokens(), 1000);
        }
    }

    /**
     * Does nothing while isBusy() is true, and no callback fires in that case.
     */
    public void connect(String uid) {
        if (!isBusy()) {
            com.sydatix.infinity.ble.sdk.utils.SdkLogger.log(TAG, "Wrapper connect executed");

            // The parsed session replaces device even when parsing returns null. On null the
            // method does nothing else.
            device = parseBleLockerData(uid);

            if (device != null) {

                // The variant and timeouts come from the parsed status info before validation, so
                // an invalid object still changes them.
                deviceType = device.getStatusInfo();
                deviceVariant = selectVariant(deviceType);
                applyConnectTimeout();
                bleManager.setTimeout(getDefaultTimeout());

                DeviceValidator.ValidationResult validation = DeviceValidator.validate(device);
                if (!validation.isValid()) {
                    com.sydatix.infinity.ble.sdk.utils.SdkLogger.logFrom(TAG, "error code", "ERROR_INVALID_OBJECT: -1 reason: " + validation.getReason());
                    // Validation failure is reported with an empty uid and code -1.
                    listener.onConnectionResult("", false, -1);
                    return;
                }
                // The upper-cased hardware version is the key for every bleManager lookup below.
                // The raw uid is kept only in deferredUid.
                String updatedUID = device.getReport().getHardwareVersion().toUpperCase();
                // A new connection cancels any hardware data sync. Every queue and map tied to the
                // sync is reset, so a later sync starts empty.
                if (isHardwareDataSyncInProgress) {
                    com.sydatix.infinity.ble.sdk.utils.SdkLogger.log(TAG, "connect: Hardware data sync in progress, stopping the hardware data sync, uid: " + updatedUID);
                    stopHardwareDataSync();
                    commandQueue.clear();
                    currentCommand = null;
                    commandId = null;
                    commandToProcessHardwareUid = null;
                    syncedUids.clear();
                    commandCodesByUid.clear();
                    commandHandlers.clear();
                    isHardwareDataSyncInProgress = false;
                }

                sessionData.setLogsEnabled(isLedEnabled());
                com.sydatix.infinity.ble.sdk.utils.SdkLogger.captureEnabled = isDeviceEnabled();

                // checking device is already connected or not
                if (!bleManager.isConnectionInProgress(updatedUID)) {
                    setCurrentDevice(device);

                    if (!checkPreconditions("connect", updatedUID, true)) {
                        com.sydatix.infinity.ble.sdk.utils.SdkLogger.logFrom(TAG, "BleLockerWrapper", "permission not available, uid: " + updatedUID);
                        return;
                    }

                    // Keys are fetched or created and exchanged with the server before any BLE
                    // connection is attempted.
                    Crypto.CryptoSession keyInfo = Crypto.getInstance().getOrCreateKeyInfo(context, true, getApiBaseUrl());
                    exchangeSdkKeysWithServer2(keyInfo);

                    applyConnectTimeout();
                    startLogsSync();
                    authFailed = false;
                    registerStateReceiver();
                    registerConnectivityReceiver();
                    // The raw uid is kept so that openCompartment can parse it again once the link
                    // is up.
                    deferredUid = uid;
                
                    disconnectPreviousConnections(device.serial);

                    if (booleanFlags == null) {
                        booleanFlags = new HashMap<>();
                    }
                    initAdditionalCommands(uid);

                    // If the device is already connected, no new link is made. A pending
                    // connect-and-open flag is cleared and the compartment is opened. Otherwise
                    // access is granted with code 2.
                    if (bleManager.getConnectedUids().contains(updatedUID)) {
                        if(booleanFlags.get(updatedUID) != null && Boolean.TRUE.equals(booleanFlags.get(updatedUID))){
                            com.sydatix.infinity.ble.sdk.utils.SdkLogger.log(TAG, "connect - isConnectAndOpenCompartmentExecuted: true, uid: " + updatedUID);
                            storeDeviceFlag(updatedUID, false);
                            openCompartment(deferredUid);
                            return;
                        }
                        listener.onAccessGranted(updatedUID, 2);
                        com.sydatix.infinity.ble.sdk.utils.SdkLogger.logFrom(TAG, "hardware already connected", updatedUID);
                        return;
                    }

                    // Authentication sets and the retry count are cleared first, so the new
                    // attempt does not carry over state from an earlier link.
                    bleManager.prepareConnection();
                    bleManager.getAuthenticatedUids().remove(updatedUID);
                    bleManager.getPendingAuthUids().remove(updatedUID);
                    bleManager.setRetryCount(updatedUID, 0);
                    bleManager.connectDevice(updatedUID);
                    return;
                }

                // A connection is already in progress for this uid. For states 19 and 8 the
                // attempt is reset to state -1 without reconnecting and without a callback. Any
                // other state reports -5.
                boolean connectionInProgress = true;
                int existingState = bleManager.getConnectionState(updatedUID);
                // States in which a stale connection attempt is reset
                if (existingState == 19 || existingState == 8) {

                    bleManager.setConnecting(updatedUID, false);

                    bleManager.setConnectionState(updatedUID, -1);
                    bleManager.setRetryCount(updatedUID, 0);
                    connectionInProgress = false;
                }
                setCurrentDevice(device);

                if (connectionInProgress) {
                    com.sydatix.infinity.ble.sdk.utils.SdkLogger.log(TAG, "connection in progress error code: -5, uid: " + updatedUID);
                    listener.onConnectionResult(updatedUID, false, -5);
                }
            }
        }
    }

    /**
     * Tokens are dropped unless the uid is authenticated or authentication is pending.
     */
    @Override
    public void onTokenAvailable(String macAddress, String token) {
        // A null listener is only logged here. The locker branch below checks for null again
        // before any callback.
        if (listener == null) {
            com.sydatix.infinity.ble.sdk.utils.SdkLogger.logFrom(TAG,"BLELockerWrapper - onTokenAvailable", "bleLockerCallback == NULL, uid: " + macAddress);
        }

        CommunicationManager.HardwareType hardwareType = getDeviceTypeForUid(macAddress);
        if (!bleManager.getAuthenticatedUids().contains(macAddress) && !bleManager.getPendingAuthUids().contains(macAddress)) {
            com.sydatix.infinity.ble.sdk.utils.SdkLogger.logFrom(TAG, "data received on hardware channel without authentication", macAddress);
            return;
        }

        String timestamp = String.valueOf(System.currentTimeMillis());
        boolean isLockerOpened =  containsParcel(macAddress);
        // The synced piece id is used only when no parcel is held and no sync is running.
        // Otherwise a throwaway id is built, for example "UnsyncPiece_1700000000000".
        String pieceId = (!isLockerOpened && !isHardwareDataSyncInProgress)? getUidOrUnknown2() : "UnsyncPiece_"+System.currentTimeMillis();

        com.sydatix.infinity.ble.sdk.utils.SdkLogger.logFrom(TAG, "BLELockerWrapper - onTokenAvailable", "pieceId: " + pieceId);

        PieceRequest dataModelLogObject = new PieceRequest(timestamp, pieceId, macAddress, token);
        String dataModelLogObjectJson = toJson(dataModelLogObject);
        // The response is processed before it is recorded, so the read calls below see the data it
        // produces.
        processEncryptedResponse(macAddress, token);
        String displayUid = DeviceRegistry.getInstance().getDisplayUid(macAddress);
        // Pin pad tokens are only logged and never added to sessionData.
        if (!TextUtils.isEmpty(macAddress) && macAddress.equalsIgnoreCase(pinPadUid)) {
            com.sydatix.infinity.ble.sdk.utils.SdkLogger.log(TAG, "onTokenAvailable - uid: " + macAddress +", dataModelLogObjectJson: " + dataModelLogObject.getPayload());
        }
        else {
            // additionalSent affects only the next record: it adds a record with a null id, then
            // resets.
            if (additionalSent) {
                DataRecord dataRecord = new DataRecord();
                dataRecord.setId(null);
                dataRecord.setPieceId(dataModelLogObject.getPieceId());
                dataRecord.setMacAddress(dataModelLogObject.getMacAddress());
                dataRecord.setDisplayUid(displayUid);
                dataRecord.setPayload(dataModelLogObject.getPayload());
                if(device != null){
                    dataRecord.setTimeZone(device.getReport().getTimeZone());
                }
                sessionData.getDataReceived().add(dataRecord);
                additionalSent = false;
            } else {
                if(device != null){
                    sessionData.getDataReceived().add(new DataRecord(dataModelLogObject.getPayload(), dataModelLogObject.getPieceId(), dataModelLogObject.getMacAddress(), displayUid, device.getReport().getTimeZone()));
                }else {
                    sessionData.getDataReceived().add(new DataRecord(dataModelLogObject.getPayload(), dataModelLogObject.getPieceId(), dataModelLogObject.getMacAddress(), displayUid));
                }
            }
        }
        boolean hasTokenInMap = hasEntryForUid(macAddress);

        // For an opened locker with receipt printing on, the link is dropped once hasEntryForUid
        // has no entry for this uid.
        if (isLockerOpened &&
                !macAddress.equalsIgnoreCase(pinPadUid)
        ) {
            boolean printEnabled = isPrintReceiptEnabled();
            if(printEnabled && !hasTokenInMap){
                bleManager.disconnectDevice(macAddress);
            }
        }

        // check for uid to sure the entry of locker or pinpad
        if (hardwareType == CommunicationManager.HardwareType.LOCKER){
            com.sydatix.infinity.ble.sdk.utils.LogDatabase.getInstance().insertLog(getUidOrUnknown(), getUserDisplayName(), dataModelLogObjectJson, "ENCRYPTED");
            // Upload runs when log sync is enabled. Otherwise only an opened locker pushes its
            // data to the server directly.
            if (isLogsSyncEnabled()) {
                com.sydatix.infinity.ble.sdk.utils.LogDatabase.getInstance().uploadLogs();
            }
            else {
                if (isLockerOpened) {
                    syncEncryptedDataToServer(macAddress, token);
                }
            }
            // The listener is called only when no parcel is held and no sync is running. The
            // hardware data is cleared either way, including when the listener is null.
            if (!isLockerOpened) {
                if(listener != null && !isHardwareDataSyncInProgress){
                    // Sesam devices get only the notification object. Other types get the array
                    // first, then the notification.
                    if(deviceType != null && deviceType == DeviceType.Sesam)
                    {
                        listener.onNotification(macAddress, (JSONObject) readHardwareDataSilently(true));
                    }
                    else {
                        listener.onArrayReceived(macAddress, (JSONArray) readHardwareDataSilently(false));
                        listener.onNotification(macAddress, (JSONObject) readHardwareDataSilently(true));
                    }
                    com.sydatix.infinity.ble.sdk.utils.SdkLogger.logFrom(TAG, "BLELockerWrapper", "onDataAvailable callback triggered, uid: " + macAddress);
                }
                clearHardwareData();
            }
        }
        else if (hardwareType == CommunicationManager.HardwareType.PIN_PAD) {
            // While C127 tokens are being written, incoming tokens are only collected. The early
            // return skips the GET_C102 report.
            if(c127InProgress){
                com.sydatix.infinity.ble.sdk.utils.SdkLogger.log("BLELockerWrapper", "onTokenAvailable:  Hardware Type PINPAD: hardwareC127TokenWritingInProgress True, uid: " + macAddress);
                if(c127Tokens == null) {
                    c127Tokens = new HashMap<>();
                }
                // The stored list is changed in place. The cast holds because only ArrayList
                // values are put into these maps.
                List<String> tokens = c127Tokens.containsKey(macAddress) ?  c127Tokens.get(macAddress) : new ArrayList<>();
                tokens.add(token);
                c127Tokens.put(macAddress, (ArrayList<String>) tokens);

                return;
            }
            com.sydatix.infinity.ble.sdk.utils.SdkLogger.log("BLELockerWrapper", "onTokenAvailable:  Hardware Type PINPAD: hardwareC127TokenWritingInProgress False, uid: " + macAddress);
            if(c102Tokens == null) {
                com.sydatix.infinity.ble.sdk.utils.SdkLogger.log("BLELockerWrapper", "onTokenAvailable:  Hardware Type PINPAD: c102TokensMap is null, uid: " + macAddress);
                c102Tokens = new HashMap<>();
            }
            List<String> tokens = c102Tokens.containsKey(macAddress) ?  c102Tokens.get(macAddress) : new ArrayList<>();
            tokens.add(token);
            c102Tokens.put(macAddress, (ArrayList<String>) tokens);
            reportProgress(BleState.GET_C102);
        }
    }

    /**
     * Both uid and sp_id are required. Unlike connect(), the session is built from the two values
     * instead of being parsed, and the deviceType from the last session stays in effect.
     */
    public void connectWithSpId(String uid, String sp_id) {

        if (!isBusy()) {
            com.sydatix.infinity.ble.sdk.utils.SdkLogger.log(TAG, "Wrapper connect executed, uid: " + uid + ", spId: " + sp_id);
            if (TextUtils.isEmpty(uid) ||
                    TextUtils.isEmpty(sp_id)
            ) {
                com.sydatix.infinity.ble.sdk.utils.SdkLogger.logFrom(TAG, "error code","ERROR_INVALID_OBJECT: -1");
                listener.onConnectionResult("", false, -1);
                return;
            }
            String updatedUID = uid.toUpperCase();

            if (isHardwareDataSyncInProgress) {
                com.sydatix.infinity.ble.sdk.utils.SdkLogger.log(TAG, "connect: Hardware data sync in progress, stopping the hardware data sync, uid: " + updatedUID);
                stopHardwareDataSync();
                commandQueue.clear();
                currentCommand = null;
                commandId = null;
                commandToProcessHardwareUid = null;
                syncedUids.clear();
                commandCodesByUid.clear();
                commandHandlers.clear();
                isHardwareDataSyncInProgress = false;
            }

            // checking device is already connected or not
            if (!bleManager.isConnectionInProgress(updatedUID)) {

                // The already-connected check runs before the permission check, so a connected
                // device is granted access even if a permission is missing.
                if (bleManager.getConnectedUids().contains(updatedUID)) {
                    listener.onAccessGranted(updatedUID, 2);
                    com.sydatix.infinity.ble.sdk.utils.SdkLogger.logFrom(TAG,"hardware already connected",updatedUID);
                    return;
                }

                // The permission check runs before device is replaced, so a failure here leaves
                // the previous session in place.
                if (!checkPreconditions("connect", updatedUID, true)) {
                    com.sydatix.infinity.ble.sdk.utils.SdkLogger.logFrom(TAG, "BleLockerWrapper", "permission not available, uid: " + updatedUID);
                    return;
                }
                device = new SessionInfo();

                device.serial = sp_id;

                DeviceReport report = new DeviceReport();
                report.setHardwareVersion(updatedUID);
                device.setReport(report);
                if (device != null) {

                    deviceVariant = selectVariant(deviceType);
                    applyConnectTimeout();
                    bleManager.setTimeout(getDefaultTimeout());


                    startLogsSync();

                    registerStateReceiver();
                    registerConnectivityReceiver();

                    disconnectPreviousConnections(device.serial);
                    // The sp_id becomes the uid of the current connection.
                    currentConnectionUid = sp_id;

                    if (bleManager.getConnectedUids().contains(updatedUID)) {
                        listener.onAccessGranted(updatedUID, 2);
                        com.sydatix.infinity.ble.sdk.utils.SdkLogger.logFrom(TAG,"hardware already connected",updatedUID);
                        return;
                    }

                    bleManager.prepareConnection();
                    bleManager.getAuthenticatedUids().remove(updatedUID);
                    bleManager.getPendingAuthUids().remove(updatedUID);
                    bleManager.setRetryCount(updatedUID, 0);
                    bleManager.connectDevice(updatedUID);
                    return;
                }
                return;
            }

            // Same reset rule as in connect(): states 19 and 8 are reset silently, and any other
            // state reports -5.
            boolean connectionInProgress = true;
            int existingState = bleManager.getConnectionState(updatedUID);
            // States in which a stale connection attempt is reset
            if (existingState == 19 || existingState == 8) {

                bleManager.setConnecting(updatedUID, false);

                bleManager.setConnectionState(updatedUID, -1);
                bleManager.setRetryCount(updatedUID, 0);
                connectionInProgress = false;
            }
            // The reboot flag is logged even when the state was reset and no error is reported.
            boolean isBluetoothAdapterRebootAttemptedProgrammatically = DeviceRegistry.getInstance().isAdapterRebootAttempted();
            com.sydatix.infinity.ble.sdk.utils.SdkLogger.log(TAG, "connection in progress error code: -5, uid: " + updatedUID + ", isBluetoothAdapterRebootAttemptedProgrammatically: " + isBluetoothAdapterRebootAttemptedProgrammatically);
            if (connectionInProgress) {
                listener.onConnectionResult(updatedUID, false, -5);
            }

        }
    }

    @Override
    public void onCommandResult(String macAddress, int resultCommand) {
        if (currentFirmwareToken != null && !TextUtils.isEmpty(currentFirmwareToken.getName())) {
            currentFirmwareToken.getName();
        }
    }

    @Override
    public void onStatusUpdate(String macAddress, int statusCode) {
        // Only non-pin-pad devices of the current session are handled.
        String currentUid = getCurrentUid();
        CommunicationManager.HardwareType hardwareType = getDeviceTypeForUid(macAddress);
        if (hardwareType != CommunicationManager.HardwareType.PIN_PAD) {
            if (currentUid != null && currentUid.equalsIgnoreCase(macAddress)) {
                // Status 100 clears the lock flag before the listener is notified.
                if (statusCode == 100) {
                    storeLockFlag(macAddress, false);
                }

                // Status changes are not passed on while a parcel is held or a data sync is
                // running.
                if (!containsParcel(macAddress) && !isHardwareDataSyncInProgress) {
                    listener.onStatusChanged(macAddress, statusCode);
                }
            }
        }
    }

    /**
     * device is replaced even when parsing fails. The open flag is set only when a compartment is
     * present. connect() then parses the uid again.
     */
    public void connectAndOpenCompartment(String uid) {
        com.sydatix.infinity.ble.sdk.utils.SdkLogger.log(TAG, "Wrapper connectAndOpenCompartment executed");
        SessionInfo parsedDevice = parseBleLockerData(uid);
        device = parsedDevice;
        if (parsedDevice == null) {
            return;
        }
        deviceType = parsedDevice.getStatusInfo();
        deviceVariant = selectVariant(deviceType);
        deferredUid = uid;
        if (hasCompartmentToOpen(device)) {
            storeDeviceFlag(device.getReport().getHardwareVersion().toUpperCase(), true);
        }
        connect(uid);
    }

    /**
     * Removes the lock for the uid from the map but does not unlock it. A thread that still holds
     * the lock keeps it.
     */
    public void releaseUidLock(String uid) {
        synchronized (uidLocks) {
            if (uidLocks.containsKey(uid)) {
                uidLocks.remove(uid);
            }
        }
    }

    // reset
    public void disconnectAll() {
        // Each precondition failure is only logged with its code, and no listener callback fires.
        // The checks run in this order: location permission, location services, Bluetooth
        // permission, Bluetooth on.
        if (isBusy()) return;
        if (isLocationPermissionMissing(context)) {
            com.sydatix.infinity.ble.sdk.utils.SdkLogger.logFrom(TAG,"error code","ERROR_LOCATION_PERMISSION_NOT_GRANTED: -13");
            return;
        }
        if (!isLocationEnabled(context)) {
            com.sydatix.infinity.ble.sdk.utils.SdkLogger.logFrom(TAG,"error code","ERROR_LOCATION_SERVICES_DISABLE: -12");
            return;
        }
        if (isBluetoothPermissionMissing(context)) {
            com.sydatix.infinity.ble.sdk.utils.SdkLogger.logFrom(TAG,"error code","ERROR_BLUETOOTH_PERMISSION_NOT_GRANTED: -14");
            return;
        }
        if (!isBluetoothEnabled()) {
            com.sydatix.infinity.ble.sdk.utils.SdkLogger.logFrom(TAG,"error code","ERROR_BLUETOOTH_DISABLE: -4");
            return;
        }
        com.sydatix.infinity.ble.sdk.utils.SdkLogger.log(TAG, "Wrapper disconnect executed");
        if ((bleManager.getConnectedUids().size() > 0)) {
            // Every tracked uid is disconnected. Only lockers that were connected are reported
            // with -7.
            Set<String> uids = bleManager.getTrackedUids();
            try {
                for (String uid : uids) {
                    boolean isConnected;
                    if (bleManager.getConnectedUids().size() > 0 && bleManager.getConnectedUids().contains(uid)) {
                        isConnected = true;
                    } else {
                        isConnected = false;
                    }
                    CommunicationManager.HardwareType hardwareType = getDeviceTypeForUid(uid);
                    bleManager.disconnectDevice(uid);

                    if (isConnected && hardwareType == CommunicationManager.HardwareType.LOCKER) {
                        onConnectionStatusChanged(uid, -7);
                    }
                }

                bleManager.getTrackedUids().clear();
                uids.clear();
            } catch (Exception ex) {
                com.sydatix.infinity.ble.sdk.utils.SdkLogger.log("BLELockerWrapper", "disconnect: ex:" + ex.getMessage());
            }
        } else {
            // With nothing connected, the GATT is still closed and -8 is reported with an empty
            // uid.
            disconnectGatt(null);
            com.sydatix.infinity.ble.sdk.utils.SdkLogger.logFrom(TAG, "error code", "STATUS_DEVICE_NOT_CONNECTED_YET: -8");
            listener.onConnectionResult("", false, -8);
        }
        // The pin pad is disconnected whether or not it was in the tracked set.
        if (!TextUtils.isEmpty(pinPadUid)) {
            bleManager.disconnectDevice(pinPadUid);
        }
        if(errorCodes == null) {
            errorCodes = new HashMap<>();
        }
        errorCodes.clear();
        firmwareInProgress = false;
        bleManager.clearQueues();
        bleManager.setDeviceList(new ArrayList<>());
        bleManager.releaseDevice(null);
        bleManager.getTrackedUids().clear();
        bleManager.clearPendingWrites();
        bleManager.clearResponses();
        bleManager.clearCallbacks();
        bleManager.clearCaches();
        dataReceived = false;
        disconnecting = false;

        clearUidResults();

        // The clear task and any pending runnables are removed so that none of them fires after
        // the reset.
        if (handler2 != null && clearRunnable != null) {
            handler2.removeCallbacks(clearRunnable);
            clearRunnable = null;
        }
        try {
            if(firmwareTokens != null){
                firmwareTokens.clear();
            }
            if(handler2 != null && pendingRunnables != null && pendingRunnables.size() > 0){
                for (int i = 0; i < pendingRunnables.size(); i++) {
                    Runnable task = pendingRunnables.get(i);
                    if (task != null) {
                        handler2.removeCallbacks(task);
                    }
                }
            }
        } catch (Exception ex) {
            com.sydatix.infinity.ble.sdk.utils.SdkLogger.log(TAG, "disconnect - unable to removeCallbacks handler, catch exception: " + ex.getMessage());
        }
        isHardwareDataSyncInProgress = false;
        deferredUid = null;
    }

    /**
     * A connected uid is dropped from tracking and reported with -7. Any other uid, including an
     * empty one, has its GATT closed and is reported with -8.
     */
    public void disconnect(String uid) {
        if (isBusy()) return;
        com.sydatix.infinity.ble.sdk.utils.SdkLogger.log(TAG, "Wrapper disconnect executed, uid: " + uid);

        if (!TextUtils.isEmpty(uid) && bleManager.getConnectedUids().contains(uid)) {
            bleManager.getTrackedUids().remove(uid);
            bleManager.disconnectDevice(uid);
            onConnectionStatusChanged(uid, -7);
        } else {
            disconnectGatt(uid);
            com.sydatix.infinity.ble.sdk.utils.SdkLogger.logFrom(TAG, "error code", "STATUS_DEVICE_NOT_CONNECTED_YET: -8, uid: " + uid);
            listener.onConnectionResult(uid, false, -8);
        }

        // The device is released only when no connection attempt is running for it.
        if (!bleManager.isConnectionInProgress(uid)) {
            bleManager.releaseDevice(uid);
            bleManager.getTrackedUids().remove(uid);
        }
    }

    @SuppressLint("MissingPermission")
    public void restartBluetooth() {
        // Runs only when neither a reboot nor a manual restart is in progress. active is set to
        // true even when nothing gets toggled.
        if (!isBusy() && !isActive()) {
            com.sydatix.infinity.ble.sdk.utils.SdkLogger.log(TAG,"Wrapper restartBluetooth executed, isBluetoothRebootInProgress: " + isBusy() + ", isBluetoothManuallyRebootingInProgress: " + isActive());
            active = true;
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            boolean isOn = false;
            if (adapter != null) {
                isOn = adapter.isEnabled();
                if(isOn) {
                    // Each call flips the adapter only once, from on to off or from off to on. It
                    // does nothing on API 33 and above.
                    if (Build.VERSION.SDK_INT < 33) {
                        com.sydatix.infinity.ble.sdk.utils.SdkLogger.log(TAG,"Wrapper restartBluetooth, currentState: STATE_ON");
                        adapter.disable();
                    }
                }else {
                    if (Build.VERSION.SDK_INT < 33) {
                        com.sydatix.infinity.ble.sdk.utils.SdkLogger.log(TAG,"Wrapper restartBluetooth, currentState: STATE_OFF");
                        adapter.enable();
                    }
                }
            }
        }
    }

    @SuppressLint("MissingPermission")
    public void restartBluetoothProgrammatically() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            boolean isOn = adapter.isEnabled();
            if(isOn) {
                if (Build.VERSION.SDK_INT < 33) {
                    com.sydatix.infinity.ble.sdk.utils.SdkLogger.log(TAG,"Wrapper restartBluetoothProgrammatically, currentState: STATE_ON");
                    adapter.disable();
                }
            }else {
                if (Build.VERSION.SDK_INT < 33) {
                    com.sydatix.infinity.ble.sdk.utils.SdkLogger.log(TAG,"Wrapper restartBluetoothProgrammatically, currentState: STATE_OFF");
                    adapter.enable();
                }
            }
        }
    }

    interface ActionCallback {
        void onSuccess();
        void onFailure();
    }

    private enum ConditionCode {
        CODE_0000,
        CODE_0010,
        CODE_0011,
        CODE_1000,
        CODE_1010,
        CODE_1011,
        CODE_1100,
        CODE_1110,
        CODE_1111
    }
}
