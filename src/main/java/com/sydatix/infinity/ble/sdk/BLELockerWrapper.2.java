package com.sydatix.infinity.ble.sdk;

import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.devicemodel.ByteUtils;
import devicemodel.DeviceType;
import app.devicemodel.DeviceVariant;
import devicemodel.PinPadTokenType;

import app.lockdata.AuthChallenge;
import app.lockdata.CommandGroup;
import app.lockdata.DeviceSettings;
import app.lockdata.ExtraInfo;
import app.lockdata.LockerSettings;
import app.lockdata.PayloadBuilder;
import app.lockdata.ServerConfig;
import app.lockdata.SessionInfo;

import app.lockstatus.CommunicationManager;

import location.LocationUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sydatix.infinity.ble.sdk.utils.LogDatabase;
import com.sydatix.infinity.ble.sdk.utils.RestApiService;
import com.sydatix.infinity.ble.sdk.utils.SdkLogger;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timer.BleListener;
import timer.BleWriter;
import locker.LockerCallback;
import locker.LockerManager;

public class BLELockerWrapper implements LockerCallback, BleListener {
    private static BLELockerWrapper instance = null;
    public static String pinPadUid = null;
    private static String firstToken = "";

    private DeviceType deviceType = DeviceType.SydaTix;
    private DeviceVariant deviceVariant = DeviceVariant.VARIANT_SYDATIX; // default to SydaTix
    LockerListener listener;
    private Context context = null;
    private final Map<String, ReentrantLock> uidLocks = new ConcurrentHashMap<>();
    boolean authFailed = false;
    private boolean busy = false;
    private boolean additionalPending = false;
    private int retryCount = 0;
    private final int maxRetries;
    private BleWriter countDownTimer;
    String lastUid;
    LockerManager bleManager;
    private SessionInfo device;
    private PayloadBuilder sessionData = new PayloadBuilder();
    private HashMap<String, Boolean> booleanFlags = new HashMap<>();
    HashMap<String, Boolean> authResultMap = new HashMap<>();
    private HashMap<String, Boolean> autoOpenFlags = new HashMap<>();
    private HashMap<String, Integer> retryCounts = new HashMap<>();
    private List<CommandGroup> firmwareTokens;
    private Handler handler;
    private Runnable logsSyncRunnable;
    private int logsSyncIntervalMs;

    private Boolean ignoreReopen;
    private String lastSyncedSpId;
    private String currentConnectionUid = "";
    private Map<String, ActionCallback> callbacks;

    private String lockerSerial;
    private ArrayList<String> hardwareC127Tokens;

    private ArrayList<String> hardwareC101Tokens;
    private ArrayList<String> errorList;
    private CommandGroup currentFirmwareToken;
    private boolean firmwareInProgress;
    private boolean isHardwareDataSyncInProgress;
    private String commandToProcessHardwareUid;
    private ServerConfig currentCommand;
    private ArrayList<ServerConfig.ScheduleStep> commandExecutionLog;
    private HashSet<String> syncedUids;
    private HashMap<String, Integer> commandCodesByUid;
    private HashMap<String, BleWriter> commandHandlers;
    private HashMap<String, Boolean> statusFlags;
    private HashMap<String, Boolean> resultFlags;

    interface ActionCallback {
        void onSuccess();
        void onFailure();
    }

    public static BLELockerWrapper getInstance() {
        // Returns the static instance or null; nothing here creates it.
        return instance != null ? instance : null;
    }

    private void setPinPadData(String jsonData) {
        try {
            JSONObject obj = null;
            if(!TextUtils.isEmpty(jsonData)) {
                // Plain JSON is parsed as is; other text is decoded first with
                // ByteUtils.decodeJson.
                if(ByteUtils.isPlainJson(jsonData)) {
                    obj = new JSONObject(jsonData);
                }else{
                    obj = new JSONObject(ByteUtils.decodeJson(jsonData));
                }
            }

            if (obj != null) {
                if (obj.has("sp_id"))
                    lockerSerial = obj.getString("sp_id");
                if (obj.has("pinpad")) {
                    JSONObject pinpad = obj.getJSONObject("pinpad");
                    if(pinpad.has("uid")) {
                        pinPadUid = pinpad.getString("uid");
                    }
                    // getJSONArray throws when "tokens" is missing, so a pinpad object without
                    // tokens jumps to the catch and initPinPadProgress is skipped.
                    JSONArray tokens = pinpad.getJSONArray("tokens");
                    if(tokens != null && tokens.length() > 0) {
                        JSONObject token;
                        for(int i=0; i<tokens.length(); i++) {
                            token=(JSONObject)tokens.get(i);
                            if(token != null) {
                                // A token without an id becomes -1; a type that fromId does not
                                // know gives null and the token is skipped.
                                int v = token.optInt("id", -1);
                                PinPadTokenType type = PinPadTokenType.fromId(v);

                                if (type != null) {
                                    switch (type) {
                                        case TYPE_127:
                                            JSONArray tkn127 = token.getJSONArray("token");
                                            if(tkn127 != null && tkn127.length() > 0) {
                                                for (int j = 0; j < tkn127.length(); j++) {
                                                    // Tokens are appended to existing lists, so parsing
                                                    // the same data twice adds duplicates.
                                                    hardwareC127Tokens.add(tkn127.getString(j));
                                                }
                                                if (!hardwareC127Tokens.isEmpty()) {
                                                    // firstToken is always the first entry of the list,
                                                    // so with earlier entries present it keeps the old
                                                    // first token.
                                                    firstToken = hardwareC127Tokens.get(0);
                                                } else {
                                                    SdkLogger.log("Sydatix", "Warning: C127Tokens is empty");
                                                }
                                            }
                                            break;
                                        case TYPE_101:
                                            // Type 101 reads the key "tokens" as an array of
                                            // objects, while types 127 and 120 read "token" as an
                                            // array of strings.
                                            JSONArray tkn101 = token.getJSONArray("tokens");
                                            if(tkn101 != null && tkn101.length() > 0) {
                                                for (int j=0; j<tkn101.length(); j++) {
                                                    JSONObject jsonObject = (JSONObject)tkn101.get(j);
                                                    if(jsonObject.has("token")) {
                                                        hardwareC101Tokens.add(jsonObject.getString("token"));
                                                    }
                                                }
                                            }
                                            break;
                                        case TYPE_120:
                                            JSONArray tkn120 = token.getJSONArray("token");
                                            if(tkn120 != null && tkn120.length() > 0) {
                                                for(int j=0; j<tkn120.length(); j++) {
                                                    errorList.add(tkn120.getString(j));
                                                }
                                            }
                                            break;
                                        case TYPE_109:
                                            List<AuthChallenge> challenges = new ArrayList<>();
                                            JSONArray tkn109 = token.getJSONArray("tokens");
                                            if(tkn109 != null && tkn109.length() > 0) {
                                                for(int j=0; j<tkn109.length(); j++) {
                                                    JSONObject jxx = (JSONObject)tkn109.get(j);
                                                    AuthChallenge f = new AuthChallenge();
                                                    if(jxx.has("challenge")) {
                                                        f.setChallenge(jxx.getString("challenge"));
                                                    }
                                                    if(jxx.has("response")) {
                                                        f.setResponse(jxx.getString("response"));
                                                    }
                                                    challenges.add(f);
                                                }
                                            }
                                            // Called for each type 109 token, even when its list
                                            // is empty.
                                            refreshPendingChallengeStatus(challenges);
                                            break;
                                    }
                                }
                            }
                        }
                    }

                }

            }

            // Runs after parsing whether or not any data was present, but not when parsing throws.
            initPinPadProgress();
        } catch(JSONException | IOException e){
            SdkLogger.logFrom("Sydatix", "setPINPadData - exception convertFromJsonPINPadData catch error", e.getMessage());
        }
    }

    private boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // Only Wi-Fi and mobile count as available; other network types such as Ethernet return
        // false.
        if(activeNetwork != null && (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI
                || activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE)) {
            return true;
        } else {
            return false;
        }
    }
    private boolean isSyncEnabled() {
        DeviceSettings lockerInfo = getLockerInfo();
        // A value set in the locker info wins, true or false; null or missing info falls back to
        // the variant default.
        if(lockerInfo != null && Boolean.TRUE.equals(lockerInfo.getAllowAdvertising())) {
            return true;
        } else if(lockerInfo != null && Boolean.FALSE.equals(lockerInfo.getAllowAdvertising())) {
            return false;
        }

        return deviceVariant.allowAdvertising;
    }

    private void addCallback(String uid, ActionCallback actionCallback) {
        callbacks.put(uid, actionCallback);
    }

    private int getMaxAttempts() {
        DeviceSettings lockerInfo = getLockerInfo();
        // The locker info value wins when present, otherwise the variant's minRssi is used.
        if(lockerInfo != null && lockerInfo.getMinRssi() != null) {
            return lockerInfo.getMinRssi();
        }
        return deviceVariant.minRssi;
    }

    private boolean isLocationEnabled(Context context) {
        // from Android 12 (API 31) on, the location state is not checked
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return true;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return LocationUtils.isEnabled(locationManager);
    }

    private boolean isLogsSyncEnabled() {
        DeviceSettings lockerInfo = getLockerInfo();
        if(lockerInfo != null && Boolean.TRUE.equals(lockerInfo.getAllowRetry())) {
            return true;
        } else if(lockerInfo != null && Boolean.FALSE.equals(lockerInfo.getAllowRetry())) {
            return false;
        }
        return deviceVariant.allowRetry;
    }

    private void sortHardwareCommands(List<ServerConfig> deviceList) {
        if(deviceList != null && !deviceList.isEmpty()) {
            for(ServerConfig sd: deviceList) {
                if(sd.getCommands() != null && !sd.getCommands().isEmpty()) {
                    // Sorts each config's command list in place by ascending priority, so the
                    // lowest priority value comes first.
                    sd.getCommands().sort(Comparator.comparingInt(ServerConfig.RemoteCommand::getPriority));
                }
            }
        }
    }

    private void requestHardwareCommands(final String uid) {
        Crypto.CryptoSession crypto = null;

        if(TextUtils.isEmpty(uid)) {
            SdkLogger.log("Sydatix", "getHardwareCommandsFromServer - uid is empty/NULL");
            return;
        }

        if(!isHardwareDataSyncInProgress) {
            SdkLogger.log("Sydatix", "getHardwareCommandsFromServer - isHardwareDataSyncInProgress: false");
            return;
        }

        // Each uid is requested at most once while syncedUids keeps it, even when the request
        // later fails or the network is down below.
        if(syncedUids.contains(uid)) {
            return;
        }
        SdkLogger.log("Sydatix", "getHardwareCommandsFromServer executed, uid: " + uid);
        // The uid is marked before the key and network checks, so a failure after this point still
        // blocks another request for the same uid.
        syncedUids.add(uid);

        crypto = Crypto.getInstance().getOrCreateKeyInfo(context, false, getApiBaseUrl());
        // Sync stops only when both the uuid and the AES key are empty; one of them present lets
        // the request go on.
        if(crypto == null || (TextUtils.isEmpty(crypto.uuid) && TextUtils.isEmpty(crypto.aesKey))) {
            SdkLogger.log("Sydatix", "getHardwareCommandsFromServer - responseKey is empty/NULL");
            stopHardwareSync();
            return;
        }

        if (!RestApiService.isNetworkAvailable(context)) {
            SdkLogger.logFrom("Sydatix", "getHardwareCommandsFromServer", "No internet connection available");
            return;
        }

        if(TextUtils.isEmpty(uid)) {
            SdkLogger.log("Sydatix", "getHardwareCommandsFromServer - uid is empty/NULL");
            return;
        }
        SdkLogger.logFrom("Sydatix", "getHardwareCommandsFromServer-API_REQUEST", "Requesting to get hardware commands from server with sdkUid: " + crypto.uuid + ", uid: " + uid);

        JsonObject data = new JsonObject();
        data.addProperty("uid", uid);
        // response_format 2 and include_all_units 0 are sent as plain numbers in the encrypted
        // payload.
        data.addProperty("response_format", 2);
        data.addProperty("include_all_units", 0);

        JsonObject jsonObject = new JsonObject();
        String stringData = Crypto.getInstance().aesEncrypt(data.toString(), crypto.aesKey);
        if(TextUtils.isEmpty(stringData)) {
            SdkLogger.log("Sydatix", "getHardwareCommandsFromServer - encrypted data is empty/NULL");
            return;
        }
        // Drops a single trailing newline from the encrypted text before it is put in the request
        // body.
        stringData = stringData.endsWith("\n") ? stringData.substring(0, stringData.length() - 1) : stringData;
        jsonObject.addProperty("data", stringData);
        Call<JsonObject> call = RestApiService.getRetrofit().create(RestApiService.ApiService.class).getHardwareCommandsFromServer(crypto.uuid, jsonObject);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                SdkLogger.logFrom("Sydatix", "getHardwareCommandsFromServer", "onResponse - response status code: " + response.code());

                if(response.code() == 200) {
                    JsonObject responseObject = response.body();
                    if(responseObject != null && responseObject.has("data")) {
                        String hardwareCommands = responseObject.get("data").getAsString();
                        SdkLogger.logFrom("Sydatix", "getHardwareCommandsFromServer-API_RESPONSE", "Received hardware commands from server: " + hardwareCommands);
                        syncHardwareData(hardwareCommands);
                    }
                } else if(response.code() == 403) {
                    // A 403 clears the stored key info, so the next call to getOrCreateKeyInfo has
                    // to obtain new key material.
                    Crypto.getInstance().clear(context);
                    if(listener !=null){
                        listener.onStatusChanged(uid, false);
                    }
                } else if(response.code() >= 400 && response.code() <= 504) {

                    if(listener !=null){
                        listener.onStatusChanged(uid, false);
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                SdkLogger.logFrom("Sydatix", "getHardwareCommandsFromServer", "onFailure - error: " + t.getMessage());
                if(listener !=null){
                    listener.onStatusChanged(uid, false);
                }
            }
        });
    }

    private boolean matchesBytes(byte[] data, int[] groups){
        // A null array or a length different from groups gives false, so this is an exact match of
        // the whole array, not a prefix test.
        if (data == null || data.length != groups.length) {
            return false;
        }

        for (int i = 0; i < groups.length; i++) {
            // Compares bytes as unsigned values 0..255, so the entries in groups must be written
            // in that range; a signed byte such as -1 matches only 255.
            if ((data[i] & 0xFF) != groups[i]) {
                return false;
            }
        }
        return true;
    }

    private void syncWithServer() {
        if (isSyncEnabled()) {
            try {
                // Both sync branches update lastSyncedSpId, so if the first branch runs for a uid,
                // the debug branch below sees the same id and skips for that connection.
                if(!Objects.equals(lastSyncedSpId, currentConnectionUid)) {
                    String lockerSerial = currentConnectionUid;
                    lastSyncedSpId = currentConnectionUid;
                    // Removes every "SP" in the uid, not just a leading one; for example "SP0123"
                    // becomes "0123" before it is sent.
                    lockerSerial = lockerSerial.replace("SP", "");
                    // Only the first attachment is sent; a locker info without attachments skips
                    // the basic sync but still marks this uid as synced.
                    if(LogDatabase.getInstance() != null && getLockerInfo() != null && getLockerInfo().getAttachments() != null && getLockerInfo().getAttachments().size() > 0) {
                        RestApiService.syncServicePointBasic(lockerSerial, getCurrentUid(), getLockerInfo().getAttachments().get(0).mimeType, getLockerInfo().getAttachments().get(0).content, new LockersCallback(this));
                    }
                }
            } catch (Exception e) {
                SdkLogger.logFrom("Sydatix", "spSync-ServicePointDataSync", "catch exception: " + e.getMessage());
            }
        }

        if (isDebugLogEnabled()) {
            List<ExtraInfo> files = getServicePointLockers();
            final String baseUrl = getApiBaseUrl();
            final LockerSettings lockerSettings = getLockerSettings();
            try {
                if (files != null && !files.isEmpty() && lockerSettings != null && baseUrl != null && !baseUrl.isEmpty()) {
                    if(!Objects.equals(lastSyncedSpId, currentConnectionUid)) {
                        lastSyncedSpId = currentConnectionUid;
                        RestApiService.syncServicePoint(lastSyncedSpId, getCurrentUid(), files.get(0).mimeType, files.get(0).content, lockerSettings.getRetryCount(), lockerSettings.getTaskTimeout(), new RestApiService.ResultCallback() {

                            @Override
                            public void onSuccess(String responseBody) {
                                Gson gson = new Gson();
                                JsonObject jsonObject = gson.fromJson(responseBody, JsonObject.class);
                                // A response without a "lockers" array gives null here, and the
                                // size call throws inside the callback, outside the try block
                                // around the request.
                                JsonArray lockersArray = jsonObject.getAsJsonArray("lockers");
                                // lockerObject is filled but not used after the loop; only
                                // parseAndAddLocker has an effect on state.
                                String[] lockerObject = new String[lockersArray.size()];

                                // each locker is wrapped in a copy of the response holding only that locker
                                for (int i = 0; i < lockersArray.size(); i++) {
                                    // The response is parsed again on each pass so each locker
                                    // gets its own root object; reusing one root would mix lockers
                                    // between iterations.
                                    JsonObject rootObject = gson.fromJson(responseBody, JsonObject.class);
                                    JsonObject lockerObj = lockersArray.get(i).getAsJsonObject();

                                    rootObject.add("lockers", new JsonArray());
                                    rootObject.getAsJsonArray("lockers").add(lockerObj);

                                    lockerObject[i] = rootObject.toString();
                                    parseAndAddLocker(lockerObj);
                                }
                            }

                            @Override
                            public void onError(String error) {
                                SdkLogger.log("BLELockerWrapper", "onFailure: " + error);
                            }
                        });
                    }
                }
            } catch (Exception e) {
                SdkLogger.logFrom("Sydatix", "spSync-RTCOnPrimaryHardware", "catch exception: " + e.getMessage());
            }
        }
    }

    // Method to check if data starts with specific bytes
    private boolean startsWithBytes(byte[] data, int[] expectedStart, int totalLength) {
        // Only the first expectedStart.length bytes are compared, but data must be at least
        // totalLength long; totalLength should not be smaller than expectedStart.length, or a
        // short array can throw on indexing.
        if (data == null || data.length < totalLength) {
            return false;
        }

        for (int i = 0; i < expectedStart.length; i++) {
            if ((data[i] & 0xFF) != expectedStart[i]) {  //.. Convert byte to unsigned
                return false;
            }
        }
        return true;
    }

    private void syncPinPadState() {
        // A pin pad already busy with a connect or authentication is left alone; a connected one
        // is authenticated, and any other is queued to connect.
        if(!bleManager.getBusyUids().contains(pinPadUid)) {
            // if not busy in any connect or authentication transactions then start pin pad actions
            if(bleManager.getConnectedUids().contains(pinPadUid)) {
                authenticatePINPad(pinPadUid);
            } else {
                bleManager.enqueue(pinPadUid);
            }
        }
    }

    private boolean isFirmwareTokenChanged() {
        if(firmwareInProgress) {
            if(firmwareTokens == null || firmwareTokens.isEmpty()) {
                return false;
            }

            if(currentFirmwareToken != null) {
                String currentUid = getCurrentUid();
                // The token counts as changed only while writing is in progress and the current
                // uid differs from the token name, ignoring case.
                if(currentUid != null && !currentUid.equalsIgnoreCase(currentFirmwareToken.getName())) {
                    return true;
                }
            }
        }
        return false;
    }

    private void startFirmwareTokensWriting(String jsondata) {
        SdkLogger.log("Sydatix", "startFirmwareTokensWritingProcess executed");

        if(firmwareInProgress) {
            SdkLogger.log("Sydatix", "startFirmwareTokensWritingProcess - isFirmwareTokensWritingInProgress: true");
            return;
        }

        SessionInfo shipment = parseBleLockerData(jsondata);

        // Tokens are loaded once; later calls reuse the existing list and only write the next
        // token.
        if(firmwareTokens == null || firmwareTokens.isEmpty()) {
            if(shipment == null) {
                SdkLogger.log("Sydatix", "startFirmwareTokensWritingProcess - dataModelShipment is null");
                return;
            }

            // Sesam devices take tokens from the variant's firmware config; other types take the
            // groups from the parsed locker data.
            if(deviceType == DeviceType.Sesam) {
                if (deviceVariant.firmwareConfig.getFirmwareTokens() == null || deviceVariant.firmwareConfig.getFirmwareTokens().isEmpty()) {
                    SdkLogger.log("Sydatix", "startFirmwareTokensWritingProcess - no firmwareTokens to write");
                    return;
                }
                firmwareTokens = deviceVariant.firmwareConfig.getFirmwareTokens();
            } else {
                if (shipment.getGroups() == null || shipment.getGroups().isEmpty()) {
                    SdkLogger.log("Sydatix", "startFirmwareTokensWritingProcess - no firmwareTokens to write");
                    return;
                }
                firmwareTokens = shipment.getGroups();
                firmwareTokens.size();
            }
        }
        writeFirmwareToken();
    }

    /**
     * Returns the first token with a name, tags and steps; uidEqual chooses whether it must match
     * the current uid or must differ, and an empty uid accepts the first valid token. Null means
     * none is found.
     */
    private CommandGroup findFirmwareToken(boolean uidEqual) {
        CommandGroup ch = null;
        String uid = getCurrentUid();
        firmwareTokens.size();
        for(CommandGroup ft: firmwareTokens) {
            if(ft == null || TextUtils.isEmpty(ft.getName()) || ft.getTags() == null || ft.getTags().isEmpty() || ft.getSteps() == null || ft.getSteps().isEmpty()) {
                continue;
            }

            try {
                if(!TextUtils.isEmpty(uid)) {
                    boolean eq = uid.equalsIgnoreCase(ft.getName());
                    ft.getName();
                    if(uidEqual) {
                        if(!eq) {
                            continue;
                        }
                    } else{
                        if(eq) {
                            continue;
                        }
                    }
                }
                return ft;
            } catch (Exception e) {
                e.getMessage();
            }
        }
        return ch;
    }

    private boolean isHardwareCommandBlocked() {
        String hcUid = commandToProcessHardwareUid;
        long hardwareCommandBlockTimeInSeconds = 0L;
        if(!TextUtils.isEmpty(hcUid)) {
            // Only the first command of currentCommand is checked; it is the one at priority head
            // when the list was sorted by sortHardwareCommands.
            if(currentCommand.getCommands() == null || currentCommand.getCommands().isEmpty()) {
                return false;
            }
            ServerConfig.RemoteCommand hardwareCommand = currentCommand.getCommands().get(0);
            hardwareCommandBlockTimeInSeconds = hardwareCommand.getDeviceBlockTime();

            for (int index=0; index < commandExecutionLog.size(); index++) {
                ServerConfig.ScheduleStep execution = commandExecutionLog.get(index);
                // Labels are compared case-insensitively by upper-casing both sides; a null label
                // throws here.
                if(execution != null && Objects.equals(execution.getLabel().toUpperCase(), hcUid.toUpperCase()) && Integer.valueOf(execution.getIndex()).equals(hardwareCommand.getCommandId())) {
                    // getDurationMs() is used as a start time in millis; for example 30000 ms ago
                    // with a block time of 60 s gives 30 s elapsed, so the command is still
                    // blocked.
                    long elapsedTimeMillis = System.currentTimeMillis() - execution.getDurationMs();
                    // convert elapsedTime from millis to seconds
                    long elapsedTimeInSeconds = elapsedTimeMillis / 1000;
                    // A block time of zero or less never blocks; the first matching log entry
                    // still inside its window returns true.
                    if(elapsedTimeInSeconds < hardwareCommandBlockTimeInSeconds && hardwareCommandBlockTimeInSeconds > 0) {
                        SdkLogger.log("Sydatix", "writeHardwareCommand - hardware command is blocked for this iteration, move to next hardware command, hardwareCommandBlockTimeInSeconds: " + hardwareCommandBlockTimeInSeconds + ", elapsedTimeInSeconds: " + elapsedTimeInSeconds + ", uid: " + hcUid);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private void startLogsSync() {
        sendRestApiCall();

        if(isLogsSyncEnabled()) {
            try {
                // The handler is created once, so repeated calls do not start a second upload
                // loop; the interval is fixed on the first call.
                if(handler == null) {
                    // The interval comes from getTokenStatus() in seconds; for example 5 gives
                    // 5000 ms, and zero or less falls back to 3000 ms.
                    logsSyncIntervalMs = getTokenStatus() > 0 ? getTokenStatus() * 1000 : 3000;
                    handler = new Handler(Looper.getMainLooper());
                    logsSyncRunnable = new Runnable() {
                        @Override
                        public void run() {
                            LogDatabase.getInstance().uploadLogs();
                            // Reschedule the next execution
                            handler.postDelayed(this, logsSyncIntervalMs);
                        }
                    };
                    handler.post(logsSyncRunnable);
                }
            } catch (Exception e) {
                SdkLogger.log("Sydatix", "unable to execute startLogsSyncPeriodicHandler catch exception: " + e.getMessage());
            }
        }
    }

    private boolean isCommandBlocked(String hcUid, ServerConfig.RemoteCommand command) {
        long commandBlockTime = command.getDeviceBlockTime();

        for (int index=0; index < commandExecutionLog.size(); index++) {
            ServerConfig.ScheduleStep execution = commandExecutionLog.get(index);
            if(execution != null && Objects.equals(execution.getLabel().toUpperCase(), hcUid.toUpperCase()) && Integer.valueOf(execution.getIndex()).equals(command.getCommandId())) {
                long elapsedTimeMillis = System.currentTimeMillis() - execution.getDurationMs();
                // convert elapsedTime from millis to seconds
                long elapsedTimeInSeconds = elapsedTimeMillis / 1000;
                // Same window rule as isHardwareCommandBlocked, but for any given command and uid
                // instead of the current one.
                if(elapsedTimeInSeconds < commandBlockTime && commandBlockTime > 0) {
                    SdkLogger.log("Sydatix", "writeHardwareCommand - hardware command is blocked for this iteration, move to next hardware command, hardwareCommandBlockTimeInSeconds: " + commandBlockTime + ", elapsedTimeInSeconds: " + elapsedTimeInSeconds + ", uid: " + hcUid);
                    return true;
                }
            }
        }
        return false;
    }
    private void startOpenCompartmentTimer(String uid) {
        // Timers are only set up for the current uid; any other uid sets ignoreReopen and returns,
        // keeping an existing timer running.
        ignoreReopen = !matchesCurrentUid(uid);
        SdkLogger.log("BLELockerWrapper", "startOpenCompartmentCountDownTimer executed: uid:" + uid + ", isFromConnectAndAuth: " + ignoreReopen);
        if(ignoreReopen) {
            return;
        }

        // Only one timer is kept; the old one is cancelled before a new one replaces it.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        int result = bleManager.getCompartmentState(uid);
        // State 1 starts the timer at once; state 2 starts it only if isLastGet holds, otherwise
        // the uid is cleared from the connecting and busy sets and authentication is run again.
        if (result == 1) {
            countDownTimer = new BleWriter(
                    uid,
                    this,
                    100,
                    CommunicationManager.TimeoutType.COMMAND_EXECUTION_INITIAL_DELAY
            );
            countDownTimer.start();
        } else if (result == 2) {

            String errorMessage = null;
            // The report message is read only after isSessionComplete(device) passes; otherwise
            // null is passed to isLastGet.
            if(isSessionComplete(device)) {
                errorMessage = device.getReport().getMessage();
            }
            boolean isLastGot = bleManager.isLastGet(uid, errorMessage);
            if(isLastGot) {
                countDownTimer = new BleWriter(
                        uid,
                        this,
                        100,
                        CommunicationManager.TimeoutType.COMMAND_EXECUTION_INITIAL_DELAY
                );
                countDownTimer.start();
            } else {

                busy = true;
                // The uid has to leave the connecting and busy sets before authenticate, or it
                // would still look busy to checks such as syncPinPadState.
                bleManager.getConnectingUids().remove(uid);
                bleManager.getBusyUids().remove(uid);
                authenticate(uid);
            }
        }
    }

    private CommunicationManager.DeviceType getDeviceTypeForUid(String uid) {
        // Empty or null UIDs default to locker
        if (TextUtils.isEmpty(uid)) {
            return CommunicationManager.DeviceType.LOCKER;
        }
        // Check if this is a pin pad UID
        if (uid.equalsIgnoreCase(pinPadUid)) {
            return CommunicationManager.DeviceType.PIN_PAD;
        }

        // Default to locker for all other UIDs
        return CommunicationManager.DeviceType.LOCKER;
    }

    private boolean isPinPad(String uid) {
        return getDeviceTypeForUid(uid) == CommunicationManager.DeviceType.PIN_PAD;
    }

}
