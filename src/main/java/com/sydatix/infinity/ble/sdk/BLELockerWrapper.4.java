package com.sydatix.infinity.ble.sdk;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import app.devicemodel.DeviceType;
import app.devicemodel.DeviceVariant;
import app.devicemodel.DistanceCalculator;

import com.google.gson.Gson;
import com.google.gson.i_2;
import com.google.gson.o_2;
import com.google.gson.reflect.TypeToken;
import com.sydatix.infinity.ble.sdk.utils.RestApiService;
import com.sydatix.infinity.ble.sdk.utils.SdkLogger;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import ws.BleListener;
import ws.BleWriter;

import app.lockdata.DeviceSettings;
import app.lockdata.ExtraInfo;
import app.lockdata.PayloadBuilder;
import app.lockdata.SectionInfo;
import app.lockdata.ServerConfig;
import app.lockdata.SessionInfo;

import ys.BleState;
import ys.LockerCallback;
import ys.LockerManager;

public class BLELockerWrapper implements LockerCallback, BleListener {

    private final int maxRetries;
    ArrayList<Runnable> pendingRunnables;
    Handler handler2;
    LockerManager bleManager;
    private Context context = null;
    private DeviceType deviceType = DeviceType.SydaTix;
    private DeviceVariant deviceVariant = DeviceVariant.VARIANT_SYDATIX;
    private DistanceCalculator bleSession;
    private PayloadBuilder sessionData = new PayloadBuilder();
    HashMap<String, Boolean> uidStates = new HashMap<>();
    List<SectionInfo> secondaryLockers = new ArrayList<>();
    private boolean busy = false;
    private HashMap<String, Integer> retryCounts = new HashMap<>();
    private String currentConnectionUid = "";
    private SessionInfo device;
    private BleWriter bluetoothWriter;
    private int logsSyncIntervalMs;
    private double progress;
    private boolean cancelled;
    private String lockerSerial;
    private HashMap<String, Boolean> pendingChallengeStatus;
    private boolean dataReceived;
    private int lastProgressStep;
    private boolean disconnecting;
    private long lastActivityMs;
    private int fetchRetries;
    private boolean c127InProgress;
    private String c127Uid;
    private HashMap<String, app.lockstatus.CodeLabelList> c127Data;
    private boolean c127Received;
    private boolean connectionLost;
    private HashMap<String, ArrayList<String>> c102Tokens;
    LockerListener listener;
    private HashMap<String, Boolean> authResponses;
    private HashMap<String, Boolean> authFlags;
    private boolean isHardwareDataSyncInProgress;
    private ArrayList<ServerConfig> commandQueue;
    private String commandToProcessHardwareUid;
    private String commandId;
    private ServerConfig currentCommand;
    private ArrayList<ServerConfig.ScheduleStep> commandExecutionLog;
    private HashMap<String, Integer> commandCodesByUid;
    String lastUid;
    private HashMap<String, BleWriter> commandHandlers;

    private static BLELockerWrapper instance;
    private static HashMap<String, LockerListener> callbackMap = new HashMap<>();
    public static String pinPadUid = null;

    public static boolean isValidJson(String test) {
        try {
            new JSONObject(test);
        } catch (JSONException ex) {
            try {
                new JSONArray(test);
            } catch (JSONException ex1) {
                return false;
            }
        }
        return true;
    }

    /**
     * The scan interval from the device settings takes precedence; the variant's own interval is
     * used only when there are no settings or the settings leave it unset.
     */
    private int getDefaultTimeout() {
        DeviceSettings settings = getLockerInfo();
        return settings == null || settings.getScanIntervalMs() == null
                ? deviceVariant.scanIntervalMs
                : settings.getScanIntervalMs();
    }

    /**
     * New commands are only accepted while a hardware sync is active; outside a sync the payload
     * is dropped without being read.
     */
    private void syncHardwareData(String base64Data) {
        com.sydatix.infinity.ble.sdk.utils.SdkLogger.log(
                "Sydatix",
                "syncHardwareData executed, isHardwareDataSyncInProgress: " + isHardwareDataSyncInProgress);
        if (!isHardwareDataSyncInProgress) {
            com.sydatix.infinity.ble.sdk.utils.SdkLogger.log(
                    "Sydatix",
                    "syncHardwareData - isHardwareDataSyncInProgress: false");
            return;
        }

        if (TextUtils.isEmpty(base64Data)) {
            com.sydatix.infinity.ble.sdk.utils.SdkLogger.log(
                    "Sydatix",
                    "syncHardwareData - base64Data is empty/NULL");
            return;
        }

        // The payload is Base64 text that decodes to a JSON array of ServerConfig items.
        byte[] decodedBytes = Base64.decode(base64Data, Base64.DEFAULT);

        if (decodedBytes == null || decodedBytes.length == 0) {
            com.sydatix.infinity.ble.sdk.utils.SdkLogger.log(
                    "Sydatix",
                    "syncHardwareData - decoded bytes data is empty");
            return;
        }

        String jsonString = new String(decodedBytes);
        ArrayList<ServerConfig> dataList = new Gson().fromJson(jsonString,
                new TypeToken<List<ServerConfig>>() {
                }.getType());
        // New commands are merged into the existing queue rather than replacing it, and the whole
        // queue is then sorted again.
        commandQueue.addAll(dataList);
        // The queue is first ordered by ascending retry count; sortHardwareCommands then applies
        // its own ordering to the result.
        commandQueue.sort(Comparator.comparingInt(ServerConfig::getRetryCount));
        sortHardwareCommands(commandQueue);
        com.sydatix.infinity.ble.sdk.utils.SdkLogger.log("Sydatix",
                "syncHardwareData - hardwareCommandsToProcess size: " + commandQueue.size());
        // A non-empty commandToProcessHardwareUid means a command is already being written; the
        // queued items wait until moveToNextHardwareCommand asks for the next one.
        if (!TextUtils.isEmpty(commandToProcessHardwareUid)) {
            com.sydatix.infinity.ble.sdk.utils.SdkLogger.log(
                    "Sydatix",
                    "writeHardwareCommand - already processing command, commandToProcessHardwareUid: "
                            + commandToProcessHardwareUid);
            return;
        }
        writeHardwareCommand();
    }

    /**
     * Authenticates one locker using the first auth entry still marked false; each entry is
     * consumed once.
     */
    private void authenticate(String uidKey) {
        // While a BLE write is in flight the attempt is retried every second on the main looper;
        // each retry runnable is kept in pendingRunnables.
        if (bleManager.isWriting(uidKey)) {
            com.sydatix.infinity.ble.sdk.utils.SdkLogger.log(
                    "Sydatix",
                    "authenticate: Bluetooth writing is in progress, waiting for its completion, uid: "
                            + uidKey);
            if (handler2 == null)
                handler2 = new Handler(Looper.getMainLooper());
            Runnable runnable = () -> authenticate(uidKey);
            pendingRunnables.add(runnable);
            handler2.postDelayed(runnable, 1000);
            return;
        }
        ReentrantLock lock = getUidLock(uidKey);
        // tryLock keeps two authentication runs for the same uid from overlapping; a caller that
        // loses the race only logs and returns.
        if (lock.tryLock()) {
            try {
                if (authResponses.size() > 0 && authResponses.containsValue(false)) {
                    for (String uidString : authResponses.keySet()) {
                        if (!authResponses.get(uidString)) {
                            // each pending entry holds its auth fields separated by " : "
                            String[] authResponseArray = uidString.split(" : ");
                            // The entry is marked as used before the BLE call so that a later
                            // retry moves on to the next unused entry.
                            authResponses.put(uidString, true);

                            bleManager.getAuthUids().add(uidKey);

                            if (!TextUtils.isEmpty(authResponseArray[2]))
                                bleManager.setAuthData(uidKey, authResponseArray[2]);

                            com.sydatix.infinity.ble.sdk.utils.SdkLogger.log(
                                    "Sydatix", "Auth Info: length: " +
                                            authResponseArray[0].length() + ", " + authResponseArray[1]
                                            + ", uid: " + uidKey);

                            bleManager.setAuthKey(authResponseArray[1]);

                            bleManager.authenticate(uidKey, authResponseArray[0],
                                    authResponseArray[1],
                                    isSecured());
                            // The return still passes through the finally block, so the lock is
                            // released once the authenticate call has been issued.
                            return;
                        }
                    }
                }

                // Reached when no unused auth entry is left: the listener receives status -11, the
                // lock flag is stored and the device is disconnected.
                SdkLogger.logFrom(
                        "Sydatix", "error code", "STATUS_FAILED_AUTH_RESPONSE: -11"
                                + ", uid: " + uidKey);

                listener.onLockStateChanged(uidKey, false, -11);
                storeLockFlag(uidKey, true);
                disconnectDevice(uidKey);
                bleManager.getConnectingUids().remove(uidKey);
            } catch (Exception e) {
                com.sydatix.infinity.ble.sdk.utils.SdkLogger.log(
                        "Sydatix",
                        "authentication catch exception: " + e.getMessage() + ", uid: " + uidKey);
            } finally {
                com.sydatix.infinity.ble.sdk.utils.SdkLogger.log(
                        "Sydatix",
                        "authentication lock released, uid: " + uidKey);
                lock.unlock();
                releaseUidLock(uidKey);
            }
        } else {
            com.sydatix.infinity.ble.sdk.utils.SdkLogger.log(
                    "Sydatix",
                    "authentication already in-progress, uid: " + uidKey);
        }
    }

    /**
     * Lazily creates the map and seeds a missing uid with 0, so this never returns null.
     */
    private int getRetryCount(String uidKey) {
        if (retryCounts == null) {
            retryCounts = new HashMap<>();
        }
        if (!retryCounts.containsKey(uidKey)) {
            retryCounts.put(uidKey, 0);
        }
        return retryCounts.get(uidKey);
    }

    /**
     * Sesam selects its own variant and every other type falls back to SydaTix. The variant is an
     * enum constant, so assigning settings to it changes that shared constant for every user of
     * it.
     */
    private DeviceVariant selectVariant(DeviceType type) {
        if (type == DeviceType.Sesam) {
            deviceVariant = DeviceVariant.VARIANT_SESAM;
        } else {
            deviceVariant = DeviceVariant.VARIANT_SYDATIX;
        }

        if (device.getSettings() != null) {
            deviceVariant.settings = device.getSettings();
        }
        return deviceVariant;
    }

    private void syncPINPadC102TokensToServer() {
        com.sydatix.infinity.ble.sdk.utils.SdkLogger.logFrom(
                "Sydatix",
                "PINPadHandler",
                "syncPINPadC102TokensToServer executed, pinPadUid: " + pinPadUid);
        reportProgress(BleState.C102_SYNC);
        // C127 data that is waiting is uploaded first, and only when the network is available.
        if (RestApiService.isNetworkAvailable(context) && c127Received) {
            syncPINPadC127TokensToServer(c127Uid, c127Data);
        }

        lastActivityMs = System.currentTimeMillis();

        // A cancelled session stops here, after the activity timestamp has already been refreshed.
        if (cancelled) {
            com.sydatix.infinity.ble.sdk.utils.SdkLogger.logFrom(
                    "Sydatix",
                    "PINPadHandler",
                    "syncPINPadC102TokensToServer - isPINPadStorageLimitReached: true");
            return;
        }

        // When there are no C102 tokens left the PIN pad writing is finished: timers stop,
        // resources are reset and the next sync is scheduled.
        if (c102Tokens == null || c102Tokens.size() == 0) {
            stopInactivityTimer();
            initPinPadResources(false);
            stopWritingTimers();
            com.sydatix.infinity.ble.sdk.utils.SdkLogger.logFrom(
                    "Sydatix",
                    "PINPadHandler",
                    "syncPINPadC102TokensToServer - PINPAD writing PIN's process completed, PINPAD_TOKENS_WRITING_COMPLETED, pinPadUid: "
                            + pinPadUid);
            schedulePinPadSync();
            return;
        }

        com.sydatix.infinity.ble.sdk.utils.SdkLogger.logFrom(
                "Sydatix",
                "PINPadHandler",
                "syncPINPadC102TokensToServer executed, c102 tokens length: " + c102Tokens.size()
                        + ", pinPadUid: " + pinPadUid);

        List<String> resultList = new ArrayList<>(c102Tokens.keySet());
        JSONArray jsonArray = new JSONArray();

        try {
            for (String uid : resultList) {
                if (c102Tokens.get(uid) != null) {
                    JSONObject requestBody = new JSONObject();
                    requestBody.put("uid", uid);
                    requestBody.put("sp_id", lockerSerial);
                    // Each uid with a non-null token list becomes one JSON object carrying its
                    // tokens; a uid whose list is null is left out instead of being sent as an
                    // empty array.
                    JSONArray jsonArray2 = new JSONArray();
                    for (String code : c102Tokens.get(uid)) {
                        jsonArray2.put(code);
                    }
                    requestBody.put("hardware_type", 2);
                    requestBody.put("tokens", jsonArray2);
                    jsonArray.put(requestBody);
                }
            }
        } catch (JSONException e) {
            com.sydatix.infinity.ble.sdk.utils.SdkLogger.logFrom(
                    "Sydatix",
                    "PINPadHandler",
                    "syncPINPadC102TokensToServer - error while preparing JSON payload: "
                            + e.getMessage());
        }
        JSONArray requestArray = new JSONArray();
        JSONObject requestObject = new JSONObject();
        try {
            requestObject.put("request_type", "tokens");
            requestObject.put("data", jsonArray);
            requestArray.put(requestObject);
        } catch (JSONException e) {
            com.sydatix.infinity.ble.sdk.utils.SdkLogger.logFrom(
                    "Sydatix",
                    "PINPadHandler",
                    "syncPINPadC102TokensToServer - error while creating request body: "
                            + e.getMessage());
        }

        // The service point list is matched against this parcel id to find the server and locker
        // ids that the PATCH request needs.
        String parcelId = device.getDeviceInfo().getParcelId();
        List<ExtraInfo> result = getServicePointLockers();
        // With no locker list the upload cannot be addressed, so the PIN pad session is completed
        // locally instead.
        if (result == null) {
            completeProgress(pinPadUid);
            return;
        }

        // The JSON library escapes "/" as "\/", and this reverts that escape in the serialised
        // payload before it is sent.
        String formattedJson = requestArray.toString().replace("\\/", "/");
        String targetServerId = null;
        String targetLockerId = null;
        try {
            for (ExtraInfo server : result) {
                if (server.lockerId.equals(parcelId)) {
                    targetServerId = server.serverId;
                    targetLockerId = server.lockerId;
                    break;
                }
            }
        } catch (Exception e) {
            com.sydatix.infinity.ble.sdk.utils.SdkLogger.log(
                    "Exception",
                    "syncPINPadC102TokensToServer: " + e.getMessage());
            return;
        }

        // When no locker matches the parcel id the method returns without completing progress,
        // unlike the null-list case above.
        if (targetLockerId == null || targetServerId == null) {
            com.sydatix.infinity.ble.sdk.utils.SdkLogger.log(
                    "BLELockerWrapper",
                    "No matching parcelId found for ongoing parcel: " + parcelId);
            return;
        }

        if (requestArray.length() > 0) {
            Retrofit retrofit = RestApiService.getRetrofit();
            RestApiService.ApiService apiService = retrofit.create(RestApiService.ApiService.class);
            Call<i_2> apiCall = apiService.patchPINPadEncryptedData(
                    targetServerId, targetLockerId, new o_2().a(formattedJson).c());

            apiCall.enqueue(new Callback<i_2>() {
                @Override
                public void onResponse(Call<i_2> call, Response<i_2> response) {
                    com.sydatix.infinity.ble.sdk.utils.SdkLogger.logFrom(
                            "Sydatix",
                            "PINPadHandler",
                            "syncPINPadC102TokensToServer-onResponse - response status code: "
                                    + response.code());
                    // Only a 200 reply starts the next PIN pad sync; other 2xx and 3xx codes, and
                    // codes above 504, fall through with no action.
                    if (response.code() == 200) {
                        schedulePinPadSync();
                    } else if (response.code() >= 400 && response.code() <= 504) {
                        try {
                            if (requestArray.length() > 0) {
                                sessionData.getPendingLogs().put(requestArray.get(0));
                            }
                        } catch (JSONException e) {
                            com.sydatix.infinity.ble.sdk.utils.SdkLogger
                                    .log("Sydatix", "Error while adding hardware data: " + e.getMessage());
                        }
                    }
                }

                @Override
                public void onFailure(Call<i_2> call, Throwable t) {
                    try {
                        if (requestArray.length() > 0) {
                            sessionData.getPendingLogs().put(requestArray.get(0));
                        }

                        // This message only changes what gets logged; the request has already been
                        // queued above whatever the message says.
                        if ("Null is not a valid element".equalsIgnoreCase(t.getMessage())) {
                            com.sydatix.infinity.ble.sdk.utils.SdkLogger.log(
                                    "Sydatix",
                                    "syncPINPadC102TokensToServer-onFailure - Logs data synced successfully");
                        }
                    } catch (Exception e) {
                        com.sydatix.infinity.ble.sdk.utils.SdkLogger.log(
                                "syncPINPadC102TokensToServer",
                                "onFailure: " + e);
                    }
                }
            });
        }
    }

    /**
     * Works like authenticate but without the per-uid lock or the auth-data field, and always
     * sends secured=false.
     */
    private void authenticatePINPad(String uid) {
        if (bleManager.isWriting(uid)) {
            com.sydatix.infinity.ble.sdk.utils.SdkLogger.log(
                    "Sydatix",
                    "authenticatePINPad: Bluetooth writing is in progress, waiting for its completion, uid: "
                            + uid);
            if (handler2 == null)
                handler2 = new Handler(Looper.getMainLooper());

            Runnable runnable = () -> authenticatePINPad(uid);
            pendingRunnables.add(runnable);
            handler2.postDelayed(runnable, 1000);
            return;
        }

        if (pendingChallengeStatus.size() > 0 && pendingChallengeStatus.containsValue(false)) {
            for (String uidString : pendingChallengeStatus.keySet()) {
                if (!pendingChallengeStatus.get(uidString)) {
                    String[] authResponseArray = uidString.split(" : ");
                    pendingChallengeStatus.put(uidString, true);
                    bleManager.getAuthUids().add(uid);
                    com.sydatix.infinity.ble.sdk.utils.SdkLogger.log(
                            "Sydatix",
                            "authenticatePINPad " + pinPadUid + ", " + authResponseArray[1]);

                    bleManager.authenticate(uid, authResponseArray[0],
                            authResponseArray[1],
                            false);
                    return;
                }
            }
        }

        // When no unused challenge is left the session is completed instead of disconnecting with
        // -11.
        SdkLogger.logFrom(
                "Sydatix", "error code",
                "authenticatePINPad challenge not found STATUS_FAILED_AUTH_RESPONSE: -11"
                        + ", uid: " + uid + "Challenge: ");
        completeProgress(pinPadUid);
    }

    /**
     * The calculation is posted to the main looper, so it runs asynchronously even when this is
     * called from the main thread.
     */
    private void postToMainThread() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> bleSession.calculate());
    }

    private void syncPINPadC127TokensToServer(String uid,
            HashMap<String, app.lockstatus.CodeLabelList> pinPadData) {
        reportProgress(BleState.C127_SYNC);
        lastActivityMs = System.currentTimeMillis();
        if (cancelled) {
            com.sydatix.infinity.ble.sdk.utils.SdkLogger.logFrom(
                    "Sydatix",
                    "PINPadHandler",
                    "syncPINPadC127TokensToServer - isPINPadStorageLimitReached: true");
            return;
        }

        JSONArray requestArray = new JSONArray();
        try {
            // Every entry is tagged with the uid argument, not with its own map key.
            for (Map.Entry<String, app.lockstatus.CodeLabelList> entry : pinPadData.entrySet()) {
                app.lockstatus.CodeLabelList value = entry.getValue();

                JSONObject requestItem = new JSONObject();
                requestItem.put("uid", uid);
                requestItem.put("command_id", 127);
                requestItem.put("hardware_type", 2);

                JSONArray dataArray = new JSONArray();

                // codes and labels are read by the same index, so labels must have at least as
                // many items as codes.
                for (int i = 0; i < value.codes.size(); i++) {
                    JSONObject dataObject = new JSONObject();
                    dataObject.put("pin", value.codes.get(i));
                    String labelString = value.labels.get(i);
                    // Newlines are removed from each label before it is placed in the JSON field.
                    labelString = labelString.replace("\n", "");
                    dataObject.put("data", labelString);
                    dataArray.put(dataObject);
                }

                requestItem.put("data", dataArray);
                JSONObject requestObject = new JSONObject();
                requestObject.put("request_type", "pinpad_tokens");
                requestObject.put("data", new JSONArray().put(requestItem));
                requestArray.put(requestObject);
            }
        } catch (Exception e) {
            com.sydatix.infinity.ble.sdk.utils.SdkLogger.logFrom(
                    "Sydatix",
                    "PINPadHandler",
                    "syncPINPadC127TokensToServer - error while preparing JSON payload: "
                            + e.getMessage());
        }
        // Convert to JSON string
        String formattedJson = requestArray.toString().replace("\\/", "/");

        String parcelId = device.getDeviceInfo().getParcelId();
        List<ExtraInfo> result = getServicePointLockers();
        if (result == null) {
            completeProgress(pinPadUid);
            return;
        }

        String targetServerId = null;
        String targetLockerId = null;
        try {
            for (ExtraInfo server : result) {
                if (server.lockerId.equals(parcelId)) {
                    targetServerId = server.serverId;
                    targetLockerId = server.lockerId;
                    break;
                }
            }
        } catch (Exception e) {
            return;
        }

        if (targetLockerId == null || targetServerId == null) {
            com.sydatix.infinity.ble.sdk.utils.SdkLogger.log(
                    "BLELockerWrapper",
                    "No matching parcelId found for ongoing parcel: " + parcelId);
            return;
        }

        if (requestArray.length() > 0) {
            Retrofit retrofit = RestApiService.getRetrofit();
            RestApiService.ApiService apiService = retrofit.create(RestApiService.ApiService.class);
            Call<i_2> apiCall = apiService.patchPINPad127EncryptedData(
                    targetServerId, targetLockerId, new o_2().a(formattedJson).c());
            apiCall.enqueue(new Callback<i_2>() {
                @Override
                public void onResponse(Call<i_2> call, Response<i_2> response) {
                    // A 200 reply clears c127InProgress; error replies leave the flag set after
                    // queuing the request.
                    if (response.code() == 200) {
                        c127InProgress = false;
                    } else if (response.code() >= 400 && response.code() <= 504) {
                        try {
                            if (requestArray != null && requestArray.length() > 0) {
                                sessionData.getPendingLogs().put(requestArray.get(0));
                            }
                        } catch (JSONException e) {
                            // A JSONException here is rethrown inside the network callback, so it
                            // is not caught by any code in this class.
                            throw new RuntimeException(e);
                        }
                    }
                }

                @Override
                public void onFailure(Call<i_2> call, Throwable t) {
                    // On a transport failure the flag is cleared and the request is still queued
                    // for a later retry.
                    c127InProgress = false;
                    try {
                        if (requestArray != null && requestArray.length() > 0) {
                            sessionData.getPendingLogs().put(requestArray.get(0));
                        }
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }
            });
        }
    }

    /**
     * Takes the first unused secondary auth entry; when none is left nothing is reported.
     */
    private void authenticateSecondaryLockers(String uidkey) {
        if (bleManager.isWriting(uidkey)) {
            com.sydatix.infinity.ble.sdk.utils.SdkLogger.log(
                    "Sydatix",
                    "authenticateSecondaryLockers: Bluetooth writing is in progress, waiting for its completion, uid: "
                            + uidkey);
            if (handler2 == null)
                handler2 = new Handler(Looper.getMainLooper());
            Runnable runnable = () -> authenticateSecondaryLockers(uidkey);
            pendingRunnables.add(runnable);
            handler2.postDelayed(runnable, 1000);
            return;
        }

        if (authFlags.size() > 0 && authFlags.containsValue(false)) {
            for (String uid : authFlags.keySet()) {
                if (!authFlags.get(uid)) {
                    String[] authData = uid.split(" : ");
                    authFlags.put(uid, true);
                    bleManager.getAuthUids().add(uidkey);
                    bleManager.authenticate(uidkey, authData[0],
                            authData[1],
                            false);
                    break;
                }
            }
        }
    }

    private String getUidOrUnknown2() {
        String currentLockUid = getCurrentLockerCode();
        // Both null and empty codes are reported as "UNKNOWN".
        if (currentLockUid == null || currentLockUid.length() == 0) {
            return "UNKNOWN";
        }
        return currentLockUid;
    }

    /**
     * When progress is already 100 only the manager is told to complete; otherwise the
     * listener-side state is finalised first. A lost connection is reported as access denied with
     * code 100.
     */
    private void completeProgress(String uid) {
        if (progress == 100.0) {
            bleManager.complete(uid);
            fetchRetries = 0;
            return;
        }
        if (listener != null) {
            if (connectionLost) {
                listener.onAccessDenied(pinPadUid, 100);
            }
            fetchRetries = 0;
            progress = 100.0;
            lastProgressStep = 100;
            dataReceived = true;
            disconnecting = false;
        }
        bleManager.complete(uid);
    }

    private void triggerCallbackOnHardwareCommandCompleted(String callbackName, String uid,
            boolean success) {
        // The callback fires only when both the name and the uid are non-empty;
        // "onSyncHardwareData" is the only name that is handled.
        if (!(TextUtils.isEmpty(callbackName) || TextUtils.isEmpty(uid))) {
            switch (callbackName) {
                case "onSyncHardwareData":
                    if (listener != null) {
                        listener.onStatusChanged(uid, success);
                    }
                    break;
                default:
                    com.sydatix.infinity.ble.sdk.utils.SdkLogger.log(
                            "Sydatix",
                            "triggerCallbackOnHardwareCommandCompleted - unknown callback method name, methodName: "
                                    + callbackName + ", uid: " + uid);
                    break;
            }
        }
    }

    final void stopWriting() {
        if (bluetoothWriter != null) {
            bluetoothWriter.stop();
        }
    }

    private DeviceSettings getLockerInfo() {
        return device != null ? device.getSettings() : null;
    }

    /**
     * Records the timed-out command, marks it EXECUTION_TIMEOUT and clears the current command
     * state before writing the next one.
     */
    private void moveToNextHardwareCommand(String uid) {
        if (!isHardwareDataSyncInProgress) {
            com.sydatix.infinity.ble.sdk.utils.SdkLogger.log(
                    "Sydatix",
                    "moveToNextHardwareCommand - isHardwareDataSyncInProgress: false");
            return;
        }
        if (currentCommand == null) {
            com.sydatix.infinity.ble.sdk.utils.SdkLogger.log(
                    "Sydatix",
                    "moveToNextHardwareCommand - uid or commandToProcess is empty/NULL or mismatch");
            return;
        }
        int hardwareCommandId = findCommandItemIndex(commandId);
        if (hardwareCommandId > -1) {
            int syncCommandId = currentCommand.getCommands().get(hardwareCommandId)
                    .getCommandId();
            boolean containsParcel = containsEntry(uid, syncCommandId);
            boolean isBlockedCommand = isCommandBlocked(uid,
                    currentCommand.getCommands().get(hardwareCommandId));
            // This condition simplifies to "not blocked or not contained": a log entry is skipped
            // only for a contained parcel whose command is blocked.
            if (!containsParcel || (containsParcel && !isBlockedCommand)) {
                ServerConfig.ScheduleStep executionLog = new ServerConfig.ScheduleStep();
                executionLog.setLabel(uid);
                executionLog.setIndex(syncCommandId);
                // The field called duration holds the current epoch time in milliseconds, not an
                // elapsed duration.
                executionLog.setDurationMs(System.currentTimeMillis());
                executionLog.setName(currentCommand.getCommands()
                        .get(hardwareCommandId).getName());
                commandExecutionLog.add(executionLog);
            }
            handleExecutionTimeout(currentCommand.getCommands().get(hardwareCommandId).getName(),
                    ServerConfig.CommandStatus.EXECUTION_TIMEOUT);
            commandCodesByUid.put(uid, syncCommandId);
            removeDataEntry(uid, commandId);
        }
        // The current command state is cleared even when the command id is not found, so
        // writeHardwareCommand can move on to the next queued item.
        currentCommand = null;
        commandId = null;
        commandToProcessHardwareUid = null;
        writeHardwareCommand();
    }

    /**
     * The uid is compared with each secondary locker's name, and the comparison is case-sensitive.
     */
    private boolean containsParcel(String uidString) {
        for (SectionInfo locker : secondaryLockers) {
            if (uidString.equals(locker.getName())) {
                return true;
            }
        }
        return false;
    }
}
