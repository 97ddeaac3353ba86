package com.sydatix.infinity.ble.sdk;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.devicemodel.DeviceType;
import app.devicemodel.DeviceVariant;
import app.devicemodel.DistanceCalculator;
import app.lockdata.AuthChallenge;
import app.lockdata.AdditionalCommand;
import app.lockdata.CommandGroup;
import app.lockdata.DeviceSettings;
import app.lockdata.PayloadBuilder;
import app.lockdata.SectionInfo;
import app.lockdata.ServerConfig;
import app.lockdata.SessionInfo;
import com.sydatix.infinity.ble.sdk.utils.RestApiService;
import com.sydatix.infinity.ble.sdk.utils.SdkLogger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

import app.bleevents.BleListener;
import app.lockermanager.LockerCallback;
import app.lockermanager.LockerManager;

public class BLELockerWrapper implements LockerCallback, BleListener {
    private static final String TAG = "LockerSdk";
    private static BLELockerWrapper instance;
    private Context context = null;
    private PayloadBuilder sessionData = new PayloadBuilder();
    private SessionInfo device;
    String lastResponse;
    private DeviceType deviceType = DeviceType.SydaTix;
    private DeviceVariant deviceVariant = DeviceVariant.VARIANT_SYDATIX;
    private double progress = 0;
    private ArrayList<String> errorList, hardwareC101Tokens;
    private HashMap<String, Boolean> pendingChallengeStatus;
    private boolean connectionLost = false;
    private boolean isTokensFetched = false;
    ArrayList<Runnable> pendingRunnables;
    Handler handler2;
    private static String clockSyncToken = "";
    private int lastProgressStep = 0;
    private Runnable clearRunnable;
    private boolean dataReceived = false;
    private String lockerSerial;
    private boolean isHardwareDataSyncInProgress = false;
    private CommandGroup currentFirmwareToken;
    private ServerConfig currentCommand;
    private String commandId;
    private String commandToProcessHardwareUid;
    private ArrayList<ServerConfig> commandQueue;
    private List<CommandGroup> firmwareTokens;
    private List<AdditionalCommand> additionalCommands;
    private boolean firmwareInProgress = false;
    public static String pinPadUid = null;
    private boolean disconnecting = false;
    private String lastError = "";
    private boolean busy2 = false;
    private final Map<String, ReentrantLock> uidLocks = new ConcurrentHashMap<>();
    HashMap<String, Boolean> uidFlags = new HashMap<>();
    List<SectionInfo> sections = new ArrayList<>();

    private HashMap<String, Integer> retryCounts = new HashMap<>();
    private int retryCount = 0;
    private String currentConnectionUid = "";
    private final int maxRetries;
    private Map<String, Boolean> deviceStatusFlags;
    boolean allowUnauthWrite;
    private BroadcastReceiver bondReceiver;
    LockerManager bleManager;
    LockerStatusListener listener;
    private HashMap<String, Boolean> uidStatus;
    private Map<String, ArrayList<Integer>> errorCodes;
    private DistanceCalculator distanceCalculator;

    private void writeFirmwareToken() {
        SdkLogger.log(TAG, "writeFirmwareToken executed");

        if (firmwareTokens == null || firmwareTokens.size() == 0) {
            SdkLogger.log(TAG, "writeFirmwareToken - no firmware tokens to write");
            firmwareInProgress = false;
            return;
        }

        boolean firstInvoke = false;
        /*
         * we will handle the secondary tokens here
         * */
        currentFirmwareToken = findFirmwareToken(false);

        if (currentFirmwareToken == null) {
            SdkLogger.log(TAG, "writeFirmwareToken - no secondary hardware firmware token found to write");

            /*
             * find the primary tokens to write firmware
             * */
            currentFirmwareToken = findFirmwareToken(true);
            if (currentFirmwareToken == null) {

                SdkLogger.log(TAG, "writeFirmwareToken - no primary hardware firmware token found to write");
                firmwareInProgress = false;
                return;
            }

            String uid = currentFirmwareToken.getName();
            // A primary token is skipped, and the firmware flow ends, when the device flag is set
            // or the piece is already synced for its uid.
            if (getDeviceFlag(uid) || isPieceSynced(uid)) {
                SdkLogger.log(TAG, "writeFirmwareToken - skip to write firmware because openCompartment requested, uid: " + uid);
                firmwareInProgress = false;
                return;
            }
            firstInvoke = true;
        }
        firmwareInProgress = true;

        final String uid = currentFirmwareToken.getName();
        // Not connected: drop any stale authenticating/authenticated state for this uid and start
        // a connect. The method returns here and does not write until it is invoked again.
        if (!bleManager.getConnectedUids().contains(uid)) {
            bleManager.getAuthenticatingUids().remove(uid);
            bleManager.getAuthenticatedUids().remove(uid);
            bleManager.connect(uid);
            return;
        }

        if (bleManager.getConnectedUids().contains(uid)) {
            if (bleManager.getAuthenticatedUids().contains(uid)) {
                SdkLogger.log(TAG, "writeFirmwareToken (writeTokenFirmwareToken) - writing firmware token, uid: " + uid);

                // A chunk size of 20 or less is raised to 240 and the method returns without
                // writing. The write waits for a later invocation, which then sees the larger
                // size.
                int chunkSize = bleManager.getChunkSize(uid);
                if (chunkSize <= 20) {
                    SdkLogger.log(TAG, "writeFirmwareToken - updating chunk size to 240, uid: " + uid);
                    bleManager.setChunkSize(uid, 240);
                    return;
                }

                /*
                 Wait until the current Bluetooth write has completed before writing again
                 */
                if (bleManager.isWriting(uid)) {
                    SdkLogger.log(TAG, "writeFirmwareToken: Bluetooth writing is in progress, waiting for its completion, uid: " + uid);
                    if (handler2 == null)
                        handler2 = new Handler(Looper.getMainLooper());
                    // The retry is recorded in pendingRunnables so clearResources can cancel it
                    // with removeCallbacks. Retries are posted to the main looper, so the rewrite
                    // runs on the main thread.
                    Runnable runnable = () -> writeFirmwareToken();
                    pendingRunnables.add(runnable);
                    handler2.postDelayed(runnable, 3000);
                    return;
                }

                // Only the first tag is written. On success, removeTokenAt(uid, 0) drops that tag,
                // so repeated calls walk the tag list in order.
                boolean writeResult = writeTokenToHardware(currentFirmwareToken.getName(), currentFirmwareToken.getTags().get(0));
                if (writeResult) {
                    removeTokenAt(uid, 0);
                    SdkLogger.log(TAG, "writeFirmwareToken - token written successfully, uid: " + uid);
                    return;
                }
                SdkLogger.log(TAG, "writeFirmwareToken - failed to write token, uid: " + uid);

                return;
            }
        }

        // authentication tokens
        if (currentFirmwareToken.getSteps() == null || currentFirmwareToken.getSteps().isEmpty()) {

            SdkLogger.log(TAG, "writeFirmwareToken - no auth tokens to authenticate hardware, uid: " + uid);
            clearTokensForUid(uid);
            firmwareInProgress = false;
            if (!firstInvoke)
                writeFirmwareToken();
            return;
        }
        /*
         Wait until the current Bluetooth write has completed before writing again
         */
        if (bleManager.isWriting(uid)) {
            SdkLogger.log(TAG, "writeFirmwareToken: Bluetooth writing is in progress, waiting for its completion, uid: " + uid);
            if (handler2 == null)
                handler2 = new Handler(Looper.getMainLooper());
            Runnable runnable = () -> writeFirmwareToken();
            pendingRunnables.add(runnable);
            handler2.postDelayed(runnable, 1000);
            return;
        }
        // The first auth step is taken and removed from the token before authenticate is called.
        // Each authentication attempt therefore consumes one step, and a later call uses the next
        // step.
        AuthChallenge authChallenge = currentFirmwareToken.getSteps().get(0);
        bleManager.getAuthenticatingUids().add(uid);
        bleManager.setAuthType(authChallenge.getAuthType());
        SdkLogger.log(TAG, "writeFirmwareToken - Auth Info: length: " + authChallenge.getToken().length() + ", " + (authChallenge.getAuthType()) + ", uid: " + uid);
        removeItem(uid, authChallenge);
        bleManager.authenticate(uid, authChallenge.getToken(), authChallenge.getAuthType(), false);

    }

    private void initPinPadProgress() {
        // Progress starts only once the serial, pin pad uid, challenge statuses and error list are
        // all present and non-empty.
        isTokensFetched = !TextUtils.isEmpty(lockerSerial) && !TextUtils.isEmpty(pinPadUid) && pendingChallengeStatus != null &&
                !pendingChallengeStatus.isEmpty() && errorList != null && !errorList.isEmpty();

        connectionLost = hardwareC101Tokens != null && !hardwareC101Tokens.isEmpty();

        if (isTokensFetched && listener != null) {
            SdkLogger.log(TAG, "Initiating PIN_PAD Progress");
            // Progress is set to the first step only while it has not yet started, so repeated
            // calls do not reset it or repeat the access-denied callback.
            if (progress == 0 || lastProgressStep == 0) {
                progress = 1;
                lastProgressStep = 1;
                if (connectionLost) listener.onAccessDenied(pinPadUid, 1);
            }
        }
    }


    private int getTokenStatus() {
        DeviceSettings lockerInfo = getLockerInfo();
        if (lockerInfo != null) return lockerInfo.getMaxRetries();
        return deviceVariant.defaultMaxRetries;
    }

    private boolean writeTokenToHardware(String uid, String token) {
        return bleManager.writeToken(uid, token);
    }

    /**
     * The checks run in a fixed order and stop at the first failure: connecting (-5), location
     * permission (-13), location services (-12), Bluetooth permission (-14), Bluetooth off (-4).
     * The listener hears the error only when syncLockerStatus is true.
     */
    private boolean checkPreconditions(String tag, String uid, boolean syncLockerStatus) {
        if (bleManager.isConnecting(uid)) {
            if (syncLockerStatus && listener != null)
                listener.onLockStateChanged(uid, false, -5);
            SdkLogger.logFrom(TAG, tag + " failed", "connection in progress error code: -5, uid: " + uid);
            return false;
        }
        if (isLocationPermissionMissing(context)) {
            SdkLogger.logFrom(TAG, "error code", "ERROR_LOCATION_PERMISSION_NOT_GRANTED: -13, uid: " + uid);
            if (syncLockerStatus && listener != null)
                listener.onLockStateChanged(uid, false, -13);
            return false;
        }
        if (!isLocationEnabled(context)) {
            SdkLogger.logFrom(TAG, "error code", "ERROR_LOCATION_SERVICES_DISABLE: -12, uid: " + uid);
            if (syncLockerStatus && listener != null)
                listener.onLockStateChanged(uid, false, -12);
            return false;
        }
        // This branch fails when hasBluetoothPermissions returns true, so the result is used as it
        // stands.
        if (hasBluetoothPermissions(context)) {
            SdkLogger.logFrom(TAG, "error code", "ERROR_BLUETOOTH_PERMISSION_NOT_GRANTED: -14, uid: " + uid);
            if (syncLockerStatus && listener != null)
                listener.onLockStateChanged(uid, false, -14);
            return false;
        }
        if (!isBluetoothEnabled()) {
            SdkLogger.logFrom(TAG, "error code", "ERROR_BLUETOOTH_DISABLE: -4, uid: " + uid);
            if (syncLockerStatus && listener != null)
                listener.onLockStateChanged(uid, false, -4);
            return false;
        }
        return true;
    }

    /**
     * Counts attempts per uid, starting at 1 on the first call. For example, three calls for the
     * same uid return 1, 2, 3.
     */
    private int incrementAttempt(String uid) {
        if (retryCounts == null) {
            retryCounts = new HashMap<>();
        }

        if (!retryCounts.containsKey(uid)) retryCounts.put(uid, 1);
        else retryCounts.put(uid, retryCounts.get(uid) + 1);

        return retryCounts.get(uid);
    }

    private void registerConnectivityReceiver() {

        // The receiver is created and registered once. Later calls leave the existing registration
        // alone.
        if (bondReceiver == null) {
            bondReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Log sync starts whenever the network is available and its scheduled start is
                    // cancelled otherwise, on every connectivity change.
                    if (isNetworkAvailable(context)) startLogsSync();
                    else cancelScheduledStart();
                }
            };
            IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            context.registerReceiver(bondReceiver, intentFilter);
        }

    }

    private void writeNextCommand(boolean recordWithTimestamp) {
        String uid = getCurrentUid();
        // retryCount doubles as the index of the next command in the report and is incremented
        // after each read. Once the list is exhausted, get throws IndexOutOfBoundsException.
        String command = device.getReport().getCommands().get(retryCount++);
        bleManager.writeCommand(uid, command, recordWithTimestamp);
    }

    private void sendRestApiCall() {
        String apiBaseUrl = getApiBaseUrl();
        // The base URL is replaced only by a non-null, non-empty value. Otherwise the previous one
        // is kept.
        if (apiBaseUrl != null && apiBaseUrl.length() > 0)
            RestApiService.setBaseUrl(apiBaseUrl);
    }

    private void removeAuthInfo(String hardwareUid, AuthChallenge authChallenge) {
        if (commandQueue == null || commandQueue.size() == 0
                || TextUtils.isEmpty(hardwareUid) || authChallenge == null) return;

        // This works on the queue list itself, not a copy. It removes the first matching step in
        // each entry for the uid.
        ArrayList<ServerConfig> updateHardwareCommandList = commandQueue;
        for (int i = 0; i < updateHardwareCommandList.size(); i++) {
            if (Objects.equals(hardwareUid, updateHardwareCommandList.get(i).getHardwareUid())) {
                List<AuthChallenge> stepSet = updateHardwareCommandList.get(i).getSteps();
                for (int j = 0; j < stepSet.size(); j++) {
                    if (authChallenge.equals(stepSet.get(j))) {
                        updateHardwareCommandList.get(i).getSteps().remove(j);
                        break;
                    }
                }
            }
        }
        commandQueue = updateHardwareCommandList;
    }

    private void writeHardwareCommand() {
        SdkLogger.log(TAG, "writeHardwareCommand executed");

        if (commandQueue == null || commandQueue.size() == 0) {
            SdkLogger.log(TAG, "writeHardwareCommand - no hardware commands to write");
            stopHardwareSync();
            return;
        }

        // we will set command to process
        boolean setNextCommandToProcess = setNextCommandToProcess();
        if (!setNextCommandToProcess) {
            SdkLogger.log(TAG, "writeHardwareCommand - no hardware command found to write");
            return;
        }


        if (currentCommand == null || TextUtils.isEmpty(commandToProcessHardwareUid) || TextUtils.isEmpty(commandId)) {
            SdkLogger.log(TAG, "writeHardwareCommand - uid commandId or commandToProcess is empty/NULL");
            stopHardwareSync();
            return;
        }

        SdkLogger.log(TAG, "writeHardwareCommand - commandToProcessHardwareUid: " + commandToProcessHardwareUid + ", hardwareCommandToProcessId: " + commandId);
        final String uid = commandToProcessHardwareUid;

        /*
         * check if this command is blocked for this iteration
         * */
        if (isHardwareCommandBlocked()) {
            SdkLogger.log(TAG, "writeHardwareCommand - hardware command is blocked for this iteration, move to next hardware command - A, uid: " + uid);
            moveToNextHardwareCommand(uid);
            return;
        }

        // commandId is cleared before reconnecting, so a later call must select the command again.
        if (!bleManager.getConnectedUids().contains(uid)) {
            commandId = null;
            bleManager.getAuthenticatingUids().remove(uid);
            bleManager.getAuthenticatedUids().remove(uid);
            bleManager.connect(uid);
            return;
        }

        if (bleManager.getConnectedUids().contains(uid)) {
            if (bleManager.getAuthenticatedUids().contains(uid)) {
                SdkLogger.log(TAG, "writeHardwareCommand - writing token, uid: " + uid);
                // When the entry has no commands left, the entry and its auth steps are dropped,
                // the current selection is reset, and the next queued entry is tried.
                if (currentCommand.getCommands() == null || currentCommand.getCommands().isEmpty()) {
                    SdkLogger.log(TAG, "writeHardwareCommand - no commands to write, uid: " + uid);
                    removeHardwareCommand(uid);
                    clearAuthTokens(uid);
                    currentCommand = null;
                    commandId = null;
                    commandToProcessHardwareUid = null;
                    writeHardwareCommand();
                    return;
                }


                ServerConfig.RemoteCommand citem = currentCommand.getCommands().get(0);

                if (citem == null && !Objects.equals(citem.getName(), commandId) &&
                        !Objects.equals(currentCommand.getHardwareUid().toUpperCase(), uid.toUpperCase())) {
                    SdkLogger.log(TAG, "writeHardwareCommand - command or commandId or token mismatch, uid: " + uid);
                    return;
                }

                //  check if this command is blocked for this iteration
                if (isCommandBlocked(uid, citem)) {
                    SdkLogger.log(TAG, "writeHardwareCommand - hardware command is blocked for this iteration, move to next hardware command - B, uid: " + uid);
                    moveToNextHardwareCommand(uid);
                    return;
                }

                /*
                Wait until the current Bluetooth write has completed before writing again
                */
                if (bleManager.isWriting(uid)) {
                    SdkLogger.log(TAG, "writeHardwareCommand: Bluetooth writing is in progress, waiting for its completion, uid: " + uid);
                    if (handler2 == null)
                        handler2 = new Handler(Looper.getMainLooper());
                    Runnable runnable = () -> writeHardwareCommand();
                    pendingRunnables.add(runnable);
                    handler2.postDelayed(runnable, 1000);
                    return;
                }


                // A successful write arms an execution timeout for this command. A failed write
                // moves straight on to the next command.
                boolean writeResult = writeHardwareToken(uid, citem.getPayload());
                if (writeResult) {
                    SdkLogger.log(TAG, "writeHardwareCommand - token written successfully, uid: " + uid);
                    scheduleCommandTimeout(citem.getName(), ServerConfig.ErrorType.EXECUTION_TIMEOUT, citem.getChannel());
                } else {
                    SdkLogger.log(TAG, "writeHardwareCommand - failed to write token, uid: " + uid);
                    moveToNextHardwareCommand(uid);
                }
                return;
            }
        }

        // authentication tokens
        if (currentCommand.getSteps() == null || currentCommand.getSteps().isEmpty()) {
            SdkLogger.log(TAG, "writeHardwareCommand - no auth tokens to authenticate hardware, uid: " + uid);
            removeHardwareCommand(uid);
            clearAuthTokens(uid);
            currentCommand = null;
            commandId = null;
            commandToProcessHardwareUid = null;
            writeHardwareCommand();
            return;
        }

        /*
         Wait until the current Bluetooth write has completed before writing again
         */
        if (bleManager.isWriting(uid)) {
            SdkLogger.log(TAG, "writeHardwareCommand: Bluetooth writing is in progress, waiting for its completion, uid: " + uid);
            if (handler2 == null)
                handler2 = new Handler(Looper.getMainLooper());
            Runnable runnable = () -> writeHardwareCommand();
            pendingRunnables.add(runnable);
            handler2.postDelayed(runnable, 1000);
            return;
        }
        // The first auth step is consumed before authenticate is called, so a failed attempt moves
        // to the next step on a retry. commandId is cleared so the command is selected again after
        // authentication.
        AuthChallenge authChallenge = currentCommand.getSteps().get(0);
        bleManager.getAuthenticatingUids().add(uid);
        bleManager.setAuthType(authChallenge.getAuthType());
        SdkLogger.log(TAG, "writeHardwareCommand - Auth Info: length: " + authChallenge.getToken().length() + ", " + (authChallenge.getAuthType()) + ", uid: " + uid);
        removeAuthInfo(uid, authChallenge);
        commandId = null;
        bleManager.authenticate(uid, authChallenge.getToken(), authChallenge.getAuthType(), false);
    }

    private void clearUidResults() {
        if (deviceStatusFlags != null) {
            deviceStatusFlags.clear();
        }
    }

    private void initAdditionalCommands(String uid) {
        // additionalCommands is replaced only when the report carries a non-empty list. Otherwise
        // the previous value stays.
        SessionInfo locker = parseBleLockerData(uid);
        if (locker == null) {
            SdkLogger.log(TAG, "initAdditionalCommandsData - dataModelShipment is null");
            return;
        }
        if (locker.getReport() == null) {
            SdkLogger.log(TAG, "initAdditionalCommandsData - locker object is null");
            return;
        }

        if (locker.getReport().getAdditionalCommands() == null || locker.getReport().getAdditionalCommands().isEmpty())
            return;

        additionalCommands = locker.getReport().getAdditionalCommands();
    }

    private void clearAuthTokens(String uid) {
        // Clears the auth steps of every queued entry for the uid, not just the first one.
        if (commandQueue == null || commandQueue.size() == 0 || TextUtils.isEmpty(uid)) return;

        ArrayList<ServerConfig> updateHardwareCommandList = commandQueue;
        for (int i = 0; i < updateHardwareCommandList.size(); i++) {
            if (Objects.equals(uid, updateHardwareCommandList.get(i).getHardwareUid())) {
                updateHardwareCommandList.get(i).getSteps().clear();
            }
        }
        commandQueue = updateHardwareCommandList;
    }

    private void processPendingHardwareCommand() {
        // Resumes command writing only while a hardware data sync is active.
        if (isHardwareDataSyncInProgress) writeHardwareCommand();
    }

    private void clearResources() {
        // The pin pad is disconnected before the manager's connections and callback are cleared.
        if (!TextUtils.isEmpty(pinPadUid)) {
            bleManager.disconnect(pinPadUid);
        }

        if (errorCodes == null) {
            errorCodes = new HashMap<>();
        }
        errorCodes.clear();

        firmwareInProgress = false;
        bleManager.clearConnections();
        bleManager.setDeviceList(new ArrayList<>());
        // With the callback removed, the manager reports no further events to this object until a
        // callback is set again.
        bleManager.setCallback(null);
        bleManager.getPendingUids().clear();
        bleManager.clearWriteQueue();
        bleManager.clearReadQueue();
        bleManager.clearDevices();
        bleManager.clearTimeouts();
        dataReceived = false;
        disconnecting = false;

        clearUidResults();

        if (handler2 != null && clearRunnable != null) {
            handler2.removeCallbacks(clearRunnable);
            clearRunnable = null;
        }

        /*
         * remove pending callbacks
         * */
        try {
            if (firmwareTokens != null) {
                firmwareTokens.clear();
            }

            // Cancels every delayed write retry posted by the write methods. The list itself is
            // not emptied.
            if (handler2 != null && pendingRunnables != null && pendingRunnables.size() > 0) {
                for (int i = 0; i < pendingRunnables.size(); i++) {
                    Runnable incrementRunnable = pendingRunnables.get(i);
                    if (incrementRunnable != null) handler2.removeCallbacks(incrementRunnable);
                }
            }
        } catch (Exception e) {
            SdkLogger.log(TAG, "clearResources - unable to removeCallbacks handler, catch exception: " + e.getMessage());
        }
    }

    private void resetUid(final String uid) {
        startPinPadTokenWriting(uid);
    }

    private void removeHardwareCommand(String uid) {
        // Removes only the first queued entry whose uid matches exactly (case-sensitive).
        if (commandQueue == null || commandQueue.size() == 0 || TextUtils.isEmpty(uid)) return;

        ArrayList<ServerConfig> updateHardwareCommandList = commandQueue;
        int queueItemRemoveIndex = -1;
        for (int i = 0; i < updateHardwareCommandList.size(); i++) {
            if (Objects.equals(uid, updateHardwareCommandList.get(i).getHardwareUid())) {
                queueItemRemoveIndex = i;
                break;
            }
        }
        if (queueItemRemoveIndex > -1) updateHardwareCommandList.remove(queueItemRemoveIndex);
        commandQueue = updateHardwareCommandList;
    }
}
