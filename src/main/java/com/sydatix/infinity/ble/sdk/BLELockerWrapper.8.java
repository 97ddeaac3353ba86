package com.sydatix.infinity.ble.sdk;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.devicemodel.DeviceVariant;
import devicemodel.DeviceType;
import com.google.gson.JsonObject;
import com.sydatix.infinity.ble.sdk.utils.RestApiService;
import com.sydatix.infinity.ble.sdk.utils.SdkLogger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

import app.lockdata.ExtraInfo;
import app.lockdata.PayloadBuilder;
import app.lockdata.ServerConfig;
import app.lockdata.SessionInfo;
import app.lockstatus.CommunicationManager;

import ble.BleListener;
import ble.BleWriter;
import locker.LockerCallback;
import locker.LockerManager;

public class BLELockerWrapper implements LockerCallback, BleListener
{
    private static BLELockerWrapper instance;
    private static String RECIEVED_SERVERPUBLICKEY = "";
    public static String pinPadUid = null;
    private SessionInfo currentDevice;
    String ongoingShipmentUid;
    String lastUid;
    boolean connectInProgress;
    private Context context = null;
    private DeviceType deviceType = DeviceType.SydaTix;
    private DeviceVariant deviceVariant = DeviceVariant.VARIANT_SYDATIX;
    private final Map<String, ReentrantLock> uidLocks = new ConcurrentHashMap<>();
    private PayloadBuilder sessionData = new PayloadBuilder();
    HashMap<String, Boolean> authResultMap = new HashMap<>();
    private boolean busy2 = false;
    private HashMap<String, Integer> retryMap = new HashMap<>();
    private String concatenatedHexString = "";
    private boolean commandPending;
    private BleWriter countDownTimer;
    private BleWriter tokenExpirationTimer;
    boolean connectAdditionalLockers;
    private double progress;
    Handler handler;
    ArrayList<Runnable> pendingRunnables;
    private Runnable hardwareSyncRunnable;
    private boolean hasNfc;
    private BroadcastReceiver bleStateReceiver;
    int lastErrorCode;
    private boolean disconnecting;
    private boolean connectionLost;
    private boolean dataReceived;
    private int lastProgressStep;
    private boolean isResyncInProgress;
    private ArrayList<ServerConfig> serverConfigs;
    private String syncParcelId;
    private String syncUid;
    private ServerConfig currentServerConfig;
    private ArrayList<ServerConfig.ScheduleStep> scheduleSteps;
    private HashSet<String> sdkLogUidSet;
    private HashMap<String, Integer> willBeInitiatedCauseBle;
    private HashMap<String, BleWriter> findDeviceTimerBleManagerMap;
    LockerManager bleManager;
    LockerListener listener;
    private HashMap<String, Boolean> authResponses;
    private HashMap<String, Boolean> deviceInitializationStatus;

    /**
     * Looks up the sync uid whose parcel matches the ongoing shipment's lockerpad IMEI and asks
     * the server for hardware keys. Without a matching entry, a shipment, or a network, no request
     * is made; only the no-network case reports back to the listener.
     */
    public void getHardwareKeysFromServer(String uid)
    {
        List<ExtraInfo> sdkLogUids_ = getSdkLogUids();

        if (sdkLogUids_ != null && !sdkLogUids_.isEmpty() && currentDevice != null && currentDevice.dataModelShipment() != null)
        {
            String ongoingParcelId = currentDevice.dataModelShipment().getLockerpadImei();

            String mimeTypeUid = null;
            String parcelId = null;

            // find the sync uid that belongs to the ongoing parcel
            for (ExtraInfo info : sdkLogUids_)
            {
                if (Objects.equals(info.content, ongoingParcelId))
                {
                    mimeTypeUid = info.mimeType;
                    parcelId = info.content;
                    break;
                }
            }

            // The first matching entry wins; an entry with an empty mime type also ends the
            // request here.
            if (TextUtils.isEmpty(mimeTypeUid) || TextUtils.isEmpty(parcelId))
            {
                SdkLogger.logFrom("LockerSdk", "getHardwareKeysFromServer", "No matching parcelId/syncUid found for ongoingParcelId: " + ongoingParcelId);
                return;
            }
            if (RestApiService.isNetworkAvailable(context))
            {
                SdkLogger.logFrom("LockerSdk", "getHardwareKeysFromServer-API_REQUEST", "Requesting keys with syncUid: " + mimeTypeUid + ", parcelId: " + parcelId);

                JsonObject body = new JsonObject();
                body.addProperty("piece_id", parcelId);
                body.addProperty("public_key", currentDevice.dataModelShipment().getPublicKey());
                body.addProperty("server_public_key", currentDevice.dataModelShipment().getServerPublicKey());

                RestApiService.getClient().create(RestApiService.ApiService.class).exchangeHardwareKeys(mimeTypeUid, parcelId, body).enqueue(new HardwareKeysCallback(this, uid));

            } else
            {
                SdkLogger.logFrom("LockerSdk", "getHardwareKeysFromServer", "No internet connection available");
                // The lock is reported as failed using whatever error code was last recorded,
                // which may be a stale one from an earlier failure.
                listener.onLockStateChanged(uid, true, lastErrorCode);
            }
        } else
        {
            String reason;
            if (sdkLogUids_ == null || sdkLogUids_.isEmpty())
            {
                reason = "sdkLogUids is null or empty";
            } else
            {
                reason = "dataModelShipment or Locker is null";
            }
            SdkLogger.logFrom("LockerSdk", "getHardwareKeysFromServer", reason);
        }
    }

    /**
     * Starts an execution timeout for a command only for EXECUTION_TIMEOUT and only when no timer
     * for that uid is registered yet, so a repeated call never stacks a second timer for the same
     * command. Other error types are ignored here.
     */
    public void scheduleCommandTimeout(String commandUid, ServerConfig.ErrorType error_type, long interval)
    {
        ServerConfig.ErrorType executionTimeout = ServerConfig.ErrorType.EXECUTION_TIMEOUT;
        // The size check is redundant with containsKey; a uid already present keeps its running
        // timer and the new interval is dropped.
        if (error_type == executionTimeout && (this.findDeviceTimerBleManagerMap.size() == 0 || !this.findDeviceTimerBleManagerMap.containsKey(commandUid)))
        {
            this.findDeviceTimerBleManagerMap.put(commandUid, new BleWriter(commandUid, this, interval, executionTimeout));
            this.findDeviceTimerBleManagerMap.get(commandUid).start();
        }
    }


    public void disconnectBleByScan()
    {
        this.bleManager.disconnectByScan();
    }

    /**
     * Hands out one lock per uid, created on first request. The synchronized block makes the
     * check-then-put atomic, so two threads asking for the same new uid get the same lock instead
     * of two.
     */
    public ReentrantLock getUidLock(String uid)
    {
        synchronized (uidLocks)
        {
            if (!uidLocks.containsKey(uid))
            {
                uidLocks.put(uid, new ReentrantLock());
            }
            return uidLocks.get(uid);
        }
    }

    /**
     * Stops hardware sync and resets all sync state. Refused with informative event 710 while a
     * shipment is ongoing, so a shipment's connection is never torn down by a sync stop.
     */
    public void stopSyncHardwareData()
    {
        SdkLogger.log("LockerSdk", "Wrapper stopSyncHardwareData executed");
        if (ongoingShipmentUid != null)
        {
            String uid = getCurrentUid();
            SdkLogger.log("LockerSdk", "stopSyncHardwareData - shipment in progress - INFORMATIVE_EVENT_OPERATION_NOT_ALLOWED, uid: " + uid);
            listener.onInformative(uid, 710);
            return;
        }

        // The scheduled sync step is removed first so it cannot run again after state is cleared
        // below.
        if (this.handler != null)
        {
            Runnable runnable = this.hardwareSyncRunnable;
            if (runnable != null)
            {
                this.handler.removeCallbacks(runnable);
                this.hardwareSyncRunnable = null;
            }
        }
        boolean flag = false;
        if (this.listener != null && this.isResyncInProgress)
        {
            flag = true;
        }
        // Event 709 is sent only if a resync was actually running and a listener exists.
        if (flag)
        {
            SdkLogger.log("LockerSdk", "stopSyncHardwareData - INFORMATIVE_EVENT_HARDWARE_SYNC_PROCESS_STOPPED");
            this.listener.onInformative(null, 709);
        }
        disconnectStaleDevices();
        clearResources();
        this.serverConfigs.clear();
        this.currentServerConfig = null;
        this.syncUid = null;
        this.syncParcelId = null;
        this.sdkLogUidSet.clear();
        this.willBeInitiatedCauseBle.clear();
        this.findDeviceTimerBleManagerMap.clear();
        this.isResyncInProgress = false;
        disconnectBleByScan();
    }

    /**
     * Handles a compartment status report. Reports from uids that are neither authenticated
     * lockers nor authenticated pin pads are dropped before any state changes.
     */
    @Override
    public void onCompartmentStateChanged(final String uid, final int compartmentNo, final int status)
    {
        if (this.listener == null)
        {
            SdkLogger.logFrom("LockerSdk", "BLELockerWrapper - onCompartmentStatusChanged", "bleLockerCallback == NULL, uid: " + uid + ", compartmentId: " + compartmentNo + ", state: " + status);
        }
        SdkLogger.logFrom("LockerSdk", "BLELockerWrapper - onCompartmentStatusChanged", "uid: " + uid + ", compartmentId: " + compartmentNo + ", state: " + status);
        if (!this.bleManager.getAuthenticatedUids().contains(uid) && !this.bleManager.getAuthenticatedPinPadUids().contains(uid))
        {
            SdkLogger.logFrom("LockerSdk", "data received on hardware channel without authentication", uid);
            return;
        }
        addPieceToQueue(uid, compartmentNo, status);
        this.bleManager.cancelTimeout(uid, CommunicationManager.TimeoutType.OPEN_COMPARTMENT_RESPONSE);
        storeLockFlag(uid, false);
        this.commandPending = false;
        removeIntegerListEntry(uid);
        // A status of 0 under the sync flag retries the open up to three attempts in total; after
        // that, or for any other status, the command is cleared and progress is passed on.
        if (isSyncFlagSet(uid) && status == 0 && incrementAttempt(uid) < 3)
        {
            // Opening while a BLE write is still running would collide with it, so the retry is
            // deferred by a 100 ms timer.
            if (this.bleManager.isWriting(uid))
            {
                SdkLogger.log("LockerSdk", "onCompartmentStatusChanged: openToken - Bluetooth writing is in progress, waiting for its completion, uid: " + uid);
                this.countDownTimer = new BleWriter(uid, this, 100L, CommunicationManager.TimeoutType.COMMAND_EXECUTION_INITIAL_DELAY);
                this.countDownTimer.start();
                return;
            }
            int retry = getRetryCount(uid);
            SdkLogger.logFrom("LockerSdk", "onCompartmentStatusChanged", "retry: " + retry + ", uid: " + uid);
            this.bleManager.openToken(uid, this.currentDevice.dataModelShipment().getToken(), true, false);
        } else
        {
            storeCommandFlag(uid, false);
            if (this.retryMap.containsKey(uid))
            {
                // Only uids that already have a retry entry are reset; no new entry is created
                // here.
                this.retryMap.put(uid, 0);
            }
            this.listener.onProgress(uid, compartmentNo, status);
        }
        SdkLogger.log("LockerSdk", "onCompartmentStatusChanged - executing connectAndAuthenticateAdditionalLockers isAdditionalDevice: true, isConnectAdditionalLockers: " + this.connectAdditionalLockers + ", uid: " + uid);
        // With NFC the next compartment is not opened automatically.
        if (this.hasNfc)
        {
            return;
        }
        openFirstCompartment();
    }

    /**
     * After the server key is written for the current uid of a pin-pad locker, the pending key is
     * cleared and the remembered open is retried after 1500 ms. lastUid is emptied afterwards so
     * the open runs once.
     */
    @Override
    public void onServerPublicKeyWritten(String uid, boolean status)
    {
        SdkLogger.log("LockerSdk", "onServerPublicKeyWrite onCharacteristicWrite - executed");
        if (matchesCurrentUid(uid))
        {
            SessionInfo session = this.currentDevice;
            if (session != null && session.dataModelShipment() != null && isPinPadFlagSet(getActiveLockerUid()))
            {
                SdkLogger.log("LockerSdk", "onServerPublicKeyWrite onCharacteristicWrite - uid: " + uid + ", status: " + status);
                this.currentDevice.dataModelShipment().setPendingServerKey(null);

                final BLELockerWrapper wrapper = this;
                new Handler(Looper.getMainLooper()).postDelayed(() ->
                {
                    String pendingUid = wrapper.lastUid;
                    if (pendingUid != null && !pendingUid.isEmpty())
                    {
                        wrapper.openCompartment(wrapper.lastUid);
                        wrapper.lastUid = "";
                    }
                }, 1500L); // delay in ms
            }
        }
    }

    /**
     * The key is stored only for pin-pad lockers, but authentication continues in every case.
     */
    @Override
    public void onHardwarePublicKeyRead(String uid, String publicKey)
    {
        SdkLogger.log("LockerSdk", "onHardwarePublicKeyRead - uid: " + uid + ", value: " + publicKey);
        // Assumes currentDevice is set; only its shipment is null-checked.
        if (currentDevice.dataModelShipment() != null)
        {
            String activeUid = getActiveLockerUid();
            if (isPinPadFlagSet(activeUid))
            {
                currentDevice.dataModelShipment().setHardwarePublicKey(publicKey);
            }
        }
        this.bleManager.continueAuthentication(uid);
    }

    /**
     * Routes a device error. Pin pads only act on code 2 (disconnect), parcel uids are torn down,
     * an ongoing connect is reported and ended, and otherwise codes above zero go through
     * key-exchange handling while zero or negative codes are reported as lock failures.
     */
    @Override
    public void onError(String uid, int errorCode)
    {
        if (this.listener == null)
        {
            SdkLogger.logFrom("LockerSdk", "BLELockerWrapper - onError",
                    "bleLockerCallback == NULL, uid: " + uid + ", errorCode: " + errorCode);
        }

        CommunicationManager.HardwareType hardwareType = getDeviceTypeForUid(uid);
        SdkLogger.logFrom("LockerSdk", "BLELockerWrapper - onError", "uid: " + uid + ", errorCode: " + errorCode + ", hardwareType: " + hardwareType);

        if (hardwareType == CommunicationManager.HardwareType.PIN_PAD)
        {
            // For a pin pad every code other than 2 is swallowed. Code 2 marks progress complete
            // so later progress logic treats the session as finished before disconnecting.
            if (errorCode == 2)
            {
                if (this.listener != null)
                {
                    if (connectionLost)
                    {
                        this.listener.onAccessDenied(pinPadUid, 100);
                    }
                    this.progress = 100.0;
                    this.lastProgressStep = 100;
                    this.dataReceived = true;
                    this.disconnecting = false;
                }
                this.bleManager.disconnect(uid);
            }
            return;
        }
        boolean flag;
        // Any positive code counts as a hardware error; zero and negative codes take the
        // plain-response branch below.
        if (errorCode > 0)
        {
            flag = true;
        } else
        {
            flag = false;
        }

        if (containsParcel(uid))
        {
            try
            {
                // During a resync the connection is left open so the sync can continue with it.
                if (!this.isResyncInProgress)
                {
                    if (!isPinPad(uid))
                    {
                        this.bleManager.disconnect(uid);
                    }

                    this.bleManager.closeConnection(uid);
                    this.bleManager.getConnectingUids().remove(uid);
                }
            } catch (final Exception ex)
            {
                SdkLogger.log("BLELockerWrapper", "secondaryLocker ExistsInArray check onConnectionStatusChanged: " + ex.getMessage() + ", uid: " + uid);
            }
            SdkLogger.log("BLELockerWrapper", "onError: uid: " + uid + " Status:" + errorCode);
            return;
        }
        if (this.connectInProgress && !this.isResyncInProgress)
        {
            this.listener.onLockStateChanged(uid, flag, errorCode);
            if (errorCode == 2)
            {
                this.connectInProgress = false;
                cancelConnection(uid);
            }
            return;
        }

        storeLockFlag(uid, false);
        // A code 2 on an authenticated uid re-runs authentication while any recorded auth response
        // is still false, instead of reporting the error.
        if (this.bleManager.getAuthenticatedUids().contains(uid) && flag && errorCode == 2 && this.authResponses.containsValue(false))
        {
            authenticate(uid);
            return;
        }
        this.bleManager.cancelTimeout(uid, CommunicationManager.TimeoutType.OPEN_COMPARTMENT_RESPONSE);
        // error codes reported for the hardware keys
        List<Integer> followingIntList = Arrays.asList(4, 5, 6, 7, 8, 9, 10, 11, 12, 13);
        // error codes that call for a new key exchange
        List<Integer> followingIntList2 = Arrays.asList(4, 5, 8, 9, 10, 12);
        ArrayList<Integer> followingErrorCodes = new ArrayList<>(followingIntList);
        ArrayList<Integer> followingErrorCodes2 = new ArrayList<>(followingIntList2);
        boolean uidMatches = matchesCurrentUid(uid);

        if (flag)
        {
            boolean parcelUploadAllowed = false;
            // Key errors on the current uid restart the key exchange. Codes 4, 5, 8, 9, 10 and 12
            // only report upward when the active locker needs a key exchange; otherwise the device
            // is flagged and the report is suppressed. Codes 6, 7, 11 and 13 always report.
            if (uidMatches && followingErrorCodes.contains(errorCode))
            {
                this.lastErrorCode = errorCode;
                this.bleManager.cancelTimeout(uid, CommunicationManager.TimeoutType.AUTHENTICATION_RESPONSE);
                SdkLogger.log("LockerSdk", "onError: log hardware keys error received" + ", uid: " + uid + ", errorCode: " + errorCode + ", isKeysExchangeRequired: " + isPinPadFlagSet(getActiveLockerUid()));

                if (followingErrorCodes2.contains(errorCode))
                {
                    SdkLogger.log("LockerSdk", "onError: Exchange keys error received" + ", uid: " + uid + ", errorCode: " + errorCode);
                    if (isPinPadFlagSet(getActiveLockerUid()))
                    {
                        parcelUploadAllowed = true;
                    } else
                    {
                        storeDeviceStatusFlag(getActiveLockerUid(), true);
                    }
                }
                else
                    {
                    parcelUploadAllowed = true;
                }

                this.bleManager.restartKeyExchange(uid);
            } else
            {
                parcelUploadAllowed = true;
            }

            // The report waits 2000 ms and only fires if a command is still pending then, so a
            // compartment response arriving meanwhile (which clears commandPending) cancels it.
            if (parcelUploadAllowed && !this.isResyncInProgress)
            {
                final BLELockerWrapper wrapper = this;
                new Handler(Looper.getMainLooper()).postDelayed(() ->
                {
                    if (wrapper.commandPending)
                    {
                        SdkLogger.log("error code", String.valueOf(errorCode));
                        wrapper.listener.onLockStateChanged(uid, flag, errorCode);

                    }
                }, 2000L);
                return;
            } else
            {
                return;
            }
        } else
        {
            // Code -15 means no plain response to an open-compartment command. The first time, -15
            // is recorded for the uid and notifications are re-subscribed; a second -15
            // disconnects instead, so the re-subscribe is tried once per uid until the entry is
            // cleared.
            if (errorCode == -15)
            {
                SdkLogger.log("LockerSdk", "onError: STATUS_FAILED_OPEN_COMPARTMENT_RESPONSE received, uid: " + uid);
                List<Integer> targetToRemove = new ArrayList<>();
                targetToRemove.add(-15);

                List<Integer> indexList = getPieceNumbers(uid);
                int finalErrorCode = errorCode;
                if (indexList == null || !indexList.containsAll(targetToRemove))
                {
                    addIndexForUid(uid, -15);

                    SdkLogger.log("LockerSdk", "onError: SDK re-subscribe notification channels because hardware plain response not received, uid: " + uid);
                    final BLELockerWrapper wrapper = this;
                    this.bleManager.unsubscribeNotifications(uid);
                    // Subscribing with 2 now and with 1 after 1000 ms; the failure is reported at
                    // 1600 ms so it follows the second subscription.
                    this.bleManager.subscribeNotifications(uid, null, 2);
                    Runnable CReset = () -> wrapper.bleManager.subscribeNotifications(uid, null, 1);
                    Runnable subPublishLog =
                            () ->
                            {
                                SdkLogger.logFrom("LockerSdk", "error code", String.valueOf(finalErrorCode));
                                if (!wrapper.isResyncInProgress)
                                {
                                    wrapper.listener.onLockStateChanged(uid, false, finalErrorCode);
                                }
                            };
                    // Both runnables are kept so they can be removed from the handler later.
                    this.pendingRunnables.add(CReset);
                    this.pendingRunnables.add(subPublishLog);
                    if (this.handler == null)
                    {
                        this.handler = new Handler(Looper.getMainLooper());
                    }
                    this.handler.postDelayed(CReset, 1000L);
                    this.handler.postDelayed(subPublishLog, 1600L);
                    return;
                } else
                {
                    SdkLogger.log("LockerSdk", "onError: SDK disconnecting device because hardware plain response not received on second attempt, uid: " + uid);

                    // Clearing the recorded entries lets a later -15 get a fresh re-subscribe
                    // attempt.
                    removeIntegerListEntry(uid);
                    disconnect(uid);
                    SdkLogger.logFrom("LockerSdk", "error code", String.valueOf(finalErrorCode));

                    if (!isResyncInProgress)
                    {
                        listener.onLockStateChanged(uid, false, finalErrorCode);
                    }
                }
            }
            else
            {
                SdkLogger.logFrom("LockerSdk", "error code", String.valueOf(errorCode));

                if (!isResyncInProgress)
                {
                    listener.onLockStateChanged(uid, false, errorCode);
                }
            }
        }
    }

    /**
     * A null or empty session uid becomes "UNKNOWN".
     */
    public String getUidOrUnknown()
    {
        String uid = getSessionUid();
        if (uid != null && uid.length() != 0)
        {
            return uid;
        }
        return "UNKNOWN";
    }

    /**
     * During a resync the listener is not told about the connection; instead the compartment is
     * closed as part of the sync.
     */
    @Override
    public void onConnected(String uid)
    {
        if (listener != null && !isResyncInProgress)
        {
            listener.onConnected(uid);
        }

        if (isResyncInProgress)
        {
            closeCompartment(uid);
        }
    }
}
