package com.sydatix.infinity.ble.sdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.devicemodel.DeviceType;
import app.devicemodel.DeviceValidator;
import app.devicemodel.DeviceVariant;
import app.devicemodel.DistanceCalculator;
import app.devicemodel.SydaTixJsonParser;
import app.lockdata.AdditionalCommand;
import app.lockdata.DeviceSettings;
import app.lockdata.ExtraInfo;
import app.lockdata.LockerSettings;
import app.lockdata.PayloadBuilder;
import app.lockdata.SectionInfo;
import app.lockdata.ServerConfig;
import app.lockdata.SessionInfo;
import app.lockstatus.CommunicationManager;
import locker.BleState;
import locker.LockerCallback;
import locker.LockerManager;
import ble.BleListener;
import ble.BleWriter;
import com.sydatix.infinity.ble.sdk.utils.SdkLogger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BLELockerWrapper implements LockerCallback, BleListener {

    private static BLELockerWrapper instance;
    public static String pinPadUid = null;

    private static String firstToken = "";
    private static String clockSyncToken = "";

    private final int maxRetries;

    private int lastProgressStep;
    private List<AdditionalCommand> additionalCommands;

    Handler handler2;
    ArrayList<Runnable> pendingRunnables;

    String deferredUid;
    private PayloadBuilder sessionData = new PayloadBuilder();

    private DeviceType deviceType = DeviceType.SydaTix;
    private DeviceVariant deviceVariant = DeviceVariant.VARIANT_SYDATIX;

    private ServerConfig currentCommand;
    private AdditionalCommand additionalCommand;
    private boolean additionalPending = false; // indicates if any additional commands are pending
    List<SectionInfo> secondaryLockers = new ArrayList<>();
    private HashMap<String, BleWriter> commandHandlers;

    private boolean connectionLost;
    LockerListener listener;
    LockerManager bleManager;

    private boolean busy2 = false;
    private boolean additionalSent;
    private String commandId; // Current hardware command ID being processed
    String lastUid;
    private String commandToProcessHardwareUid; // Current hardware command uid being processed
    private boolean isHardwareDataSyncInProgress; // flag to indicate if hardware commands processing is in progress
    private double progress; // percentage completion of current locker operation
    private boolean disconnecting;
    private SessionInfo device;

    private BleWriter countDownTimer;
    private BleWriter secondaryTimer;

    private HashMap<String, Boolean> authResponses;
    private DistanceCalculator bleSession;
    private HashMap<String, Boolean> authFlags;

    /**
     * Constructs the base API URL from device settings.
     */
    private String getApiBaseUrl() {
        DeviceSettings deviceSettings = getLockerInfo();
        // Returns null without a non-empty local name. Otherwise the remote name is appended, or
        // the default path is used. For example, "base/" gives "base/services/courier-api/".
        if (deviceSettings == null || deviceSettings.getLocalName() == null || deviceSettings.getLocalName().length() <= 0) {
            return null;
        } else {
            if (deviceSettings.getRemoteName() != null && deviceSettings.getRemoteName().length() > 0) {
                return deviceSettings.getLocalName() + deviceSettings.getRemoteName();
            } else {
                return deviceSettings.getLocalName() + "services/courier-api/";
            }
        }
    }

    private void writeAdditionalCommands() {
        // A changed firmware token stops the additional-command queue and clears the pending flag.
        if (isFirmwareTokenChanged()) {
            additionalPending = false; // No more additional commands pending
            return;
        }
        SdkLogger.log("Sydatix", "writeAdditionalCommands executed: ");
        additionalCommand = pollPendingItem();
        if (additionalCommands != null && !additionalCommands.isEmpty() && additionalCommand != null) {
            String uid = additionalCommand.getUid();
            // A command is not written while the same uid is flagged or its piece is synced. The
            // queue is left as is, and the pending flag is cleared.
            if (!TextUtils.isEmpty(uid) && (getDeviceFlag(uid) || isPieceSynced(uid))) {
                SdkLogger.log("Sydatix", "writeAdditionalCommands - skipping write due to openCompartment in progress, uid: " + uid);
                additionalPending = false;
                return;
            }
            String connectedUID = uid;

            // While a BLE write is still running for this uid, the whole method is retried after
            // 1000 ms on the main looper. Each retry runnable is kept in pendingRunnables.
            if (bleManager.isWriteInProgress(connectedUID)) {
                SdkLogger.log("Sydatix", "writeAdditionalCommands: Bluetooth writing is in progress, waiting for its completion, uid: " + connectedUID);
                // write flag still in progress, check after some delay
                if (handler2 == null) {
                    handler2 = new Handler(Looper.getMainLooper());
                }
                Runnable runnable = () -> writeAdditionalCommands();
                pendingRunnables.add(runnable);
                handler2.postDelayed(runnable, 1000L);
                return;
            }

            // For an unconnected locker, its pending and ready state are cleared before
            // reconnecting. No retry is scheduled here.
            if (!bleManager.getConnectedDevices().contains(connectedUID)) {
                SdkLogger.log("Sydatix", "writeAdditionalCommands - hardware is not connected yet, uid: " + connectedUID);
                bleManager.getPendingDevices().remove(connectedUID);
                bleManager.getReadyDevices().remove(connectedUID);
                bleManager.connect(connectedUID);
                return;
            }
            // Connected but not yet ready: nothing is written and the flags are left unchanged.
            if (bleManager.getReadyDevices().contains(connectedUID)) {
                additionalSent = false; // reset flag for new write operation
                additionalPending = true;
                SdkLogger.log("Sydatix", "writeAdditionalCommands (writeTokenV2) - writing additional command, uid: " + connectedUID);
                // The command leaves the list only after a successful write. A failed write keeps
                // it for a later pass.
                if (writeHardwareToken(connectedUID, additionalCommand.getToken())) {
                    additionalCommands.remove(additionalCommand);
                    SdkLogger.log("Sydatix", "writeAdditionalCommands - command written successfully, uid: " + connectedUID);
                } else {
                    SdkLogger.log("Sydatix", "writeAdditionalCommands - failed to write command, uid: " + connectedUID);
                }
            }
        } else {
            // Once no additional command is left, the flow moves on to firmware token writing for
            // deferredUid.
            SdkLogger.log("Sydatix", "writeAdditionalCommands - no additional commands to write");
            additionalPending = false;
            additionalCommand = null;
            startFirmwareTokensWriting(deferredUid);
        }
    }

    private int checkWrongServicePointStatus() {
        // With both vibration and beep disabled, no other code could be returned, so the scan and
        // distance work is skipped.
        if (!isVibrationEnabled() && !isBeepEnabled()) {
            // vibration or buzzer not enabled
            return 140;
        }
        List<String> discoveredDevices = new ArrayList<>(bleManager.getDiscoveredDevices().keySet());
        List<String> servicePointLockers = new ArrayList<>();
        boolean isLocationFound = bleSession.getLocation() != null;
        boolean isLocationBreached = false;
        double deviceLatitude = bleSession.getLatitude();
        double deviceLongitude = bleSession.getLongitude();
        double servicePointLatitude = 0;
        double servicePointLongitude = 0;
        int maxAttempts = 10;
        if (device != null) {
            // The service point position comes from the device fields signalStrength and
            // batteryLevel. Without a device it stays at 0,0.
            servicePointLatitude = device.signalStrength;
            servicePointLongitude = device.batteryLevel;
            // The value from getMaxAttempts() is used here as the distance threshold in meters,
            // not as a retry count. It stays at 10 when there is no device.
            maxAttempts = getMaxAttempts();
            servicePointLockers = getAllowedLockers();
        }
        // The distance is truncated to whole meters before it is compared with the threshold.
        int distanceBetweenDeviceToServicePoint = (int) DistanceCalculator.calculateDistance(servicePointLatitude, servicePointLongitude, deviceLatitude, deviceLongitude);

        boolean isAnyServicePointDeviceFoundInBLEScan = false, isAnySydaTixDeviceFoundInBLEScan = false;
        // Check each allowed locker if it's discovered
        for (int i = 0; i < servicePointLockers.size(); i++) {
            // An empty scan leaves both scan flags false, whatever lockers are allowed.
            if (discoveredDevices.size() == 0) {
                isAnySydaTixDeviceFoundInBLEScan = false;
                isAnyServicePointDeviceFoundInBLEScan = false;
                break;
            }
            for (int index = 0; index < discoveredDevices.size(); index++) {
                if (discoveredDevices.get(index).equalsIgnoreCase(servicePointLockers.get(i))) {
                    isAnyServicePointDeviceFoundInBLEScan = true;
                    break;
                }
            }
            // Set on every pass, whether or not this locker matched. So it is true whenever the
            // scan is non-empty and at least one allowed locker exists.
            isAnySydaTixDeviceFoundInBLEScan = true;
        }

        if (isLocationFound && isLocationFound) {
            if (distanceBetweenDeviceToServicePoint > maxAttempts) {
                isLocationBreached = true;
            }
        }
        // The code digits are, in order: location found, location beyond the distance threshold,
        // scan non-empty with at least one allowed locker, and an allowed locker seen in the scan.
        // For example, a known location 25 m away with a threshold of 10 and an empty scan gives
        // "1100".
        String conditionCode = "" + (isLocationFound ? 1 : 0) + (isLocationBreached ? 1 : 0) + (isAnySydaTixDeviceFoundInBLEScan ? 1 : 0) + (isAnyServicePointDeviceFoundInBLEScan ? 1 : 0);
        SdkLogger.log("Sydatix", "Wrapper checkDeviceAtWrongServicePointGetStatusCode executed" +
                " - conditionCode: CODE_" + conditionCode +
                ", discoveredDevices: " + discoveredDevices +
                ", servicePointLockers: " + servicePointLockers +
                ", isLocationFound: " + isLocationFound +
                ", isLocationBreached: " + isLocationBreached +
                ", servicePointLatitude: " + servicePointLatitude +
                ", servicePointLongitude: " + servicePointLongitude +
                ", deviceLatitude: " + deviceLatitude +
                ", deviceLongitude: " + deviceLongitude +
                ", distanceThreshold: " + maxAttempts + " meters" +
                ", distanceBetweenDeviceToServicePoint: " + distanceBetweenDeviceToServicePoint + " meters" +
                ", isAnySydaTixDeviceFoundInBLEScan: " + isAnySydaTixDeviceFoundInBLEScan +
                ", isAnyServicePointDeviceFoundInBLEScan: " + isAnyServicePointDeviceFoundInBLEScan);
        // 140 means no action is needed
        switch (ConditionCode.valueOf("CODE_" + conditionCode)) {
            // Scan results without any allowed locker seen (x010) map to 142, but only when beep
            // is enabled; otherwise nothing is to be done (140).
            case CODE_0010, CODE_1010, CODE_1110 -> {
                if (isBeepEnabled()) {
                    return 142;
                } else {
                    return 140;
                }
            }
            // Location found and out of range with nothing scanned maps to 141, and only when
            // vibration is enabled.
            case CODE_1100 -> {
                if (isVibrationEnabled()) {
                    return 141;
                } else {
                    return 140;
                }
            }
            default -> {
                return 140;
            }
        }
    }

    /**
     * list of locker info in current service point
     *
     * @return list
     */
    private List<ExtraInfo> getServicePointLockers() {
        DeviceSettings deviceSettings = getLockerInfo();
        // An empty list is returned rather than null, so callers can iterate without a check.
        if (deviceSettings != null && deviceSettings.getAttachments() != null && deviceSettings.getAttachments().size() > 0) {
            return deviceSettings.getAttachments();
        }
        return new ArrayList<>();
    }

    private void processEncryptedResponse(final String uid, final String data) {
        if (!isHardwareDataSyncInProgress) {
            SdkLogger.log("Sydatix", "processHardwareCommandEncryptedResponse - isHardwareDataSyncInProgress: false");
            return;
        }
        if (TextUtils.isEmpty(data)) {
            SdkLogger.log("Sydatix", "processHardwareCommandEncryptedResponse - data is empty/NULL");
            return;
        }
        // The response is accepted only from the uid whose command is in progress. Replies from
        // other lockers are dropped.
        if (currentCommand == null || TextUtils.isEmpty(commandId) || TextUtils.isEmpty(commandToProcessHardwareUid) || !Objects.equals(uid, commandToProcessHardwareUid)) {
            SdkLogger.log("Sydatix", "processHardwareCommandEncryptedResponse - uid or commandToProcess is empty/NULL or mismatch");
            return;
        }
        if (!TextUtils.isEmpty(data)) {
            int commandItemIndex = findCommandItemIndex(commandId);
            if (commandItemIndex == -1) {
                SdkLogger.log("Sydatix", "processHardwareCommandEncryptedResponse - commandId not found in commands list, uid: " + uid + ", hardwareCommandToProcessId: " + commandId);
                return;
            }
            int responseType = currentCommand.getCommands().get(commandItemIndex).getRetryLimit();
            boolean isSyncRequired = currentCommand.getCommands().get(commandItemIndex).isSyncRequired();
            // Only commands whose getRetryLimit() is 2 accept an encrypted response. Other values
            // ignore the data here.
            if (responseType != 2) {
                return;
            }
            SdkLogger.log("Sydatix", "processHardwareCommandEncryptedResponse - expected response matched, data.size: " + data.length() + ", uid: " + uid + ", responseType: " + responseType + ", hardwareCommandToProcessId: " + commandId);
            // When sync is required, the encrypted data is sent to the server and this method
            // neither signals completion nor advances. Without sync, completion is reported at
            // once and the next command starts.
            if (isSyncRequired) {
                // Prepare JSON structure (request_type, data[], uid, pieceIds[], tokens[])
                try {
                    // The body is a one-element array: [{request_type:"tokens", data:[{uid,
                    // pieceIds:[commandId], tokens:[data]}]}].
                    JSONObject entry = new JSONObject();
                    entry.put("request_type", "tokens");
                    // build data[] element
                    JSONArray dataArray = new JSONArray();
                    JSONObject item = new JSONObject();
                    item.put("uid", uid);
                    // pieceIds[]
                    JSONArray pieceIds = new JSONArray();
                    pieceIds.put(commandId);
                    item.put("pieceIds", pieceIds);
                    // tokens[]
                    JSONArray tokensArray = new JSONArray();
                    tokensArray.put(data);
                    item.put("tokens", tokensArray);
                    dataArray.put(item);
                    entry.put("data", dataArray);
                    JSONArray request = new JSONArray();
                    request.put(entry);
                    syncHardwareCommandResponseToServer(uid, request.toString());
                } catch (JSONException e) {
                    SdkLogger.log("Sydatix", "processHardwareCommandEncryptedResponse - error while creating request body: " + e.toString());
                    return;
                }
            } else {
                triggerCallbackOnHardwareCommandCompleted(getItemValue(commandId), uid, true);
                moveToNextHardwareCommand(uid);
            }
        }
    }

    private void processPlainResponse(final String uid, final int[] responseBytes) {
        // Process the plain response bytes
        if (!isHardwareDataSyncInProgress) {
            SdkLogger.log("Sydatix", "processHardwareCommandPlainResponse - isHardwareDataSyncInProgress: false");
            return;
        }
        if (responseBytes == null || responseBytes.length == 0) {
            SdkLogger.log("Sydatix", "processHardwareCommandPlainResponse - data is empty/NULL");
            return;
        }
        if (currentCommand == null || TextUtils.isEmpty(commandId) || TextUtils.isEmpty(commandToProcessHardwareUid) || !Objects.equals(uid, commandToProcessHardwareUid)) {
            SdkLogger.log("Sydatix", "processHardwareCommandPlainResponse - uid or commandToProcess is empty/NULL or mismatch");
            //Condition for error during authentication response
            if (responseBytes[0] == 2 && responseBytes[1] == 2 && responseBytes[2] == 0
                    && Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 21, 22, 23, 24, 25, 26, 32).contains(responseBytes[3])) {
                SdkLogger.log("Sydatix", "processHardwareCommandPlainResponse - hardware returned error code, , uid: " + uid + ", hardwareCommandToProcessId: " + commandId + ", errorCode: " + responseBytes[3]);
                bleManager.cancelTimeout(uid, CommunicationManager.TimeoutType.AUTHENTICATION_RESPONSE);
                moveToNextHardwareCommand(uid);
            }
            return;
        }
        // Only four-value responses are compared with the expected response; any other length is
        // ignored.
        if (responseBytes.length != 4) {
            return;
        }
        // Compare with expected response from currentCommand
        // Get the hardware command item by commandId and compare expectedResponse and responseType
        int commandItemIndex = findCommandItemIndex(commandId);
        if (commandItemIndex == -1) {
            SdkLogger.log("Sydatix", "processHardwareCommandPlainResponse - commandId not found in commands list, uid: " + uid + ", hardwareCommandToProcessId: " + commandId);
            return;
        }
        // Arrays.toString yields "[2, 2, 0, 5]", and removing whitespace gives "[2,2,0,5]". The
        // expected response is stripped the same way and wrapped in brackets, so "2, 2, 0, 5" and
        // "2,2,0,5" both match.
        String data = Arrays.toString(responseBytes).replaceAll("\\s+", "");
        String expectedResponse = "[" + currentCommand.getCommands().get(commandItemIndex).getExpectedResponse().replaceAll("\\s+", "") + "]";
        int responseType = currentCommand.getCommands().get(commandItemIndex).getRetryLimit();
        boolean isSyncRequired = currentCommand.getCommands().get(commandItemIndex).isSyncRequired();

        if (!Objects.equals(expectedResponse, data)) {
            //Condition for error during authentication response
            if (responseBytes[0] == 2 && responseBytes[1] == 2 && responseBytes[2] == 0
                    && Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 21, 22, 23, 24, 25, 26, 32).contains(responseBytes[3])) {
                SdkLogger.log("Sydatix", "processHardwareCommandPlainResponse - hardware returned error code, data: " + data + ", uid: " + uid + ", responseType: " + responseType + ", hardwareCommandToProcessId: " + commandId + ", errorCode: " + responseBytes[3]);
                moveToNextHardwareCommand(uid);
            }
            return;
        }
        // Only commands whose getRetryLimit() is 1 complete on a plain response. For this check,
        // that value acts as the response type.
        if (responseType != 1) {
            return;
        }
        SdkLogger.log("Sydatix", "processHardwareCommandPlainResponse - expected response matched, data: " + data + ", uid: " + uid + ", responseType: " + responseType + ", hardwareCommandToProcessId: " + commandId);
        triggerCallbackOnHardwareCommandCompleted(getItemValue(commandId), uid, true);
        // then move on to next command in the list
        moveToNextHardwareCommand(uid);
    }

    private void clearFlagForPair(String uid, String insiderLocker, String tempInsiderLocker) {
        if (authResponses != null && authResponses.size() > 0) {
            final String key;
            {
                String temp = null;
                for (String forEachKey : authResponses.keySet()) {
                    // Keys are expected in the form "first : second". The first matching pair is
                    // marked FALSE, and a missing key changes nothing.
                    String[] parts = forEachKey.split(" : ");
                    if (parts.length > 0) {
                        if (TextUtils.equals(parts[0], insiderLocker) && TextUtils.equals(parts[1], tempInsiderLocker)) {
                            temp = forEachKey;
                            break;
                        }
                    }
                }
                key = temp;
            }
            if (key != null) {
                authResponses.put(key, Boolean.FALSE);
            }

        }
    }

    final SessionInfo parseBleLockerData(String bleLockerData) {
        // Plain JSON is validated before it is converted. Any other input is treated as
        // gzip-compressed Base64 and converted without that validation. Both failure paths report
        // -1 to the listener and return null.
        if (isValidJson(bleLockerData)) {
            // validate object
            DeviceValidator.ValidationResult result = DeviceValidator.validate(bleLockerData);
            if (!result.isValid()) {
                SdkLogger.logFrom("Sydatix", "error code", "parseBleLockerData - ERROR_INVALID_OBJECT: " + -1 + " reason: " + result.getReason());
                listener.onLockStateChanged("", false, -1);
                return null;
            }
            return SydaTixJsonParser.convertFromJson(bleLockerData);
        } else {
            try {
                return SydaTixJsonParser.convertFromJson(decompressGzipBase64(bleLockerData));
            } catch (Exception ex) {
                SdkLogger.logFrom("Sydatix", "error code", "parseBleLockerData - ERROR_INVALID_OBJECT: " + -1 + " reason: " + ex.getMessage());
                listener.onLockStateChanged("", false, -1);
                return null;
            }
        }
    }

    private LockerSettings getLockerSettings() {
        DeviceSettings deviceSettings = getLockerInfo();
        if (deviceSettings != null && deviceSettings.getPolicy() != null) {
            return deviceSettings.getPolicy();
        }
        return null;
    }

    private void reportProgress(BleState state) {

        // Each state is given a fixed step number, 1..9, in the order of the write and sync
        // sequence. States not listed here produce no progress.
        Map<BleState, Integer> hashMap = new HashMap<>();
        hashMap.put(BleState.STARTED, 1);
        hashMap.put(BleState.C101_WRITING, 2);
        hashMap.put(BleState.C120_WRITING, 3);
        hashMap.put(BleState.GET_C102, 4);
        hashMap.put(BleState.C127_WRITING, 5);
        hashMap.put(BleState.C127_SYNC, 6);
        hashMap.put(BleState.C102_SYNC, 7);
        hashMap.put(BleState.GET_C103, 8);
        hashMap.put(BleState.C103_WRITING, 9);
        {
            // STARTED is step 1, so this guard keeps it from being reported twice.
            if (state == BleState.STARTED && lastProgressStep == 1) {
                return; // start already reported
            }
            if (!hashMap.containsKey(state)) {
                return;
            }
            int value = hashMap.get(state) != null ? hashMap.get(state) : 0;
            // Steps 1..9 map to a percentage. For example, step 4 gives 4/9*100 ≈ 44.44, and step
            // 9 gives exactly 100.
            double currentProgress = (value / 9.0) * 100.0;
            // Progress only moves forward. A repeated or earlier state is ignored, so the listener
            // never sees a smaller value.
            if (value <= lastProgressStep || currentProgress <= progress) {
                return; // Skip if current step is less than or equal to last reported step
            }
            lastProgressStep = value;
            progress = currentProgress;

            // The comparison uses a tolerance, because the percentage is a double computed by
            // division.
            if (Math.abs(progress - 100.0) < 0.0001) {
                disconnecting = false;
                SdkLogger.log("BleLockerWrapper", "Percentage reached 100: " + progress);
            }
            // The percentage is passed to the listener only while connectionLost is set, and it is
            // truncated to an int.
            if (listener != null && connectionLost) {
                listener.onAccessDenied(pinPadUid, (int) progress);
            }
        }
    }

    /**
     * Cancels the primary countdown timer.
     */
    final void cancelPrimaryTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Cancels the secondary timer.
     */
    final void cancelSecondaryTimer() {
        if (secondaryTimer != null) {
            secondaryTimer.cancel();
        }
    }

    private enum ConditionCode {CODE_0000, CODE_0010, CODE_0011, CODE_1000, CODE_1010, CODE_1011, CODE_1100, CODE_1110, CODE_1111}
}
