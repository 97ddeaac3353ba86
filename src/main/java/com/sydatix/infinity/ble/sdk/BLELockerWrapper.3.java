package com.sydatix.infinity.ble.sdk;
import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.devicemodel.DeviceVariant;

import app.lockdata.AuthChallenge;
import app.lockdata.DataRecord;
import app.lockdata.DeviceSettings;
import app.lockdata.ExtraInfo;
import app.lockdata.PayloadBuilder;
import app.lockdata.PieceRequest;
import app.lockdata.SectionInfo;
import app.lockdata.ServerConfig;
import app.lockdata.SessionInfo;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sydatix.infinity.ble.sdk.utils.LogDatabase;
import com.sydatix.infinity.ble.sdk.utils.RestApiService;
import com.sydatix.infinity.ble.sdk.utils.SdkLogger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import bleevents.BleListener;
import locker.LockerCallback;
import locker.LockerManager;
import registry.DeviceRegistry;

public class BLELockerWrapper implements LockerCallback, BleListener {

    private int lastProgressStep;
    private static HashMap<String, LockerListener> callbackMap = new HashMap<>();

    private SessionInfo device;
    LockerManager bleManager;
    private Context context = null;
    private DeviceVariant deviceVariant = DeviceVariant.VARIANT_SYDATIX;


    private static BLELockerWrapper instance;

    LockerListener listener;
    private final Map<String, ReentrantLock> uidLocks = new ConcurrentHashMap<>();

    private PayloadBuilder sessionData = new PayloadBuilder();
    HashMap<String, Boolean> authResultMap = new HashMap<>();
    List<SectionInfo> secondaryLockers = new ArrayList<>();
    private HashMap<String, Boolean> autoOpenFlags = new HashMap<>();
    private boolean busy2 = false;

    private Map<String, Boolean> commandFlags = new HashMap<>();
    private int retryCount = 0;
    private double progress;
    private HashMap<String, Boolean> authResponses;
    private HashMap<String, Boolean> authFlags;
    private Map<String, ArrayList<Integer>> errorCodes;
    private static String clockSyncToken = "";
    private String currentConnectionUid = "";
    String activeUserId;

    public static String pinPadUid = null;
    private boolean hasNfc;
    private boolean isHardwareC120TokenExecuted;
    private Timer connectTimer;
    private boolean hasError;
    private Timer reconnectTimer;
    private boolean cancelled;
    private String commandToProcessHardwareUid;

    Handler handler2;
    private boolean isTokensFetched;
    ArrayList<Runnable> pendingRunnables;
    private ArrayList<ServerConfig.ScheduleStep> commandExecutionLog;
    private Handler handler;
    private Runnable logsSyncRunnable;
    private ServerConfig currentCommand;
    private String commandId;
    private Map<String, Boolean> deviceStatusFlags;
    private HashSet<String> syncedUids;
    private boolean disconnecting;
    private boolean dataReceived;
    private boolean forceDisconnect;
    private long lastActivityMs;
    private Timer inactivityTimer;
    private Timer pinPadTimer;
    private HashMap<String, Boolean> pendingChallengeStatus;

    public static  BLELockerWrapper getInstance(Context context, LockerListener callback, boolean isDemo, String userId) {

        // Only the first call creates the instance; later calls only file their callback by
        // userId, and the context and demo flag they pass are ignored.
        if (instance == null) {
            instance = new BLELockerWrapper(context, callback, isDemo, userId);
        }else {
            callbackMap.put(userId, callback);
        }
        return instance;
    }

    private boolean isLocationPermissionMissing(Context context) {
        int targetSdkVersion;
        targetSdkVersion = Build.VERSION.SDK_INT;
        // On API 31 and later location is not asked for, so the permission counts as present
        // there.
        if (targetSdkVersion >= 31) {
            return false;
        } else {
            return androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED;
        }
    }

    private boolean isPinPadFlagSet(String uid) {
        if (deviceStatusFlags == null) {
            deviceStatusFlags = new HashMap<>();
        }
        // Unknown uids are stored as false, so the map grows with each uid it is asked about.
        if (!deviceStatusFlags.containsKey(uid)) {
            deviceStatusFlags.put(uid, false);
        }
        return deviceStatusFlags.get(uid);
    }

    private boolean isScanAllowed() {
        DeviceSettings deviceSettings = getLockerInfo();
        // An explicit true or false in the settings wins; when the value is null or there are no
        // settings, the default of the device variant is used.
        if (deviceSettings != null && Boolean.TRUE.equals(deviceSettings.getAllowReconnect())) {
            return true;
        }
        if (deviceSettings != null && Boolean.FALSE.equals(deviceSettings.getAllowReconnect())) {
            return false;
        }
        return deviceVariant.defaultScan;
    }

    private void stopInactivityTimer() {
        SdkLogger.logFrom("Sydatix", "PINPadHandler", "stopInActivityTracking executed");
        lastActivityMs = System.currentTimeMillis();
        if (inactivityTimer != null) {
            inactivityTimer.cancel();
            inactivityTimer.purge();
        }
        inactivityTimer=null;
    }

    private ArrayList<Integer> getPieceNumbers(String uid) {
        if (errorCodes == null) {
            errorCodes = new HashMap<>();
        }
        ArrayList<Integer> arrayList = new ArrayList<>();
        // A present but null entry is treated like a missing one and gives a new empty list; a
        // stored list is returned itself, so changes to it change the map.
        if (!(!errorCodes.containsKey(uid) || errorCodes.get(uid) == null)) {
            return errorCodes.get(uid);
        }
        return arrayList;
    }

    final boolean matchesCurrentUid(String other) {
        String current = isSessionValid(device) ? device.getReport().getUid() : null;
        // Compared without regard to case; returns false when either uid is empty or there is no
        // valid session.
        return !TextUtils.isEmpty(other) && !TextUtils.isEmpty(current) && other.equalsIgnoreCase(current);
    }

    private void cancelScheduledStart() {
        if (handler != null && logsSyncRunnable != null) {
            handler.removeCallbacks(logsSyncRunnable);
        }
        // The handler is dropped even when nothing was posted on it, so a later schedule must make
        // a new one.
        handler = null;
        logsSyncRunnable = null;
    }

    private boolean isSyncFlagSet(String uid) {
        if (commandFlags == null) {
            commandFlags = new HashMap<>();
        }
        if (!commandFlags.containsKey(uid)) {
            commandFlags.put(uid, false);
        }
        return commandFlags.get(uid);
    }

    private void stopWritingTimers() {
        SdkLogger.logFrom("Sydatix", "PINPadHandler", "stopRunningTimerTasksInWritingPINsOnPadProcess executed");
        if (reconnectTimer != null) {
            reconnectTimer.cancel();
            reconnectTimer.purge();
        }
        reconnectTimer=null;
        if (connectTimer != null) {
            connectTimer.cancel();
            connectTimer.purge();
        }
        connectTimer =null;
        if (pinPadTimer != null) {
            pinPadTimer.cancel();
            pinPadTimer.purge();
        }
        pinPadTimer =null;
        // Along with the timers, the error, cancel and C120 flags are reset, so a new write cycle
        // starts from a clean state.
        cancelled = false;
        isHardwareC120TokenExecuted = false;
        hasError = false;
    }

    private List<String> getAllowedLockers() {
        DeviceSettings deviceSettings = getLockerInfo();
        return (deviceSettings != null && deviceSettings.getTags() != null && deviceSettings.getTags().size() > 0)
                ? deviceSettings.getTags() : new ArrayList<>();
    }

    private boolean isPieceSynced(String uid) {
        if (authResultMap == null) {
            authResultMap = new HashMap<>();
        }
        if (authResultMap.containsKey(uid)) {
            return authResultMap.get(uid);
        }
        return false;
    }

    // Rebuilds the status map for the current challenges, keeping entries that were already true
    private void refreshPieceStatusMap() {
        HashMap<String, Boolean> newStatus = new HashMap<>();

        // Each key is "challenge : response : serial", with "null" as the serial text when the
        // serial is empty, so a change of serial resets every entry to false.
        if (authResponses.size() > 0) {
            for (AuthChallenge challenge : device.getReport().getChallenges()) {
                String uidKey = !TextUtils.isEmpty(device.getReport().getSerial())
                        ? device.getReport().getSerial()
                        : null;
                String entry = challenge.getChallenge() + " : "
                        + challenge.getResponse() + " : "
                        + uidKey;
                boolean value = false;

                for (String k : authResponses.keySet()) {
                    if (TextUtils.equals(k, entry) && authResponses.get(k)) {
                        value = true;
                        break;
                    }
                }

                newStatus.put(entry, value);
            }

            authResponses.clear();
            // Replacing the map drops entries for challenges that are no longer in the report; a
            // surviving entry stays true only when it was true before.
            authResponses = newStatus;
        } else {
            authResponses.clear();

            for (AuthChallenge challenge : device.getReport().getChallenges()) {
                String uidKey = !TextUtils.isEmpty(device.getReport().getSerial())
                        ? device.getReport().getSerial()
                        : null;
                String entry = challenge.getChallenge() + " : "
                        + challenge.getResponse() + " : "
                        + uidKey;
                authResponses.put(entry, false);
            }
        }
    }

    private int computeRetryDelay(String uid) {
        int minDelaySeconds = getConfiguredLimit();
        // Scan window per attempt: 5000 ms up to Android 9, 3000 ms on later versions, and 10000
        // ms for any uid the registry does not know, which shrinks the returned count.
        int SAMSUNG_CONNECT_TIME = (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P)
                ? 5000
                : 3000;

        if (!DeviceRegistry.getInstance().isRegistered(uid)) {
            SAMSUNG_CONNECT_TIME = 10000;
        }

        int safetyOffset = 2;
        // The two extra seconds are added to the configured limit before it is converted to
        // milliseconds.
        int baseDelayMs = (safetyOffset + minDelaySeconds) * 1000;

        int scanTimeMs = SAMSUNG_CONNECT_TIME;

        // Integer math on the first formula, for example with a limit of 10 s on API 29: base is
        // (2 + 10) * 1000 = 12000, scanTime 3000, so (12000 - 150 * 4) / 3000 = 11400 / 3000 = 3,
        // and the method returns 2. A small limit can make the result 0 or negative.
        int delay = (baseDelayMs - 150 * (baseDelayMs / scanTimeMs)) / scanTimeMs;

        return delay - 1;
    }

    private boolean isWearableEnabled() {
        DeviceSettings settings = getLockerInfo();
        // The session key counts as enabled only when it is exactly the string "1".
        return settings != null && TextUtils.equals(settings.getSessionKey(), "1");
    }

    final void parseAndAddLocker(JsonObject jsonObject) {
        if (jsonObject != null) {
            // Only the first "pickup" piece is read. A missing "pieces", "pickup" or index 0
            // throws, and nothing in this method catches that.
            String secUid = jsonObject.y("uid").getAsString();
            JsonObject pieceObject = jsonObject.getAsJsonObject("pieces")
                    .getAsJsonArray("pickup")
                    .w(0)
                    .getAsJsonObject();
            JsonArray authArray = pieceObject.getAsJsonArray("auth");
            String secToken = pieceObject.y("token").getAsString();

            // When the entry is for the connected locker, only its token is kept, as the
            // clock-sync token; the lockers in every other entry are added to secondaryLockers.
            if (secUid.equals(getCurrentUid())) {
                clockSyncToken = secToken;
            } else {
                SectionInfo lockerData = new SectionInfo();
                lockerData.setName(secUid);
                lockerData.setDescription(secToken);

                List<AuthChallenge> challenges = new ArrayList<>();

                for (int i = 0; i < authArray.size(); i++) {
                    JsonObject challengeObject = authArray.w(i).getAsJsonObject();
                    String challenge = challengeObject.y("challenge").getAsString();
                    String response = challengeObject.y("response").getAsString();

                    AuthChallenge authChallenge = new AuthChallenge();
                    authChallenge.setChallenge(challenge);
                    authChallenge.setResponse(response);

                    challenges.add(authChallenge);
                }

                lockerData.setSteps(challenges);
                // secondaryLockers is not checked for duplicates, so parsing the same uid twice
                // adds it twice.
                secondaryLockers.add(lockerData);

                try {
                    // Every secondary locker collected so far is reset to false, not only the one
                    // that was just added.
                    for (SectionInfo l : secondaryLockers) {
                        setLockerStatus(l.getName(), false);
                    }

                } catch (Exception e) {
                    SdkLogger.log("BLELockerWrapper", "populating secondary lockers list exp : " + e.getMessage());
                }
            }

        }
    }

    private void refreshChallengeFlags(List<AuthChallenge> challenges) {
        HashMap<String, Boolean> updatedFlags = new HashMap<>();

        // This branch only runs when authFlags is null, and then the size() call throws; a
        // non-null but empty map falls through to the merge loop below, which gives the same
        // all-false result.
        if (authFlags == null && authFlags.size() <= 0) {
            authFlags.clear();

            for (AuthChallenge ch : challenges) {
                String key = ch.getChallenge() + " : "
                        + ch.getResponse();
                authFlags.put(key, false);
            }

            return;
        }

        for (AuthChallenge ch : challenges) {
            String key = ch.getChallenge() + " : "
                    + ch.getResponse();
            boolean matched = false;

            for (String k : authFlags.keySet()) {
                if (TextUtils.equals(k, key) && authFlags.get(k)) {
                    matched = true;
                    break;
                }
            }

            updatedFlags.put(key, matched);
        }

        authFlags.clear();
        // The map is replaced rather than updated, so keys for challenges that are no longer
        // passed in are dropped, and a key keeps true only if it was already true.
        authFlags = updatedFlags;
    }

    final String getCurrentUid() {
        return isSessionValid(device)
                ? device.getReport().getUid()
                : null;
    }

    private boolean isPinPadFeatureEnabled() {
        DeviceSettings settings = getLockerInfo();
        // Same rule as isScanAllowed: an explicit setting wins, otherwise the default of the
        // variant is used.
        if (settings != null && Boolean.TRUE.equals(settings.getAllowDebug()))
            return true;
        else if (settings != null && Boolean.FALSE.equals(settings.getAllowDebug()))
            return false;
        return deviceVariant.defaultPinPad;
    }

    private void startPinPadTokenWriting(String rawData) {

        if (hasNfc) {
            SdkLogger.log("Sydatix", "startTokensWritingProcessOnPINPad: Cannot start writing tokens on PINPad, isWearableDevice: true, uid: " + pinPadUid);
            return;
        }

        SdkLogger.logFrom("Sydatix", "PINPadHandler", "startTokensWritingProcessOnPINPad executed, isPINPadWritingProcessCompleted: " + dataReceived);

        if (dataReceived) {
            SdkLogger.log("Sydatix", "startTokensWritingProcessOnPINPad: PinPad Writing process completed ");
            return;
        }

        if (TextUtils.isEmpty(rawData)) {
            SdkLogger.log("Sydatix", "startTokensWritingProcessOnPINPad: Json Data is empty ");
            return;
        }

        device = parseBleLockerData(rawData);

        if (device == null) {
            return;
        }

        // The stale status for the pin pad uid is removed before the disconnecting check, so it is
        // cleared even when the write is not scheduled.
        bleManager.getStatusMap().remove(pinPadUid);

        if (disconnecting) {
            return;
        }

        try {
            if (handler2 == null) {
                handler2 = new Handler(Looper.getMainLooper());
            }

            // This runs on the main looper 6 s after scheduling. The guards inside are checked
            // only then, so the flags can change during the wait.
            Runnable r = () -> {

                initPinPadResources(false);

                // Set before the guards below, so once this has run, later calls return early even
                // when the token writing was skipped.
                disconnecting = true;

                progress = 0;
                lastProgressStep = 0;

                setPinPadData(rawData);
                bleManager.setProgress(pinPadUid, 0);

                lastActivityMs = System.currentTimeMillis();

                if (!isTokensFetched) {
                    SdkLogger.logFrom("Sydatix", "PINPadHandler", "startTokensWritingProcessOnPINPad - isPINPadTokensFetchedFromServer: false");
                    return;
                }

                if (forceDisconnect) {
                    SdkLogger.logFrom("Sydatix", "PINPadHandler", "startTokensWritingProcessOnPINPad - isWritingTokensOnPINPadSyncWithServerInProgress: true");
                    return;
                }

                if (cancelled) {
                    SdkLogger.logFrom("Sydatix", "PINPadHandler", "startTokensWritingProcessOnPINPad - isPINPadStorageLimitReached: true");
                    return;
                }

                SdkLogger.logFrom("Sydatix", "PINPadHandler", "startTokensWritingProcessOnPINPad writing pinpad tokens ");

                writePinPadTokens();
            };

            // pendingRunnables must have been created before this; a null list throws, and the
            // catch below logs it without posting the runnable.
            pendingRunnables.add(r);
            handler2.postDelayed(r, 6000);

        } catch (Exception e) {
            SdkLogger.logFrom("Sydatix",
                    "initPINPadData",
                    "unable to startTokensWritingProcessOnPINPad catch exception: " + e.getMessage());
        }
    }

    private void schedulePinPadSync() {
        new Handler(Looper.getMainLooper())
                .postDelayed(() -> {
                    SdkLogger.logFrom("Sydatix", "PINPadHandler", "sync103TokensFromServerToPINPad executed");
                    // Runs 4 s later on the main looper. Nothing keeps a handle to it, so it
                    // cannot be cancelled.
                    fetch103Tokens();
                }, 4_000);
    }


    private void setLockerStatus(String uid, boolean status) {
        autoOpenFlags.put(uid, status);
    }

    private String getCurrentKey() {
        return isSessionComplete(device)
                ? device.getReport().getKey()
                : null;
    }

    private boolean isSessionValid(SessionInfo session) {
        return session != null
                && session.getReport() != null
                && !TextUtils.isEmpty(session.getReport().getUid());
    }

    private void syncEncryptedDataToServer(String uid, String token) {
        SdkLogger.logFrom("Sydatix", "syncEncryptedDataToServer executed", "uid: " + uid);

        // Check if network is available and input uid and token are valid
        if (!RestApiService.isNetworkAvailable(context) || TextUtils.isEmpty(uid) || TextUtils.isEmpty(token)) {
            return;
        }

        // log the length of the C-102 token before syncing it to the server
        SdkLogger.logFrom("Sydatix", "syncEncryptedDataToServer", "c102 token.length: " + token.length() + ", uid: " + uid);

        // Create JSON object
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject json = new JSONObject();
            json.put("uid", uid);
            JSONArray tokensArray = new JSONArray();
            tokensArray.put(token);
            json.put("hardware_type", 1);
            json.put("tokens", tokensArray);
            jsonArray.put(json);
        } catch (JSONException e) {
            SdkLogger.logFrom("Sydatix", "syncEncryptedDataToServer", "error while preparing JSON payload: " + e.getMessage() + ", uid: " + uid);
        }

        JSONArray requestBody = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("request_type", "tokens");
            jsonObject.put("data", jsonArray);
            requestBody.put(jsonObject);
        } catch (JSONException e) {
            SdkLogger.logFrom("Sydatix", "syncEncryptedDataToServer", "error while creating request body: " + e.getMessage() + ", uid: " + uid);
        }

        // The device and its report must be non-null at this point, because nothing checks them
        // before the key is read.
        String key = device.getReport().getKey();
        List<ExtraInfo> servicePointLockersData = getServicePointLockers();
        if (servicePointLockersData != null) {
            // patchPINPadEncryptedData
            String requestBodyStr = requestBody.toString().replace("\\/", "/");

            // Find the entry matching the key in the service point lockers data
            String syncUid = null;
            String keyBox = null;
            try {
                for (ExtraInfo data : servicePointLockersData) {
                    // A locker entry is matched by its content against the session key; its
                    // mimeType is then used as the sync uid. A null content throws, and the catch
                    // below ends the sync.
                    if (data.content.equals(key)) {
                        syncUid = data.mimeType;
                        keyBox = data.content;
                        break;
                    }
                }

                if (keyBox == null || syncUid == null) {
                    SdkLogger.logFrom("Sydatix", "syncEncryptedDataToServer", "No matching parcelId found for ongoing parcel: " + key);
                    return;
                }
            } catch (Exception e) {
                SdkLogger.logFrom("Sydatix", "syncEncryptedDataToServer", "while get syncUid catch exception: " + e.getMessage() + ", uid: " + uid);
                return;
            }

            JsonElement requestBodyJson = new JsonParser().parse(requestBodyStr);

            if (requestBody.length() > 0) {
                RestApiService.getRetrofit().create(RestApiService.ApiService.class)
                        .patchPINPadEncryptedData(syncUid, keyBox, requestBodyJson.c())
                        .enqueue(new Callback<JsonArray>() {
                            @Override
                            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                                SdkLogger.logFrom("Sydatix", "syncEncryptedDataToServer", "onResponse - response status code: " + response.code());
                            }

                            @Override
                            public void onFailure(Call<JsonArray> call, Throwable t) {
                            }
                        });
            }
        }
    }

    private void addPieceToQueue(String uid, int cycle, int slot) {
        String deviceName = DeviceRegistry.getInstance().getDeviceName(uid);
        String timeStr = String.valueOf(System.currentTimeMillis());
        // The exchange id is the session id only for the connected locker; any other uid gets a
        // new id taken from the time.
        String exchangeID = Objects.equals(uid, getCurrentUid()) ? getUidOrUnknown2() : ("UnsyncPiece_" + System.currentTimeMillis());
        // Plain piece record in the form "1,2,<cycle>,<slot>"; for example cycle 3 and slot 7 give
        // "1,2,3,7".
        String text = "1,2," + cycle + "," + slot;
        PieceRequest log = new PieceRequest(timeStr, exchangeID, uid, text);
        String jsonData = toJson(log);

        // Add to plain data received queue
        sessionData.getPlainDataReceived().add(new DataRecord(text, String.valueOf(System.currentTimeMillis()), uid, deviceName));

        // Store the piece log entry
        LogDatabase.getInstance().insertLog(getUidOrUnknown(), getUserDisplayName(), jsonData, "PLAIN");
    }

    private String getCurrentLockerCode() {
        return isSessionComplete(device)
                ? device.getReport().getLockerCode()
                : null;
    }

    /**
     * Stricter than isSessionValid: there must also be at least one challenge and a serial, so the
     * key and locker code stay null until the session is complete.
     */
    private boolean isSessionComplete(SessionInfo session) {
        return session != null
                && session.getReport() != null
                && !TextUtils.isEmpty(session.getReport().getUid())
                && session.getReport().getChallenges() != null
                && session.getReport().getChallenges().size() > 0
                && !TextUtils.isEmpty(session.getReport().getSerial());
    }

    private void syncHardwareCommandResponseToServer(String useUID, String hardwareCommandResponse) {
        SdkLogger.log("Sydatix", "syncHardwareCommandResponseToServer executed");
        if (TextUtils.isEmpty(hardwareCommandResponse)) {
            SdkLogger.log("Sydatix", "syncHardwareCommandResponseToServer - hardwareCommandResponse is empty/NULL");
            return;
        }

        // Key info holding the SDK uid and the key used to encrypt the payload
        Crypto.KeyInfo keyInfo = Crypto.getInstance().getOrCreateKeyInfo(this.context, false, getApiBaseUrl());
        // The call is abandoned only when both the uuid and the key are empty; if just one of them
        // is empty the request still goes ahead.
        if (keyInfo == null || (TextUtils.isEmpty(keyInfo.uuid) && TextUtils.isEmpty(keyInfo.aesKey))) {
            SdkLogger.log("Sydatix", "syncHardwareCommandResponseToServer - responseKey is empty/NULL");
            return;
        }

        // Check if network is available
        if (!RestApiService.isNetworkAvailable(context)) {
            SdkLogger.logFrom("Sydatix", "syncHardwareCommandResponseToServer", "No internet connection available");
            return;
        }

        SdkLogger.logFrom("Sydatix", "syncHardwareCommandResponseToServer-API_REQUEST", "Requesting to patch hardware commands data to server with sdkUid: " + keyInfo.uuid);

        JsonObject jsonObject = new JsonObject();
        final String encryptedHardwareRes = Crypto.getInstance().aesEncrypt(hardwareCommandResponse, keyInfo.aesKey);
        if (TextUtils.isEmpty(encryptedHardwareRes)) {
            SdkLogger.log("Sydatix", "syncHardwareCommandResponseToServer - encrypted data is empty/NULL");
            return;
        }
        // Only one trailing newline is removed; a Base64 encoder that wraps lines can still leave
        // newlines inside the string.
        String updatedEncryptedData = encryptedHardwareRes.endsWith("\n") ? encryptedHardwareRes.substring(0, encryptedHardwareRes.length() - 1) : encryptedHardwareRes;
        jsonObject.addProperty("data", updatedEncryptedData);

        RestApiService.getRetrofit().create(RestApiService.ApiService.class).patchUnsyncData(keyInfo.uuid, jsonObject).enqueue(new Callback<JsonArray>() {
            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                SdkLogger.logFrom("Sydatix", "syncHardwareCommandResponseToServer", "onResponse - response status code: " + response.code());
                if (response.code() == 200) {

                    // commandId is read when the response arrives, not when the request was sent,
                    // so a newer command started in between is the one reported.
                    String message = getItemValue(commandId);

                    // call callback function
                    triggerCallbackOnHardwareCommandCompleted(message, useUID, true);

                    moveToNextHardwareCommand(useUID);

                } else if (response.code() == 403) {
                    if (listener != null) {
                        listener.onStatusChanged(useUID, false);
                    }
                    Crypto.getInstance().clear(context);

                    moveToNextHardwareCommand(useUID);
                } else if (response.code() < 400 && response.code() > 504) {
                    return;
                } else {
                    if (listener != null) {
                        listener.onStatusChanged(useUID, false);
                    }
                    moveToNextHardwareCommand(useUID);
                }
            }

            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {
                SdkLogger.logFrom("Sydatix", "syncHardwareCommandResponseToServer", "onFailure - error: " + t.getMessage());
                if (listener != null) {
                    listener.onStatusChanged(useUID, false);
                }
                moveToNextHardwareCommand(useUID);
            }
        });
    }

    // Rebuilds the status map for the given challenges, keeping entries that were already true
    private void refreshPendingChallengeStatus(List<AuthChallenge> challenges) {
        HashMap<String, Boolean> updatedStatus = new HashMap<>();

        // Same merge rule as refreshChallengeFlags, but the map must be non-null here or size()
        // throws.
        if (pendingChallengeStatus.size() > 0) {
            for (AuthChallenge ch : challenges) {
                String key = ch.getChallenge() + " : "
                        + ch.getResponse();
                boolean found = false;

                for (String k : pendingChallengeStatus.keySet()) {
                    if (TextUtils.equals(k, key) && pendingChallengeStatus.get(k)) {
                        found = true;
                        break;
                    }
                }

                updatedStatus.put(key, found);
            }

            pendingChallengeStatus.clear();
            pendingChallengeStatus = updatedStatus;

        } else {
            pendingChallengeStatus.clear();

            for (AuthChallenge ch : challenges) {
                String key = ch.getChallenge() + " : "
                        + ch.getResponse();
                pendingChallengeStatus.put(key, false);
            }
        }
    }


}
