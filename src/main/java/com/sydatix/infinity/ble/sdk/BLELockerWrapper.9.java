package com.sydatix.infinity.ble.sdk;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import devicemodel.DeviceType;
import app.devicemodel.DeviceVariant;
import app.devicemodel.DeviceValidator;
import app.lockstatus.CommunicationManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import org.json.JSONObject;

import app.lockdata.AdditionalCommand;
import app.lockdata.CommandGroup;
import app.lockdata.ExtraInfo;
import app.lockdata.PayloadBuilder;
import app.lockdata.SectionInfo;
import app.lockdata.ServerConfig;
import app.lockdata.SessionInfo;

import com.sydatix.infinity.ble.sdk.utils.SdkLogger;

import ble.BleListener;
import ble.BleWriter;

import locker.LockerCallback;
import locker.LockerManager;

import registry.ActionKey;
import registry.ConnectionState;
import registry.DeviceRegistry;

public class BLELockerWrapper implements LockerCallback, BleListener {
    private static final String TAG = "Sydatix";
    private static final String CLASS_NAME = "BLELockerWrapper";
    private static BLELockerWrapper instance;
    private Boolean ignoreReopen;
    private Map<String, ActionCallback> callbacks;
    public static String pinPadUid = null;
    private PayloadBuilder sessionData = new PayloadBuilder();
    private boolean isSkip = false;
    private boolean busy;
    private boolean busy2;
    private Context context = null;
    private DeviceType deviceType = DeviceType.SydaTix;
    private SessionInfo device;
    private CommandGroup currentFirmwareToken;
    private List<AdditionalCommand> additionalCommands;
    private AdditionalCommand additionalCommand;
    private boolean isHardwareDataSyncInProgress;
    private ArrayList<ServerConfig> commandQueue;
    private HashSet<String> syncedUids;
    private HashMap<String, Integer> commandCodesByUid;
    private HashMap<String, BleWriter> commandHandlers;
    private ServerConfig currentCommand;
    private String commandId;
    private String commandToProcessHardwareUid;
    private DeviceVariant deviceVariant = DeviceVariant.VARIANT_SYDATIX;
    List<SectionInfo> secondaryLockers = new ArrayList<>();
    String deferredUid;
    String lastUid;
    boolean batchComplete;
    boolean authFailed = false;
    private String currentConnectionUid = "";
    private boolean connecting;

    LockerListener listener;
    LockerManager bleManager;
    boolean allowUnauthWrite;
    int lastErrorCode;

    @Override
    public void onConnectionStatusChanged(String uid, int status) {
        if (listener == null) {
            SdkLogger.logFrom(TAG, "BLELockerWrapper - onConnectionStatusChanged", "bleLockerCallback == NULL, uid: " + uid + ", status: " + status);

        }
        ActionCallback callback = callbacks.get(uid);
        String macAddress = DeviceRegistry.getInstance().getMacAddress(uid);
        String currentUid = !TextUtils.isEmpty(bleManager.getConnectingUid()) ? bleManager.getConnectingUid() : getCurrentUid();
        CommunicationManager.DeviceType deviceType2 = getDeviceTypeForUid(uid);
        // z is true only when uid is the session's current device and unauthenticated writes are
        // not allowed; the listener callbacks further down require it.
        boolean z = matchesCurrentUid(uid) && !allowUnauthWrite;
        boolean hasEntryForUid = hasEntryForUid(uid);
        storeLockFlag(uid, false);
        // Listener updates are also suppressed while a hardware data sync runs, so that background
        // sync connections do not report lock states to the app.
        boolean statusUpdateNeededBoolean = z && !isHardwareDataSyncInProgress;

        if (bleManager.getRelevantDevices() != null && bleManager.getRelevantDevices().contains(uid)) {
            int iA = bleManager.getLastStatus(uid);
            // A disconnect-type status (140, 141 or 142) that follows a recorded 19 or 8 for the
            // current device is reported with listener callbacks muted.
            if (z && (iA == 19 || iA == 8) && (status == 140 || status == 141 || status == 142)) {
                SdkLogger.log(TAG, "BleLockerWrapper - onConnectionStatusChanged isReturnCallback status: " + statusUpdateNeededBoolean + " UID: " + uid);
                statusUpdateNeededBoolean = false;
            }
            SdkLogger.log(TAG, "BleLockerWrapper - onConnectionStatusChanged isOngoingDevice: " + z + ", isReturnCallback: " + statusUpdateNeededBoolean + ", macAddress: " + macAddress + ", status: " + status + ", uid: " + uid);
            // Clears the last action type before any branch runs, so every path below, including
            // early returns, leaves it unspecified.
            DeviceRegistry.getInstance().put(uid, ConnectionState.UNSPECIFIED, ActionKey.LAST_ACTION_TYPE);
            // Status 102 means the device's address mapping is stale. Both registry directions and
            // the scanned and cached sets are cleared. The uid is upper-cased there because those
            // sets are keyed by the upper-cased uid.
            if (status == 102) {
                SdkLogger.log(TAG, "BLELockerWrapper - onConnectionStatusChanged isOngoingDevice: , macAddress: " + macAddress + ", status: " + status + ", set device macAddress to unknown, uid: " + uid);
                if (!TextUtils.isEmpty(macAddress)) {
                    DeviceRegistry.getInstance().remove(macAddress, ActionKey.MAC_ADDRESS);
                    DeviceRegistry.getInstance().remove(uid, ActionKey.UID);
                    if (bleManager.getScannedDevices() != null) {
                        bleManager.getScannedDevices().remove(uid.toUpperCase());
                    }
                    if (bleManager.getCachedDevices() != null) {
                        bleManager.getCachedDevices().remove(uid.toUpperCase());
                    }
                }
                // If a connection-request timeout is already pending for this uid, that timeout
                // owns the retry and this event is dropped.
                if (bleManager.getConnectionTimeouts().containsKey(uid)) {
                    SdkLogger.log(TAG, "BLELockerWrapper - onConnectionStatusChanged isOngoingDevice: , macAddress: " + macAddress + ", status: " + status + ", return without connection request timeout already there, uid: " + uid);
                    return;
                }
                // From here on, 102 is handled as status 140, so it takes the retry path below.
                status = 140;

            }
            // A locker that is no longer relevant is disconnected, except on -7. The contains
            // check repeats the outer one because the block above may have changed the set.
            if (deviceType2 == CommunicationManager.DeviceType.LOCKER && status != -7 && (bleManager.getRelevantDevices() == null || !bleManager.getRelevantDevices().contains(uid))) {
                bleManager.disconnect(uid);
                return;
            }
            SdkLogger.logFrom(TAG, "BLELockerWrapper - onConnectionStatusChanged", "uid: " + uid + ",  status: " + status);
            // Status 8, or any status accepted by checkStatusCode, triggers a fresh connect. The
            // status is recorded first so the next event for this uid can see it as the previous
            // status.
            if (status == 8 || checkStatusCode(status)) {

                bleManager.setLastStatus(uid, status);
                if (!isPinPad(uid) && statusUpdateNeededBoolean) {
                    listener.onLockStateChanged(uid, false, status);
                }
                if (containsParcel(uid)) {
                    // A secondary locker with no entry is dropped entirely: disconnected, closed
                    // and removed from the relevant devices, so it is not reconnected.
                    if (!hasEntryForUid) {
                        try {
                            bleManager.disconnect(uid);
                            bleManager.close(uid);
                            bleManager.getRelevantDevices().remove(uid);
                            return;
                        } catch (Exception exception) {
                            SdkLogger.log(CLASS_NAME, "secondaryLocker ExistsInArray check onConnectionStatusChanged: " + exception.getMessage() + ", uid: " + uid);
                            return;
                        }
                    }
                    SdkLogger.log(CLASS_NAME, "onConnectionStatusChanged is additional device Status: " + status + ", uid: " + uid);
                }
                // Scanning is stopped before connecting, so the scan and the connection attempt do
                // not run together.
                bleManager.stopScan();
                bleManager.connect(uid);
                return;
            }
            // Status 2 is a successful connection.
            if (status == 2) {
                // A pin pad only needs its tokens written. It skips the locker flow below,
                // including listener updates and the callback.
                if (deviceType2 == CommunicationManager.DeviceType.PIN_PAD) {
                    if (!TextUtils.isEmpty(bleManager.getConnectingUid()) && TextUtils.equals(uid, bleManager.getConnectingUid())) {
                        bleManager.setConnectingUid("");
                    }
                    bleManager.getConnectedDevices().add(uid);


                    writePinPadTokens();
                    return;
                }
                removeSecondaryLocker(getCurrentUid());
                // A server sync starts only when busy2 is false.
                if (!busy2) {
                    syncWithServer();
                }
                if (!TextUtils.isEmpty(currentUid) && TextUtils.equals(uid, currentUid)) {
                    busy = false;
                }
                if (!TextUtils.isEmpty(bleManager.getConnectingUid()) && TextUtils.equals(uid, bleManager.getConnectingUid())) {
                    bleManager.setConnectingUid("");
                }
                bleManager.getConnectedDevices().add(uid);
                // The per-uid callback fires once and is then removed, so a later event for the
                // same uid cannot call it again.
                if (callback != null) {
                    callback.onSuccess();
                    callbacks.remove(uid);
                }
                applyConnectTimeout();
                boolean zIsPinPadFlagSet = isPinPadFlagSet(getCurrentLockerCode());
                // When the pin-pad flag is set and a server public key exists, the key is written
                // first and the rest of the flow waits for onServerPublicKeyRead.
                if (matchesCurrentUid(uid) && device != null && device.getReport() != null && zIsPinPadFlagSet) {
                    String publicKey = device.getReport().getServerPublicKey();
                    if (!TextUtils.isEmpty(publicKey)) {
                        SdkLogger.log(TAG, "onConnectionStatusChanged - writing server public key, uid: " + uid);
                        bleManager.writeServerPublicKey(uid, publicKey);
                        return;
                    }
                }
                boolean reopenInProgress = false;
                // authFailed is set by openCompartment before a fresh connect. It is cleared only
                // for the current uid, so the flag stays armed for other devices.
                if (authFailed) {
                    SdkLogger.log(TAG, "isReopenCompartmentInProgress: true, uid: " + uid);
                    if (TextUtils.equals(uid, getCurrentUid())) {
                        authFailed = false;
                        storeDeviceFlag(uid, false);
                    }
                    openCompartmentInternal(false, uid);
                    reopenInProgress = true;
                }

                // A deferred open requested before the connection existed now runs with
                // deferredUid.
                if (getDeviceFlag(uid)) {
                    SdkLogger.log(TAG, "isConnectAndOpenCompartmentExecuted: true, uid: " + uid);
                    storeDeviceFlag(uid, false);
                    openCompartment(deferredUid);
                } else {
                    SdkLogger.log(TAG, "isConnectAndOpenCompartmentExecuted: false, uid: " + uid);
                    // A null token uid never equals a non-null uid, so an empty or missing
                    // firmware token is skipped.
                    String currentToken = (currentFirmwareToken != null && !TextUtils.isEmpty(currentFirmwareToken.getUid()))
                            ? currentFirmwareToken.getUid() : null;
                    // Firmware tokens take priority over additional commands, and both wait while
                    // a reopen is in progress.
                    if (Objects.equals(currentToken, uid) && !reopenInProgress) {
                        SdkLogger.log(TAG, "onConnectionStatusChanged - executing next firmware token, uid: " + uid);
                        writeFirmwareToken();
                        return;
                    }
                    if (!isFirmwareTokenChanged() && additionalCommands != null && !additionalCommands.isEmpty()
                            && additionalCommand != null && !reopenInProgress) {
                        SdkLogger.log(TAG, "onConnectionStatusChanged - executing additional commands, uid: " + uid);
                        writeAdditionalCommands();
                        return;
                    }
                    // Reached only when no firmware token or additional command was dispatched.
                    processPendingHardwareCommand();
                }
                if (containsParcel(uid)) {
                    // A secondary locker whose flag is already set is not authenticated again.
                    if (getFlagForUid(uid)) {
                        return;
                    }
                    try {
                        // Authentication runs for every secondary locker entry whose uid matches,
                        // so duplicate entries authenticate more than once.
                        for (SectionInfo secondaryLocker : secondaryLockers) {
                            if (uid.equals(secondaryLocker.getUid())) {
                                refreshChallengeFlags(secondaryLocker.getAuths());
                                authenticateSecondaryLockers(uid);
                            }
                        }
                    } catch (Exception exception2) {
                        SdkLogger.log(CLASS_NAME, "secondaryLocker Secondary Locker auths check onConnectionStatusChanged: " + exception2.getMessage());
                    }
                } else if (isAutoSyncEnabled()) {
                    // With auto sync on, reopening is ignored for any device other than the
                    // current one.
                    ignoreReopen = !z;
                }
                if (!containsParcel(uid) && statusUpdateNeededBoolean) {
                    listener.onAccessGranted(uid, status);
                }
                // resetUid runs last, after every decision above has used deferredUid.
                resetUid(deferredUid);


            } else if ((status == 140 || status == 133) && bleManager.getRetryCount(uid) < computeRetryDelay(uid)) {
                // The device is disconnected before reconnecting so that a stale link is not
                // reused.
                disconnectDevice(uid);
                SdkLogger.logFrom(TAG, "connection status update", "connection retry(Priority-Connection): " + bleManager.getRetryInfo(uid) + ", uid: " + uid);
                bleManager.reconnect(uid);

            } else if (status != 140 && status != 133) {

                // Status -7 removes the device from the connected and authenticated sets. Lock and
                // device flags are reset and failure is reported, but no reconnect happens.
                if (status == -7) {
                    if (containsParcel(uid) && !hasEntryForUid) {
                        try {
                            // Pin pads are closed without an explicit disconnect.
                            if (!isPinPad(uid)) {
                                bleManager.disconnect(uid);
                            }
                            bleManager.close(uid);
                            bleManager.getRelevantDevices().remove(uid);

                        } catch (Exception exception3) {
                            SdkLogger.log(CLASS_NAME, "secondaryLocker ExistsInArray check onConnectionStatusChanged: " + exception3.getMessage());
                        }
                    }

                    bleManager.getConnectedDevices().remove(uid);
                    bleManager.getAuthenticatedDevices().remove(uid);
                    // Flag resets, listener updates and the failure callback apply only to
                    // lockers. For other types, only the connected and authenticated sets are
                    // cleared.
                    if (deviceType2 == CommunicationManager.DeviceType.LOCKER) {
                        batchComplete = false;
                        storeLockFlag(uid, false);

                        storeDeviceFlag(uid, false);
                        applyConnectTimeout();
                        SdkLogger.logFrom(TAG, "connection status update", "error code: " + status + ", uid: " + uid);
                        if (statusUpdateNeededBoolean) {
                            listener.onAccessGranted(uid, status);
                        }

                        if (callback != null) {
                            callback.onFailure2();
                            callbacks.remove(uid);
                        }
                    }

                } else {
                    bleManager.getConnectedDevices().remove(uid);
                    bleManager.getAuthenticatedDevices().remove(uid);
                    if (deviceType2.equals(CommunicationManager.DeviceType.LOCKER)) {
                        batchComplete = false;
                        storeLockFlag(uid, false);
                        storeDeviceFlag(uid, false);
                        applyConnectTimeout();
                        SdkLogger.logFrom(TAG, "connection status update", "error code: " + status + ", uid: " + uid);
                        // This branch reconnects and still clears the device from the registry
                        // below. Status 22 reconnects and returns early, so that device stays
                        // registered.
                        if (status == 8 || checkStatusCode(19)) {
                            bleManager.reconnect(uid);
                        } else {
                            if (status == 22) {
                                bleManager.reconnect(uid);
                                return;
                            }
                        }
                        DeviceRegistry.getInstance().removeDevice(uid);
                        if (statusUpdateNeededBoolean) {
                            listener.onLockStateChanged(uid, false, status);
                        }
                    }
                }
            } else {

                // Handles 140 and 133 after retries are exhausted. The link is dropped first, then
                // the state is torn down according to whether this uid is the one currently
                // connecting.
                disconnectDevice(uid);

                if (deviceType2 == CommunicationManager.DeviceType.LOCKER) {
                    if (!TextUtils.isEmpty(bleManager.getConnectingUid())) {
                        if (TextUtils.equals(uid, bleManager.getConnectingUid())) {
                            if (isWearableEnabled() && !isDeviceReady() && z && deviceType2 == CommunicationManager.DeviceType.LOCKER) {
                                // A single adapter restart is tried per failure cycle, on API 28
                                // through 32 only. The reboot flag is reset on every other path,
                                // so a later failure can try again.
                                if (!DeviceRegistry.getInstance().isAdapterRebootAttempted() && Build.VERSION.SDK_INT >= 28) {
                                    if (Build.VERSION.SDK_INT < 33) {
                                        DeviceRegistry.getInstance().setAdapterRebootAttempted(true);
                                        storeLockFlag(uid, false);
                                        // The connection timeout is raised to 20000 ms (20 s) and
                                        // strict mode is enabled, so the reconnect after the
                                        // adapter restart has more time.
                                        bleManager.setConnectionTimeout(20000L);
                                        getLockerInfo().setStrictMode(true);
                                        if (z) {
                                            SdkLogger.logFrom(TAG, "onInformative callback triggered", "102, uid: " + uid);
                                            // 102 is sent as an informative code here so the app
                                            // knows a Bluetooth restart is under way.
                                            listener.onInformative(uid, 102);
                                        }
                                        restartBluetoothProgrammatically();
                                    } else {
                                        bleManager.setConnectingUid("");
                                        bleManager.getRelevantDevices().remove(uid);
                                        bleManager.getConnectedDevices().remove(uid);
                                        bleManager.getAuthenticatedDevices().remove(uid);
                                        DeviceRegistry.getInstance().setAdapterRebootAttempted(false);
                                        batchComplete = false;
                                        storeLockFlag(uid, false);
                                        storeDeviceFlag(uid, false);
                                        applyConnectTimeout();
                                        SdkLogger.logFrom(TAG, "connection status update", "error code: " + status + ", uid: " + uid);
                                        postToMainThread();
                                        // A final 140 is replaced by the result of
                                        // checkWrongServicePointStatus before it is reported, so
                                        // the app may receive a more specific code.
                                        if (status == 140) {
                                            status = checkWrongServicePointStatus();
                                            SdkLogger.log(TAG, "Status code updated: " + status + ", uid: " + uid);
                                        }
                                        DeviceRegistry.getInstance().removeDevice(uid);
                                        if (statusUpdateNeededBoolean) {
                                            listener.onLockStateChanged(uid, false, status);
                                        }
                                    }

                                } else {
                                    bleManager.setConnectingUid("");
                                    bleManager.getRelevantDevices().remove(uid);
                                    bleManager.getConnectedDevices().remove(uid);
                                    bleManager.getAuthenticatedDevices().remove(uid);
                                    DeviceRegistry.getInstance().setAdapterRebootAttempted(false);
                                    batchComplete = false;
                                    storeLockFlag(uid, false);
                                    storeDeviceFlag(uid, false);
                                    applyConnectTimeout();
                                    SdkLogger.logFrom(TAG, "connection status update", "error code: " + status + ", uid: " + uid);
                                    postToMainThread();
                                    if (status == 140) {
                                        status = checkWrongServicePointStatus();
                                        SdkLogger.log(TAG, "Status code updated: " + status + ", uid: " + uid);
                                    }
                                    DeviceRegistry.getInstance().removeDevice(uid);
                                    if (statusUpdateNeededBoolean) {
                                        listener.onLockStateChanged(uid, false, status);
                                    }

                                }
                            } else {
                                bleManager.setConnectingUid("");
                                bleManager.getRelevantDevices().remove(uid);
                                bleManager.getConnectedDevices().remove(uid);
                                bleManager.getAuthenticatedDevices().remove(uid);
                                batchComplete = false;
                                storeLockFlag(uid, false);
                                storeDeviceFlag(uid, false);

                                DeviceRegistry.getInstance().setAdapterRebootAttempted(false);
                                applyConnectTimeout();
                                SdkLogger.logFrom(TAG, "connection status update", "error code: " + status + ", uid: " + uid);
                                postToMainThread();
                                if (status == 140) {
                                    status = checkWrongServicePointStatus();
                                    SdkLogger.log(TAG, "Status code updated: " + status + ", uid: " + uid);
                                }
                                DeviceRegistry.getInstance().removeDevice(uid);
                                if (statusUpdateNeededBoolean) {
                                    listener.onLockStateChanged(uid, false, status);
                                }

                            }
                        } else {
                            // A different device is connecting, so the connecting uid is left
                            // untouched. Flags are reset only if this uid is the current one.
                            bleManager.getConnectedDevices().remove(uid);
                            bleManager.getAuthenticatedDevices().remove(uid);
                            if (TextUtils.equals(getCurrentUid(), uid)) {
                                batchComplete = false;
                                storeLockFlag(uid, false);
                                storeDeviceFlag(uid, false);

                            }
                            SdkLogger.logFrom(TAG, "connection status update", "error code: " + status + ", uid: " + uid);
                            postToMainThread();
                            if (status == 140) {
                                status = checkWrongServicePointStatus();
                                SdkLogger.log(TAG, "Status code updated: " + status + ", uid: " + uid);
                            }
                            DeviceRegistry.getInstance().removeDevice(uid);
                            if (statusUpdateNeededBoolean) {
                                listener.onLockStateChanged(uid, false, status);
                            }
                        }
                    } else {
                        bleManager.getConnectedDevices().remove(uid);
                        bleManager.getAuthenticatedDevices().remove(uid);
                        if (TextUtils.equals(getCurrentUid(), uid)) {
                            batchComplete = false;
                            storeLockFlag(uid, false);

                            storeDeviceFlag(uid, false);
                        }
                        SdkLogger.logFrom(TAG, "connection status update", "error code: " + status + ", uid: " + uid);
                        postToMainThread();
                        if (status == 140) {
                            status = checkWrongServicePointStatus();
                            SdkLogger.log(TAG, "Status code updated: " + status + ", uid: " + uid);
                        }
                        DeviceRegistry.getInstance().removeDevice(uid);
                        if (statusUpdateNeededBoolean) {
                            listener.onLockStateChanged(uid, false, status);
                        }

                    }
                    // Clearing authFailed here stops a later successful connect from reopening the
                    // compartment for a session that failed.
                    if (TextUtils.equals(uid, getCurrentUid())) {
                        authFailed = false;
                    }
                    if (callback != null) {
                        callback.onFailure2();
                        callbacks.remove(uid);
                    }

                }
            }


        } else {
            SdkLogger.log(TAG, "BleLockerWrapper - onConnectionStatusChanged device not in relevant devices, uid: " + uid);

            // Events for devices outside the relevant set only disconnect lockers. The app is
            // notified only for the current non-secondary device.
            if (deviceType2 == CommunicationManager.DeviceType.LOCKER) {
                bleManager.disconnect(uid);
            }
            if (z && !containsParcel(uid) && statusUpdateNeededBoolean) {
                listener.onLockStateChanged(uid, false, status);
            }
        }

    }

    @Override
    public void onDataReceived(String uid, JSONObject data) {
        LockerListener currentListener = listener;
        // Data is not forwarded while a hardware data sync runs, because that traffic belongs to
        // the sync.
        if (currentListener != null && !isHardwareDataSyncInProgress) {
            currentListener.onObjectReceived(uid, data);
        }
    }

    /**
     * Per-uid connect callback. onSuccess fires on status 2 and onFailure2 on terminal failures.
     * Each is removed after it fires.
     */
    interface ActionCallback {
        void onSuccess();

        void onFailure2();
    }

    /**
     * Opens the compartment for the device parsed from uid. If the device is not connected yet,
     * this connects first and the open finishes in onConnectionStatusChanged.
     */
    public void openCompartment(String uid) {
        removeSecondaryLocker(getCurrentUid());
        if (!isBusy()) {
            SdkLogger.log(TAG, "Wrapper openCompartment executed, uid: " + getCurrentUid());
            device = parseBleLockerData(uid);
            if (device != null) {
                deviceType = device.getStatusInfo();
                deviceVariant = selectVariant(deviceType);
                applyConnectTimeout();
                bleManager.setDefaultTimeout(getDefaultTimeout());

                // The report uid, upper-cased, is the key used for every manager lookup below.
                String macAddress = device.getReport().getUid().toUpperCase();
                sessionData.setLogsEnabled(isLedEnabled());
                SdkLogger.captureEnabled = isDeviceEnabled();
                CommunicationManager.DeviceType deviceType2 = getDeviceTypeForUid(macAddress);
                DeviceValidator.ValidationResult validationResult = DeviceValidator.validate(device);
                // Invalid data is reported as -1 with an empty uid, because no device identity can
                // be trusted yet.
                if (!validationResult.isValid()) {
                    SdkLogger.logFrom(TAG, "error code", "ERROR_INVALID_OBJECT: " + (-1) + " reason: " + validationResult.getReason());
                    listener.onLockStateChanged("", false, -1);
                    return;
                }
                // An open takes precedence over hardware data sync. All sync queues and state are
                // cleared so the sync cannot resume afterwards.
                if (isHardwareDataSyncInProgress) {
                    SdkLogger.log(TAG, "openCompartment: Hardware data sync in progress, stopping the hardware data sync, uid: " + macAddress);
                    disconnectStaleDevices();
                    commandQueue.clear();
                    currentCommand = null;
                    commandId = null;
                    commandToProcessHardwareUid = null;
                    syncedUids.clear();
                    commandCodesByUid.clear();
                    commandHandlers.clear();
                    isHardwareDataSyncInProgress = false;
                }

                // Fails with -8 when nothing is connected, unless a deferred open was flagged for
                // this device.
                if (bleManager.getConnectedDevices().size() == 0 && !getDeviceFlag(macAddress)) {
                    SdkLogger.logFrom(TAG, "error code", "STATUS_DEVICE_NOT_CONNECTED_YET: " + (-8) + ", uid: " + getCurrentUid());
                    listener.onLockStateChanged(macAddress, false, -8);
                    return;
                }

                // While a connection is in progress, the attempt is reset only if the last status
                // was 19 or 8. Otherwise -5 is reported. In both cases the method returns without
                // opening.
                if (bleManager.isConnecting(macAddress)) {
                    boolean pendingErrorBoolean = true;
                    int pendingStatus = bleManager.getLastStatus(macAddress);
                    if (pendingStatus == 19 || pendingStatus == 8) {
                        bleManager.setConnecting(macAddress, false);
                        bleManager.setLastStatus(macAddress, -1);
                        bleManager.setRetryCount(macAddress, 0);
                        pendingErrorBoolean = false;
                    }

                    setCurrentDevice(device);
                    if (pendingErrorBoolean) {
                        SdkLogger.log(TAG, "connection in progress error code: " + (-5) + ", uid: " + macAddress + ", isBluetoothAdapterRebootAttemptedProgrammatically: " + DeviceRegistry.getInstance().isAdapterRebootAttempted());
                        listener.onLockStateChanged(macAddress, false, -5);
                        return;
                    }
                    return;
                }
                if (checkPreconditions("openCompartment", macAddress, true)) {
                    // A piece that is already synced reports -6, so a second open cannot overlap
                    // with one in progress.
                    if (isPieceSynced(macAddress)) {
                        listener.onLockStateChanged(macAddress, false, -6);
                        SdkLogger.logFrom(TAG, "openCompartment", "open compartment in progress error code: " + (-6) + ", uid: " + macAddress);
                        return;
                    }
                    setCurrentDevice(device);
                    String deviceMac = device.getReport().getMacAddress();
                    applyConnectTimeout();
                    // Falls back to the registry MAC when the report has none. The mapping is then
                    // stored in both directions, so status 102 handling can remove it later.
                    if (TextUtils.isEmpty(deviceMac)) {
                        deviceMac = DeviceRegistry.getInstance().getMacAddress(macAddress);
                    }
                    if (!TextUtils.isEmpty(deviceMac)) {
                        DeviceRegistry.getInstance().put(deviceMac, macAddress, ActionKey.MAC_ADDRESS);
                        DeviceRegistry.getInstance().put(macAddress, deviceMac, ActionKey.UID);
                    }
                    ignoreReopen = false;
                    startLogsSync();
                    registerStateReceiver();
                    registerConnectivityReceiver();
                    // deferredUid is saved before connecting, because the status 2 path uses it to
                    // finish the open.
                    deferredUid = uid;
                    setKeyInfo(Crypto.getInstance().getOrCreateKeyInfo(context, true, getApiBaseUrl()));
                    SdkLogger.log(TAG, "openCompartment - currentServicePointID: " + currentConnectionUid + ", newSpId: " + device.serial + ", uid: " + macAddress);
                    bleManager.getPendingDevices().remove(macAddress);
                    // Each new open resets the retry count, so retries from an earlier attempt do
                    // not use up the limit.
                    bleManager.setRetryCount(macAddress, 0);
                    connecting = true;
                    sessionData.setLockerUid(macAddress);
                    sessionData.setPieceId(getCurrentLockerCode());
                    sessionData.setOwnerUid(getCurrentUid());
                    if (bleManager.getConnectionTime(macAddress) != null) {
                        sessionData.setConnectionTs(bleManager.getConnectionTime(macAddress).toString());
                    }
                    if (bleManager.getConnectedDevices().contains(macAddress)) {
                        if (deviceType2 == CommunicationManager.DeviceType.LOCKER) {
                            storeLockFlag(macAddress, true);
                        }
                        refreshPieceStatusMap();
                        // If the device is already authenticated, it goes straight to the server
                        // key step or to fetching hardware keys. Otherwise it authenticates first.
                        if (bleManager.getAuthenticatedDevices().contains(macAddress)) {
                            boolean zIsPinPadFlagSet = isPinPadFlagSet(getCurrentLockerCode());
                            if (device != null && device.getReport() != null && zIsPinPadFlagSet) {
                                String publicKey = device.getReport().getServerPublicKey();
                                if (!TextUtils.isEmpty(publicKey)) {
                                    SdkLogger.log(TAG, "openCompartment - writing server public key, uid: " + macAddress);
                                    bleManager.writeServerPublicKey(macAddress, publicKey);
                                    return;
                                }
                            }
                            fetchHardwareKeysFromServer(macAddress);

                        } else {
                            authenticate(macAddress);
                        }
                    } else {
                        bleManager.stopScan();
                        refreshPieceStatusMap();
                        bleManager.getPendingDevices().remove(macAddress);
                        bleManager.getAuthenticatedDevices().remove(macAddress);
                        // authFailed makes the status 2 handler call openCompartmentInternal once
                        // the connection succeeds.
                        authFailed = true;
                        bleManager.connect(macAddress);
                    }
                    resetUid(uid);
                }
            }
        }
    }

    @Override
    public void onServerPublicKeyRead(String macAddress, String value) {
        SdkLogger.log(TAG, "onServerPublicKeyRead - uid: " + macAddress + ", value: " + value);
        // Key reads matter only while the pin-pad flag is set. Without auto connect, the last
        // error code is reported as an open result instead of continuing.
        if (device.getReport() != null && isPinPadFlagSet(getCurrentLockerCode())) {
            device.getReport().setReadServerPublicKey(value);
            if (!isAutoConnectEnabled()) {
                SdkLogger.logFrom(TAG, "error code", String.valueOf(lastErrorCode));
                listener.onLockStateChanged(macAddress, true, lastErrorCode);
                return;
            }
            continueAuthentication(macAddress);
        }
    }

    public String getUserDisplayName() {
        String lockerCode = getCurrentLockerCode();
        List<ExtraInfo> pointLockers = getServicePointLockers();
        String displayName = null;
        // When several lockers match, the last matching label wins. An empty lockerCode never
        // matches.
        if (pointLockers.size() > 0) {
            for (int i = 0; i < pointLockers.size(); i++) {
                if (!TextUtils.isEmpty(lockerCode) && pointLockers.get(i).label.contentEquals(lockerCode)) {
                    displayName = pointLockers.get(i).mimeType;
                }
            }
        }
        // A missing or empty display name is reported as "UNKNOWN".
        return (displayName == null || displayName.length() == 0) ? "UNKNOWN" : displayName;
    }
}
