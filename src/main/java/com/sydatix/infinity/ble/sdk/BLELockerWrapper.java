package com.sydatix.infinity.ble.sdk;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import app.devicemodel.DeviceType;
import app.devicemodel.DeviceVariant;
import app.devicemodel.DistanceCalculator;
import app.devicemodel.NameRecord;

import app.lockdata.AdditionalCommand;
import app.lockdata.CommandGroup;
import app.lockdata.DeviceReport;
import app.lockdata.DeviceSettings;
import app.lockdata.ExtraInfo;
import app.lockdata.PayloadBuilder;
import app.lockdata.SectionInfo;
import app.lockdata.ServerConfig;
import app.lockdata.SessionInfo;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sydatix.infinity.ble.sdk.utils.LogDatabase;
import com.sydatix.infinity.ble.sdk.utils.RestApiService;
import com.sydatix.infinity.ble.sdk.utils.SdkLogger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;
import java.util.stream.Collectors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import bleevents.BleListener;
import bleevents.BleTask;
import locker.BleState;
import locker.LockerCallback;
import locker.LockerManager;
import pinpad.TokenRecord;
import registry.DeviceRegistry;

public class BLELockerWrapper implements LockerCallback, BleListener {

    interface CompletionCallback {
        void onSuccess();

        void onFailure();
    }

    private static BLELockerWrapper instance;
    private static HashMap<String, LockerListener> callbackMap = new HashMap<>();
    private static String savedUid = "";
    private static String savedToken = "";
    public static String pinPadUid = null;
    private List<CommandGroup> commandGroups;
    private List<AdditionalCommand> additionalCommands;
    private SessionInfo device;
    String lockerUid;
    String lockerKey;
    boolean initialized;
    private Context context = null;
    private DeviceType deviceType = DeviceType.SydaTix;
    private DeviceVariant deviceVariant = DeviceVariant.VARIANT_SYDATIX;
    private final Map<String, ReentrantLock> timeoutDetected = new ConcurrentHashMap<>();
    private PayloadBuilder sessionData = new PayloadBuilder();
    private HashMap<String, Boolean> booleanFlags = new HashMap<>();
    HashMap<String, Boolean> authResultMap = new HashMap<>();
    boolean authFailed = false;
    List<SectionInfo> secondaryLockers = new ArrayList<>();
    private HashMap<String, Boolean> connectionFlags = new HashMap<>();
    private String lastError = "";
    private boolean busy2 = false;
    private HashMap<String, Integer> retryCounts = new HashMap<>();
    private Map<String, Boolean> commandFlags = new HashMap<>();
    private int retryCount = 0;
    private boolean additionalPending = false;
    private String currentConnectionUid = "";
    private final String separator = " : ";
    private final int shortDelay = 100;
    private final int mediumDelay = 1000;
    private final int longDelay = 3000;
    private boolean connecting = true;
    private BleTask connectTask = null;
    private BleTask readTask = null;
    private BleTask writeTask = null;
    boolean allowUnauthWrite = false;
    private Handler handler2 = null;
    private Runnable timeoutRunnable = null;
    private int timeoutMs = 3000;
    private Boolean ignoreReopen = Boolean.FALSE;
    private String lastMessage = "";
    private double lastDistance = 0.0;
    Handler handler = null;
    ArrayList<Runnable> pendingRunnables = new ArrayList<>();
    private Runnable clearRunnable = null;
    private boolean hasNfc = false;
    private Map<String, Boolean> deviceStatusFlags = new HashMap<>();
    private BroadcastReceiver bluetoothReceiver = null;
    private BroadcastReceiver locationReceiver = null;
    private boolean busy = false;
    boolean active = false;
    private Map<String, CompletionCallback> completionCallbacks = new HashMap<>();
    private boolean commandPending = false;
    int lastErrorCode = 5;
    private String lockerId = null;
    private String servicePointId = null;
    private HashMap<String, Boolean> pendingChallengeStatus = null;
    private ArrayList<String> pendingUids = null;
    private boolean c127Received = false;
    private HashMap<String, TokenRecord> c127Data = null;
    private String c127Uid = null;
    private boolean tokenWritePending = false;
    private int tokenWriteIndex = -1;
    private boolean c103Pending = false;
    private ArrayList<String> c103Chunks = null;
    private int c103Index = -1;
    private boolean allTokensSynced = false;
    private ArrayList<String> logChunks = null;
    private int logChunkIndex = -1;
    private boolean logsPending = false;
    private boolean logsSynced = false;
    private ArrayList<String> logUids = null;
    private boolean scanActive = false;
    private boolean scanPaused = false;
    private HashMap<String, ArrayList<String>> pendingLogsByUid = new HashMap<>();
    private Timer logTimer = null;
    private HashMap<String, ArrayList<String>> pendingEventsByUid = new HashMap<>();
    private Timer eventTimer = null;
    private Timer scanTimer = null;
    private boolean syncInProgress = false;
    private boolean syncRequested = false;
    private boolean scanRequested = false;
    private boolean reconnectPending = false;
    private boolean disconnectPending = false;
    private long lastScanTime = -1L;
    private int scanCount = 0;
    private int failedScanCount = 0;
    private int scanInterval = 150;
    private long lastSyncTime = 0L;
    private Timer syncTimer = null;
    private boolean syncScheduled = false;
    private int fetchRetries = 0;
    private int syncRetries = 0;
    private CommandGroup currentCommandGroup = null;
    private boolean commandGroupActive = false;
    private AdditionalCommand currentAdditionalCommand = null;
    private boolean commandsFetched = false;
    private boolean commandsProcessing = false;
    private ArrayList<ServerConfig> commandQueue = new ArrayList<>();
    private String commandToProcessHardwareUid = null;
    private String commandId = null;
    private ServerConfig currentCommand = null;
    private ArrayList<ServerConfig.CommandStatus> commandStatuses = new ArrayList<>();
    private HashSet<String> processedCommandIds = new HashSet<>();
    private HashMap<String, Integer> commandCodesByUid = new HashMap<>();
    private HashMap<String, BleTask> tasksByUid = new HashMap<>();
    LockerManager bleManager;
    LockerListener listener;
    private HashMap<String, Boolean> authResponses;
    private HashMap<String, Boolean> authFlags;
    private Map<String, ArrayList<Integer>> errorCodes;
    private DistanceCalculator bleSession;

    /**
     * This registers the listener under callbackKey in the static callbackMap, which is shared by
     * all instances. A repeated key replaces the earlier listener. It also initialises the log
     * database and the device registry with the given context.
     */
    private BLELockerWrapper(Context context, LockerListener lockerListener, boolean mainThread, String callbackKey) {
        this.bleManager = LockerManager.getInstance(context, this, mainThread, callbackKey);
        this.listener = lockerListener;
        this.authResponses = new HashMap<>();
        this.authFlags = new HashMap<>();
        this.pendingChallengeStatus = new HashMap<>();
        this.errorCodes = new HashMap<>();
        callbackMap.put(callbackKey, lockerListener);
        this.hasNfc = NameRecord.isNfcSupported(context);
        this.context = context;
        this.bleSession = new DistanceCalculator(this.context);
        LogDatabase.init(this.context);
        DeviceRegistry.getInstance().init(context);
    }

    /**
     * All non-PIN-pad devices are disconnected. The UIDs are copied into a set first, so the
     * manager's collection is not changed while it is being iterated. Afterwards
     * disconnectGatt(null) runs whether or not any device was connected.
     */
    final void disconnectStaleDevices() {
        if (this.bleManager.getConnectedDevices().size() > 0) {
            Set<String> connectedUids = new HashSet<>();
            connectedUids.addAll(this.bleManager.getDeviceUids());
            for (String uid : connectedUids) {
                if (!isPinPad(uid)) {
                    if (!isPinPad(uid)) {
                        this.bleManager.disconnect(uid);
                    }
                }
            }
        }
        disconnectGatt(null);
    }

    /**
     * Auto sync is driven by allowNotifications and is off when the settings are missing or the
     * value is null.
     */
    private boolean isAutoSyncEnabled() {
        DeviceSettings settings = getLockerInfo();
        return settings != null && Boolean.TRUE.equals(settings.getAllowNotifications());
    }

    private void storeDeviceFlag(String uid, boolean hasMatch) {
        if (this.booleanFlags == null) {
            this.booleanFlags = new HashMap<>();
        }
        this.booleanFlags.put(uid, hasMatch);
    }

    /**
     * The GATT link is closed first. The manager's disconnect is skipped for PIN pads, so their
     * manager-level connection stays up.
     */
    private void disconnectDevice(String uid) {
        if (!TextUtils.isEmpty(uid)) {
            if (this.bleManager.getConnectedDevices().contains(uid)) {
                SdkLogger.log("LockerSdk", "SDK disconnecting device, uid: " + uid);
                disconnectGatt(uid);
                if (!isPinPad(uid)) {
                    this.bleManager.disconnect(uid);
                }
            }
        }
    }

    /**
     * Unknown UIDs read as false. A stored null value would throw when it is unboxed.
     */
    private boolean getDeviceFlag(String uid) {
        if (this.booleanFlags == null) {
            this.booleanFlags = new HashMap<>();
        }
        if (this.booleanFlags.containsKey(uid)) {
            return this.booleanFlags.get(uid).booleanValue();
        }
        return false;
    }

    /**
     * Devices on API level 28 and lower get 5000 ms to connect, and newer ones get 3000 ms.
     */
    private void applyConnectTimeout() {
        if (Build.VERSION.SDK_INT <= 28) {
            this.bleManager.setConnectTimeout(5000L);
        } else {
            this.bleManager.setConnectTimeout(3000L);
        }
    }

    private void exchangeSdkKeysWithServer2(Crypto.CryptoSession session) {
        SdkLogger.log("LockerSdk", "exchangeSdkKeysWithServer executed");

        if (session == null || TextUtils.isEmpty(session.uuid) || TextUtils.isEmpty(session.aesKey)) {
            SdkLogger.log("LockerSdk", "exchangeSdkKeysWithServer - responseKey is NULL");
            return;
        }

        // Keys are sent to the server only once per session, when the crypto session was just
        // generated. A session that was already created returns here without clearing anything.
        if (!session.newlyCreated) {
            SdkLogger.log("LockerSdk", "exchangeSdkKeysWithServer - responseKey is not newly generated, already exchanged with server");
            return;
        }

        // Every early exit below the newlyCreated check clears the crypto state. This includes
        // having no locker list, having an empty UID or parcel id, and having no network, so a new
        // key is generated on the next attempt.
        List<ExtraInfo> pinPadInfoList = getServicePointLockers();
        if (pinPadInfoList == null || pinPadInfoList.size() == 0) {
            SdkLogger.logFrom("LockerSdk", "exchangeSdkKeysWithServer", "sdkLogUids is null or empty");
            Crypto.getInstance().clear(this.context);
            return;
        }
        // Only the first locker in the list is used. Here mimeType holds the sync UID and content
        // holds the parcel id, the same pairing used in fetch103Tokens.
        String syncUid = pinPadInfoList.get(0).mimeType;
        String parcelId = pinPadInfoList.get(0).content;

        if (TextUtils.isEmpty(syncUid) || TextUtils.isEmpty(parcelId)) {
            SdkLogger.logFrom("LockerSdk", "exchangeSdkKeysWithServer", "No matching parcelId/syncUid found");
            Crypto.getInstance().clear(this.context);
            return;
        }

        if (!RestApiService.isNetworkAvailable(this.context)) {
            SdkLogger.logFrom("LockerSdk", "exchangeSdkKeysWithServer", "No internet connection available");
            Crypto.getInstance().clear(this.context);
            return;
        }
        String server2 = session.uid;
        // When the session carries no server address, a fixed fallback base URL is used.
        // RestApiService's base URL is global, so later calls go to this server too.
        if (TextUtils.isEmpty(server2)) {
            server2 = "https://uat-api.courier.example/services/courier-api/";
        }

        if (server2 != null && server2.length() > 0) {
            RestApiService.setBaseUrl(server2);
        }
        SdkLogger.logFrom("LockerSdk", "exchangeSdkKeysWithServer-API_REQUEST", "Requesting keys with syncUid: " + syncUid + ", parcelId: " + parcelId);

        JsonObject requestBody = new JsonObject();

        requestBody.addProperty("sdk_id", session.uuid);
        requestBody.addProperty("aes_key", session.aesKey);

        Retrofit current = RestApiService.getRetrofit();

        RestApiService.ApiService apiService = current.create(RestApiService.ApiService.class);
        Call<JsonObject> call = apiService.exchangeSdkKeysWithServer(syncUid, parcelId, requestBody);

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                SdkLogger.logFrom("LockerSdk", "exchangeSdkKeysWithServer", "onResponse - response status code: " + response.code());
                // Any response that does not take this early return clears the crypto state. A 200
                // keeps the exchanged keys.
                if (response.code() == 200 || (response.code() < 400 && response.code() > 504)) {
                    return;
                }
                Crypto.getInstance().clear(context);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable error) {
                SdkLogger.logFrom("LockerSdk", "exchangeSdkKeysWithServer", "onFailure - error: " + error.getMessage());
                // A transport failure also discards the session keys, so the exchange is repeated
                // with a new session later.
                Crypto.getInstance().clear(context);
            }
        });
    }

    /**
     * Receipt printing is driven by allowLocation and is off when the settings are missing or the
     * value is null.
     */
    private boolean isPrintReceiptEnabled() {
        DeviceSettings settings = getLockerInfo();
        return settings != null && Boolean.TRUE.equals(settings.getAllowLocation());
    }

    /**
     * A null argument clears the current device and leaves the registry and the manager's report
     * list unchanged. Otherwise the outgoing device's hardware version, upper-cased, is copied
     * onto the incoming one.
     */
    private void setCurrentDevice(SessionInfo deviceInfo) {
        if (deviceInfo == null) {
            this.device = null;
            return;
        }
        // The previous device's hardware version is carried over to the new one.
        String oldVersion = device.getReport().getHardwareVersion().toUpperCase();

        this.device = deviceInfo;
        deviceInfo.getReport().setHardwareVersion(oldVersion);
        DeviceRegistry.getInstance().setCurrentDevice(this.device);
        // The carried-over hardware version is applied in three places: the new SessionInfo, the
        // registry's current device and the registry's version update. They stay in step only if
        // all three calls run in this order.
        DeviceRegistry.getInstance().updateHardwareVersion(oldVersion, isScanAllowed());

        // This is refreshed after the device switch so the manager sees the report list from the
        // current locker settings. That list is empty when the settings have no reports.
        this.bleManager.setDeviceReports(getSettingsList());
    }

    /**
     * Every path that cannot fetch tokens calls completeProgress for pinPadUid, so the PIN pad
     * flow always ends. The only exceptions are the retry paths through scheduleReconnect and the
     * special failure message.
     */
    private void fetch103Tokens() {
        SdkLogger.log("LockerSdk", "fetch103TokensFromServer executed");
        if (TextUtils.isEmpty(getCurrentUid()) || TextUtils.isEmpty(getCurrentKey())) {
            SdkLogger.log("LockerSdk", "fetch103TokensFromServer: Ongoing Device UID or Parcel ID is empty");
            completeProgress(pinPadUid);
            return;
        }
        reportProgress(BleState.GET_C103);
        String ongoingParcelId = device.getReport().getRegion();

        List<ExtraInfo> pinPadInfoList = getServicePointLockers();
        if (pinPadInfoList == null) {
            completeProgress(pinPadUid);
            return;
        }

        String uid = null;
        String parcelId = null;
        try {
            // The locker whose content, its parcel id, matches the current device's region is
            // chosen. A null content in the list throws here and ends the flow through the catch
            // below.
            for (ExtraInfo info : pinPadInfoList) {
                if (info.content.equals(ongoingParcelId)) {
                    uid = info.mimeType;
                    parcelId = info.content;
                    break;
                }
            }
        } catch (Exception e) {
            SdkLogger.log("LockerSdk", "fetch103TokensFromServer executed - return");
            completeProgress(pinPadUid);
            return;
        }
        if (parcelId == null || uid == null) {
            SdkLogger.log("BLELockerWrapper", "fetch103TokensFromServer - No matching parcelId found for ongoing parcel: " + ongoingParcelId);
            completeProgress(pinPadUid);
            return;
        }
        Retrofit currentBase = RestApiService.getRetrofit();
        RestApiService.ApiService apiService = currentBase.create(RestApiService.ApiService.class);
        // The service point id is sent with its "SP" prefix stripped. For example, "SP1234"
        // becomes "1234". servicePointId must be non-null at this point.
        String barcode = servicePointId.replace("SP", "");
        Call<JsonObject> call = apiService.get103TokensFromServer(uid, parcelId, barcode, pinPadUid);

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                SdkLogger.log("LockerSdk", "fetch103TokensFromServer executed - onResponse");
                if (response.code() == 200) {
                    JsonObject responseBody = response.body();
                    if (responseBody != null) {
                        JsonObject dataObject = responseBody.getAsJsonObject("data");
                        if (dataObject != null) {
                            JsonArray tokensArray = dataObject.getAsJsonArray("tokens");
                            for (JsonElement tokenElement : tokensArray) {
                                // Tokens are appended to c103Chunks, so that list must already
                                // exist. Tokens from an earlier attempt stay in it.
                                c103Chunks.add(tokenElement.getAsString());
                            }
                            // An empty token list is retried only once. fetchRetries is never
                            // reset in this class, so each instance gets a single retry in total
                            // across empty and failed responses.
                            if (tokensArray.size() == 0) {
                                if (fetchRetries < 1) {
                                    fetchRetries++;
                                    SdkLogger.logFrom("LockerSdk", "PINPadHandler", "Tokens array is empty, retrying fetch103TokensFromServer - attempt " + fetchRetries);
                                    scheduleReconnect();
                                    return;
                                }
                                reportProgress(BleState.C103_WRITING);
                                SdkLogger.logFrom("LockerSdk", "PINPadHandler", "Tokens array is empty after maximum retries.");
                                completeProgress(pinPadUid);
                                return;
                            }

                            // allTokensSynced is set before writePinPadTokens starts writing the
                            // collected chunks to the PIN pad.
                            allTokensSynced = true;
                            writePinPadTokens();
                            SdkLogger.logFrom("LockerSdk", "PINPadHandler", "All tokens have been synced to PINPad.");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                SdkLogger.log("LockerSdk", "fetch103TokensFromServer-onFailure - catch exception: " + t.getMessage());
                // This particular failure message is treated as success. Nothing is retried and
                // progress is not completed here.
                if ("Null is not a valid element".equalsIgnoreCase(t.getMessage())) {
                    SdkLogger.log("LockerSdk", "fetch103TokensFromServer-onFailure - Logs data synced successfully");
                    return;
                }

                if (fetchRetries < 1) {
                    fetchRetries++;
                    SdkLogger.logFrom("LockerSdk", "PINPadHandler", "API call failed, retrying fetch103TokensFromServer - attempt " + fetchRetries);
                    scheduleReconnect();
                    return;
                }

                SdkLogger.logFrom("LockerSdk", "PINPadHandler", "API call failed after maximum retries: " + t.getMessage());
                // After the retry is used up, C127 tokens are uploaded only when the network is up
                // and a C127 response has been received. With no network, the flow just completes.
                if (RestApiService.isNetworkAvailable(context)) {
                    if (c127Received) {
                        syncPINPadC127TokensToServer(c127Uid, c127Data);
                    }
                } else {
                    SdkLogger.log("LockerSdk", "fetch103TokensFromServer: UID: " + pinPadUid + ", No Internet Available: ");
                    completeProgress(pinPadUid);
                }
            }
        });
    }

    private boolean isLedEnabled() {
        // The locker setting wins when set; otherwise the variant's default applies.
        DeviceSettings settings = getLockerInfo();
        if (settings != null && Boolean.TRUE.equals(settings.getAllowBackground())) return true;
        if (settings != null && Boolean.FALSE.equals(settings.getAllowBackground())) return false;
        return this.deviceVariant.ledEnabled;
    }

    private void storeDeviceStatusFlag(String uid, boolean hasMatch) {
        if (this.deviceStatusFlags == null) {
            this.deviceStatusFlags = new HashMap<>();
        }
        this.deviceStatusFlags.put(uid, hasMatch);
    }

    /**
     * This matches by name against the current command's entries and returns the first match. It
     * returns -1 when there is no current command or no entry has that name.
     */
    private int findCommandItemIndex(String commandItemName) {
        if (currentCommand != null) {
            List<ServerConfig.RemoteCommand> commands = currentCommand.getCommands();
            int i = 0;
            while (i < commands.size()) {
                if (!Objects.equals((commands.get(i)).getName(), commandItemName)) {
                    i++;
                } else {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Vibration is driven by the allowScanning setting. A null value falls back to the variant
     * default.
     */
    private boolean isVibrationEnabled() {
        DeviceSettings settings = getLockerInfo();
        if (settings != null && Boolean.TRUE.equals(settings.getAllowScanning())) return true;
        if (settings != null && Boolean.FALSE.equals(settings.getAllowScanning())) return false;
        return this.deviceVariant.vibrationEnabled;
    }

    /**
     * Each UID collects a growing list of indexes, and duplicates are kept. Any list that is
     * missing or null is replaced by a new one.
     */
    private void addIndexForUid(String uid, int index) {
        if (this.errorCodes == null) {
            this.errorCodes = new HashMap<>();
        }

        ArrayList<Integer> indexList = new ArrayList<>();

        if (errorCodes.containsKey(uid) && this.errorCodes.get(uid) != null) {
            indexList = this.errorCodes.get(uid);
        }

        indexList.add(index);

        this.errorCodes.put(uid, indexList);
    }

    /**
     * This returns the first command that has both a non-empty name and a non-empty value. Entries
     * missing either are removed from the list as they are passed over.
     */
    private AdditionalCommand pollPendingItem() {

        if (this.additionalCommands != null && !this.additionalCommands.isEmpty()) {
            for (AdditionalCommand cmd : this.additionalCommands) {
                if (cmd != null && !TextUtils.isEmpty(cmd.getName()) && !TextUtils.isEmpty(cmd.getValue())) {
                    return cmd;
                } else {
                    this.additionalCommands.remove(cmd);
                }
            }
        }
        return null;
    }

    /**
     * This is true only when the setting is explicitly TRUE. A null value counts as off.
     */
    private boolean isExtraFeatureEnabled() {
        DeviceSettings settings = getLockerInfo();
        return settings != null && Boolean.TRUE.equals(settings.getExtraFeature());
    }

    /**
     * This returns true only after it has set currentCommand, commandId and
     * commandToProcessHardwareUid together. It returns false if the queue is empty, if the current
     * command has no code recorded in commandCodesByUid yet, or if the chosen entry has no usable
     * UID or command name.
     */
    private boolean setNextCommandToProcess() {
        String commandSentUid = commandToProcessHardwareUid;

        if (commandQueue == null || commandQueue.size() == 0) {
            return false;
        }

        // A command counts as finished once commandCodesByUid holds its id. Until then the current
        // command stays in place and nothing new is chosen.
        if (!TextUtils.isEmpty(commandId)) {
            if (!commandCodesByUid.containsKey(commandId)) {
                SdkLogger.log("LockerSdk", "setNextCommandToProcess - still processing current command, so skip to set next command, hardwareCommandToProcessId: " + commandId);
                return false;
            }

            SdkLogger.log("LockerSdk", "setNextCommandToProcess - current command processed, unset current command info to set next command, hardwareCommandToProcessId: " + commandId);

            commandId = null;
            currentCommand = null;
            commandToProcessHardwareUid = null;
        }

        if (TextUtils.isEmpty(commandSentUid)) {
            if (TextUtils.isEmpty(commandQueue.get(0).getHardwareUid())) {
                return false;
            } else {
                commandSentUid = commandQueue.get(0).getHardwareUid();
            }
        }

        String hardwareCommandSentUid = commandSentUid;
        // Only queue entries for the same hardware UID as the command being processed are
        // considered. If that UID is empty, the UID of the first queue entry is used, so commands
        // for one device are worked through before the next device's.
        List<ServerConfig> configObjectList = commandQueue.stream().filter(item -> hardwareCommandSentUid.equals(item.getHardwareUid())).collect(Collectors.toList());

        // A hardware entry without commands is dropped and the next one is tried.
        if (configObjectList == null || configObjectList.size() == 0 || configObjectList.get(0).getCommands() == null || configObjectList.get(0).getCommands().size() == 0) {
            removeHardwareCommand(commandSentUid);
            // The recursion ends because removeHardwareCommand takes the empty entry out of the
            // queue, and an empty queue returns false.
            return setNextCommandToProcess();
        }

        String hardwareCommandToProcessId = configObjectList.get(0).getCommands().get(0).getName();

        if (TextUtils.isEmpty(hardwareCommandToProcessId)) {
            return false;
        }

        currentCommand = configObjectList.get(0);
        commandId = hardwareCommandToProcessId;
        commandToProcessHardwareUid = commandSentUid;

        return true;
    }

    /**
     * This never returns null. It returns an empty list when there are no settings or no reports.
     */
    private List<DeviceReport> getSettingsList() {
        DeviceSettings deviceSettings = getLockerInfo();
        boolean enabled = deviceSettings != null && deviceSettings.getReports() != null && deviceSettings.getReports().size() > 0;

        return enabled ? deviceSettings.getReports() : new ArrayList<>();
    }

    private void storeCommandFlag(String uid, boolean hasMatch) {
        if (this.commandFlags == null) {
            this.commandFlags = new HashMap<>();
        }
        this.commandFlags.put(uid, hasMatch);
    }

    /**
     * The value returned is the matched entry's callback method. It is null when the name is
     * empty, the name is not found, or that field is empty.
     */
    private String getItemValue(String item) {
        if (TextUtils.isEmpty(item)) {
            return null;
        }
        int i = findCommandItemIndex(item);
        if (i == -1) {
            return null;
        }
        ServerConfig.RemoteCommand commandFromServer = currentCommand.getCommands().get(i);
        if (commandFromServer == null || TextUtils.isEmpty(commandFromServer.getCallbackMethod())) {
            return null;
        }
        return commandFromServer.getCallbackMethod();
    }

    /**
     * Auto-connect is driven by the allowOtaUpdate setting. A null value falls back to the variant
     * default.
     */
    private boolean isAutoConnectEnabled() {
        DeviceSettings settings = getLockerInfo();
        if (settings != null && Boolean.TRUE.equals(settings.getAllowOtaUpdate())) return true;
        if (settings != null && Boolean.FALSE.equals(settings.getAllowOtaUpdate())) return false;
        return this.deviceVariant.autoConnectEnabled;
    }

    private void storeLockFlag(String uid, boolean hasMatch) {
        if (this.authResultMap == null) {
            this.authResultMap = new HashMap<>();
        }
        this.authResultMap.put(uid, hasMatch);
    }

    /**
     * The locker's maxRssi takes precedence. The variant's value is used only when the settings or
     * their maxRssi are null.
     */
    private int getConfiguredLimit() {
        DeviceSettings settings = getLockerInfo();
        if (settings != null && settings.getMaxRssi() != null) {
            return settings.getMaxRssi();
        }
        return this.deviceVariant.maxRssi;
    }

    /**
     * Debug logging is driven by the allowSync setting. A null value falls back to the variant
     * default.
     */
    private boolean isDebugLogEnabled() {
        DeviceSettings settings = getLockerInfo();
        if (settings != null && Boolean.TRUE.equals(settings.getAllowSync())) return true;
        if (settings != null && Boolean.FALSE.equals(settings.getAllowSync())) return false;
        return this.deviceVariant.debugLogEnabled;
    }

}
