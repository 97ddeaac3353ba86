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
import app.ble.cache.DeviceRegistry;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import app.devicemodel.ByteUtils;
import devicemodel.PinPadTokenType;
import app.lockdata.AuthChallenge;
import app.lockdata.LockerSettings;
import app.lockstatus.CommunicationManager;
import location.LocationUtils;
import com.google.gson.Gson;
import java.io.IOException;
import java.util.Comparator;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.Manifest;
import android.content.pm.PackageManager;
import app.lockdata.DataRecord;
import app.lockdata.PieceRequest;
import com.google.gson.JsonParser;
import android.util.Base64;
import com.google.gson.reflect.TypeToken;
import app.devicemodel.DeviceValidator;
import app.devicemodel.SydaTixJsonParser;
import java.util.Arrays;
import android.content.Intent;
import android.content.IntentFilter;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import app.lockstatus.CodeLabelList;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.zip.GZIPInputStream;
import bleevents.BleWriter;
import app.ble.cache.ActionKey;
import app.ble.cache.ConnectionState;

/**
 * One shared instance per process, built through getInstance. The constructor hands this object to
 * LockerManager as its callback, so BLE events from the manager arrive through the overridden
 * methods further down. Most state lives in plain fields with no synchronization; the per-UID
 * ReentrantLock in authenticate is the only guard against overlapping work.
 */
public class BLELockerWrapper implements LockerCallback, BleListener {

    interface CompletionCallback {
        void onSuccess();

        void onFailure();
    }
    /**
     * Process-wide singleton. It holds an Android Context, which is why the static-field lint
     * warning is suppressed. It is created only once, so the context and flags passed to later
     * getInstance calls are not used.
     */
    @SuppressLint("StaticFieldLeak")
    private static BLELockerWrapper instance;
    /**
     * Every listener handed to getInstance, keyed by the caller's key. Only the first listener is
     * copied into the listener field, and only that one receives the callbacks made by this class.
     */
    private static HashMap<String, LockerListener> callbackMap = new HashMap<>();
    private static String savedUid = "";
    private static String savedToken = "";
    /**
     * UID of the pin pad, read from pinpad.uid by setPinPadData. getDeviceTypeForUid compares
     * against it without regard to case to tell the pin pad apart from a locker. Because it is
     * static, it outlives any single session.
     */
    public static String pinPadUid = null;
    private List<CommandGroup> commandGroups;
    /**
     * Commands taken from the report of the session passed to connect. writeAdditionalCommands
     * writes them one at a time and removes each one once the manager accepts its write.
     */
    private List<AdditionalCommand> additionalCommands;
    /**
     * Session parsed from the latest connect, openCompartment or pin pad input. getCurrentUid,
     * getCurrentKey, getCurrentLockerCode, getLockerInfo and the auth maps all read from it. While
     * it is null, most of these getters return null.
     */
    private SessionInfo device;
    String lockerUid;
    String lockerKey;
    boolean initialized;
    private Context context = null;
    /**
     * Both fields are replaced by selectVariant on each connect or open. The variant supplies
     * default values for every setting that the session leaves unset.
     */
    private DeviceType deviceType = DeviceType.SydaTix;
    private DeviceVariant deviceVariant = DeviceVariant.VARIANT_SYDATIX; // default to SydaTix
    private final Map<String, ReentrantLock> timeoutDetected = new ConcurrentHashMap<>();
    /**
     * Collects the plain and encrypted records of the current session. readHardwareData builds
     * payloads from it, and clearHardwareData resets it and stamps it with the current UID.
     */
    private PayloadBuilder sessionData = new PayloadBuilder();
    /**
     * Per-UID flag set by connectAndOpenCompartment and read with getDeviceFlag. Once the
     * connection comes up, onConnectionStatusChanged or connect sees it, clears it and opens the
     * compartment with the deferred session.
     */
    private HashMap<String, Boolean> booleanFlags = new HashMap<>();
    /**
     * Per-UID flag meaning an open-compartment request is under way. storeLockFlag writes it and
     * isPieceSynced reads it. While it is true, openCompartment refuses a second open with -6, and
     * the firmware and additional-command writers skip that UID.
     */
    HashMap<String, Boolean> authResultMap = new HashMap<>();

    //</editor-fold>
    boolean authFailed = false;
    /**
     * Other lockers of the service point, built by parseAndAddLocker from the sync response.
     * containsParcel tests membership. onConnectionStatusChanged authenticates these lockers with
     * their own challenges, and onAuthenticationStatusChanged writes each one's token once it is
     * authenticated.
     */
    List<SectionInfo> secondaryLockers = new ArrayList<>();
    private HashMap<String, Boolean> connectionFlags = new HashMap<>();
    /**
     * Holds the session's locale value when the open-compartment delay runs out. It is then passed
     * as the token to sendOpenToken one second later.
     */
    private String lastError = "";
    /**
     * Read by the connection and authentication handlers. While it is true, the service point sync
     * is skipped on connect, and authentication goes straight to the open-compartment timer; the
     * flag is cleared at that point.
     */
    private boolean busy2 = false;
    /**
     * Per-UID count of open-token retries after a compartment reports state 0. incrementAttempt
     * raises it, and onCompartmentStateChanged stops retrying once the count reaches 3.
     */
    private HashMap<String, Integer> retryCounts = new HashMap<>();
    /**
     * Per-UID flag set true once an open token has been sent (after the initial delay in
     * onRequestTimeout) and cleared when the compartment's final state goes to the listener.
     * isSyncFlagSet reads it to decide whether a state 0 earns a retry.
     */
    private Map<String, Boolean> commandFlags = new HashMap<>();
    /**
     * Index of the next report command to write. writeNextCommand reads it and then increments it.
     * onStatusAvailable uses it to compute the progress percentage and to decide when the last
     * command is written.
     */
    private int retryCount = 0;
    private boolean additionalPending = false; // indicates if any additional commands are pending
    /**
     * Service point ID of the current connection. disconnectPreviousConnections only tears state
     * down when a different ID arrives. syncWithServer compares it with lastSyncedSpId so the
     * service point sync runs once per ID.
     */
    private String currentConnectionUid = "";
    private final String separator = " : ";
    private final int shortDelay = 100;
    private final int mediumDelay = 1000;
    private final int longDelay = 3000;
    private boolean connecting = true;
    private BleTask connectTask = null;
    private BleTask readTask = null;
    private BleTask writeTask = null;
    /**
     * When true, the current session's UID is treated like any other UID. Status updates are then
     * not passed to the listener, and authentication follows the path used for UIDs outside the
     * session.
     */
    boolean allowUnauthWrite = false;
    /**
     * Main-looper Handler, created lazily, for waiting retries and delayed writes. Each Runnable
     * posted to it is also added to pendingRunnables so that teardown can remove it before it
     * runs.
     */
    Handler handler2 = null;
    private Runnable timeoutRunnable = null;
    private int timeoutMs = 3000;
    /**
     * Set by startOpenCompartmentTimer to true when it is reached for a UID other than the current
     * one. While it is true, a failed locker authentication does not start another open attempt.
     */
    private Boolean ignoreReopen = Boolean.FALSE;
    private String lastMessage = "";
    private double lastDistance = 0.0;
    /**
     * Main-looper Handler that runs the periodic log upload. A null value tells startLogsSync that
     * no upload loop is running. onError also uses it for the delayed notification resubscribe
     * after error -15.
     */
    Handler handler = null;
    /**
     * Delayed retries posted to handler2, plus the resubscribe tasks from onError. They are kept
     * so clearResources and disconnectAll can cancel them. Entries stay in the list after they
     * have run.
     */
    ArrayList<Runnable> pendingRunnables = new ArrayList<>();
    private Runnable clearRunnable = null;
    /**
     * Result of NameRecord.isNfcSupported at construction. When true, startPinPadTokenWriting
     * refuses to start, and onCompartmentStateChanged does not go on to connect the service
     * point's other lockers.
     */
    private boolean hasNfc = false;
    /**
     * Per locker-code flag read by isPinPadFlagSet. When it is true, the public key exchange steps
     * run around authentication: a hardware key read, a server key write, and a server request for
     * keys. onError sets it for key-exchange error codes, and clearUidResults empties it.
     */
    private Map<String, Boolean> deviceStatusFlags = new HashMap<>();
    /**
     * Bluetooth adapter state receiver, registered at most once by registerStateReceiver.
     */
    private BroadcastReceiver bluetoothReceiver = null;
    private BroadcastReceiver locationReceiver = null;
    /**
     * While true, connect, openCompartment, connectWithSpId, disconnect, disconnectAll and
     * restartBluetooth all return at once. startOpenCompartmentTimer sets it before
     * re-authenticating, and it is cleared when the current UID reports a connection again.
     */
    private boolean busy = false;
    /**
     * Set by restartBluetooth, which then won't run again while the flag is true.
     */
    boolean active = false;
    private Map<String, CompletionCallback> completionCallbacks = new HashMap<>();
    /**
     * Cleared when a compartment state arrives. The delayed error report in onError is only sent
     * if this is still true when the 2 s delay ends.
     */
    private boolean commandPending = false;
    /**
     * Last hardware-key error code (4 to 13) seen in onError; it starts at 5. This code is what
     * the listener receives when the server keys can't be fetched offline, or when auto connect is
     * off after the server key is read.
     */
    int lastErrorCode = 5;
    private String lockerId = null;
    /**
     * Service point ID carrying an SP prefix. fetch103Tokens strips the prefix to build the
     * barcode it sends to the server.
     */
    private String servicePointId = null;
    /**
     * Pin pad auth pairs keyed as "challenge : response" and valued true once tried.
     * authenticatePINPad sends the first false entry. refreshPendingChallengeStatus rebuilds the
     * map from parsed type 109 tokens.
     */
    private HashMap<String, Boolean> pendingChallengeStatus = null;
    private ArrayList<String> pendingUids = null;
    /**
     * Set by onC127TokenAvailable together with c127Data and c127Uid. This lets the last C127 data
     * be sent to the server again later, during the C102 sync or after a C103 fetch fails.
     */
    private boolean c127Received = false;
    private HashMap<String, CodeLabelList> c127Data;
    private String c127Uid = null;
    private boolean tokenWritePending = false;
    private int tokenWriteIndex = -1;
    private boolean c103Pending = false;
    /**
     * C103 tokens fetched for the pin pad, the index of the next one to write, and whether the
     * C103 stage is active. While allTokensSynced is true, writePinPadTokens hands control to
     * writePinPadC103Tokens.
     */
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
    /**
     * Retries of fetch103Tokens after an empty answer or a failure. At most one retry happens per
     * run, and completeProgress resets the counter.
     */
    private int fetchRetries = 0;
    private int syncRetries = 0;
    private CommandGroup currentCommandGroup = null;
    private boolean commandGroupActive = false;
    private AdditionalCommand currentAdditionalCommand = null;
    private boolean commandsFetched = false;
    private boolean commandsProcessing = false;
    /**
     * Server hardware commands still to run, each entry a ServerConfig for one hardware UID.
     * Entries are sorted by retry count and each command list by priority. Commands and entries
     * are removed as they finish.
     */
    private ArrayList<ServerConfig> commandQueue = new ArrayList<>();
    /**
     * The hardware UID, command name and ServerConfig being processed. setNextCommandToProcess
     * sets all three together, and moving to the next command clears them together.
     */
    private String commandToProcessHardwareUid = null;
    private String commandId = null;
    private ServerConfig currentCommand = null;
    private ArrayList<ServerConfig.ErrorType> commandStatuses = new ArrayList<>();
    private HashSet<String> processedCommandIds = new HashSet<>();
    /**
     * moveToNextHardwareCommand records the command ID of the last finished command for each
     * hardware UID here. The map is cleared when connect or openCompartment stops a sync.
     */
    private HashMap<String, Integer> commandCodesByUid = new HashMap<>();
    private HashMap<String, BleTask> tasksByUid = new HashMap<>();
    /**
     * Bluetooth LE layer that owns connections, UID sets, queues and timeouts. This wrapper reads
     * and changes the manager's UID collections directly instead of going through dedicated
     * methods.
     */
    LockerManager bleManager;
    /**
     * Listener passed to the first getInstance call. All app-facing callbacks in this class go to
     * it.
     */
    LockerListener listener;
    /**
     * Locker auth entries keyed as "challenge : response : region" and valued true once tried.
     * authenticate takes the first untried entry. clearFlagForPair marks one untried again after
     * the hardware rejects it, so it can be sent once more.
     */
    private HashMap<String, Boolean> authResponses;
    /**
     * Auth pairs of the secondary locker being connected, keyed as "challenge : response".
     * refreshChallengeFlags rebuilds the map and authenticateSecondaryLockers uses it.
     */
    private HashMap<String, Boolean> authFlags;
    /**
     * Per-UID list of error markers. A list holding -15 means the notification resubscribe for
     * that UID has already been tried once, so the next -15 disconnects instead.
     */
    private Map<String, ArrayList<Integer>> errorCodes;
    /**
     * Source of the device location used by the wrong-service-point check. postToMainThread asks
     * it to recalculate on the main looper before the check reads it.
     */
    private DistanceCalculator bleSession;
    //<editor-fold desc="Variables">
    private static String firstToken = "";
    // Track locks for each MAC address
    private final Map<String, ReentrantLock> uidLocks = new ConcurrentHashMap<>();
    private int maxRetries;
    /**
     * Timer for COMMAND_EXECUTION_INITIAL_DELAY. When it fires, onRequestTimeout sends the open
     * token. A new timer is created on each start, and cancelPrimaryTimer cancels the current one.
     */
    private BleWriter countDownTimer;
    /**
     * UID to open once the server public key has been written. onServerPublicKeyWritten uses it
     * once and then empties it.
     */
    String lastUid;
    /**
     * Per secondary-locker flag. It is set false when the locker is parsed and true once its token
     * has been written after authentication. While it is true, a reconnect of that locker does not
     * authenticate it again.
     */
    private HashMap<String, Boolean> autoOpenFlags = new HashMap<>();
    /**
     * Command groups to write as firmware tokens: one group per hardware name, with tags holding
     * the tokens and steps holding the auth challenges. Items are used from the front and removed
     * as they are sent.
     */
    private List<CommandGroup> firmwareTokens;
    /**
     * Self-rescheduling log upload task and its period in milliseconds. Both are set together by
     * startLogsSync.
     */
    private Runnable logsSyncRunnable;
    private int logsSyncIntervalMs;
    /**
     * Service point ID for which syncWithServer last ran. A matching ID skips the sync.
     */
    private String lastSyncedSpId;
    private Map<String, ActionCallback> callbacks = new HashMap<>();

    /**
     * Service point ID (sp_id) from the pin pad data. It is sent with the C102 tokens and must be
     * present for isTokensFetched to be true.
     */
    private String lockerSerial;
    /**
     * C127 and C101 tokens parsed from the pin pad data. errorList, despite its name, holds the
     * type 120 tokens.
     */
    private ArrayList<String> hardwareC127Tokens;

    private ArrayList<String> hardwareC101Tokens;
    private ArrayList<String> errorList;
    /**
     * Firmware group being written and whether that flow is running. isFirmwareTokenChanged and
     * the status handlers read both to choose between firmware, additional commands and open
     * requests.
     */
    private CommandGroup currentFirmwareToken;
    private boolean firmwareInProgress;
    /**
     * Gate for the server hardware-command flow. Most steps of that flow return at once when it is
     * false. connect, connectWithSpId and openCompartment stop the flow by clearing it.
     */
    private boolean isHardwareDataSyncInProgress;
    /**
     * Executed hardware commands, each with the UID in its label, the command ID in its index and
     * a start time. The block-time checks read this log to skip a command that ran too recently.
     */
    private ArrayList<ServerConfig.ScheduleStep> commandExecutionLog;
    /**
     * Hardware UIDs already asked for commands in the current sync, so each UID is requested only
     * once.
     */
    private HashSet<String> syncedUids;
    /**
     * Execution timeout timers per command, cancelled when the command finishes or times out.
     */
    private HashMap<String, BleWriter> commandHandlers;
    private HashMap<String, Boolean> statusFlags;
    private HashMap<String, Boolean> resultFlags;

    /**
     * Last pin pad step (1 to 9) and its percentage. reportProgress only moves them forward, and
     * completeProgress sets them to 100.
     */
    private int lastProgressStep;
    private double progress;
    /**
     * Token found for the current UID during the service point sync. It is written once, after the
     * locker reports that it opened, and then cleared.
     */
    private static String clockSyncToken = "";
    String activeUserId;
    /**
     * Result of the single C120 write. Once it is true, the next writePinPadTokens call moves on
     * to the C102 sync.
     */
    private boolean isHardwareC120TokenExecuted;
    private Timer connectTimer;
    /**
     * Result of the single C127 write. Once true, writePinPadC127Tokens writes nothing more until
     * it is reset.
     */
    private boolean hasError;
    private Timer reconnectTimer;
    /**
     * When true, the pin pad writing and sync steps return early. initPinPadResources and
     * stopWritingTimers reset it.
     */
    private boolean cancelled;
    /**
     * True when the parsed pin pad data has an sp_id, a pin pad UID, challenges and C120 tokens.
     * Without it, the delayed start in startPinPadTokenWriting stops before writing.
     */
    private boolean isTokensFetched;
    /**
     * True from the start of a pin pad run until it completes. startPinPadTokenWriting refuses
     * another start while it is set.
     */
    private boolean disconnecting;
    /**
     * True once the pin pad run has completed. startPinPadTokenWriting then does nothing until
     * teardown resets it.
     */
    private boolean dataReceived;
    private boolean forceDisconnect;
    /**
     * Time of the last pin pad step, refreshed by each writing and sync method.
     */
    private long lastActivityMs;
    private Timer inactivityTimer;
    private Timer pinPadTimer;
    HashMap<String, Boolean> uidStates = new HashMap<>();
    private BleWriter bluetoothWriter;
    /**
     * While true, encrypted tokens from the pin pad are stored as C127 tokens instead of C102
     * tokens.
     */
    private boolean c127InProgress;
    /**
     * True when the pin pad data has C101 tokens. Only then does progress reach the listener
     * through onAccessDenied.
     */
    private boolean connectionLost;
    /**
     * Encrypted pin pad tokens collected per UID while C127 collection is off.
     * syncPINPadC102TokensToServer sends them.
     */
    private HashMap<String, ArrayList<String>> c102Tokens = new HashMap<>();

    /**
     * Raw session string from the last connect or open. It is reused later to open the
     * compartment, write pin pad tokens and start firmware token writing.
     */
    String deferredUid;
    /**
     * Additional command being written and whether its reply has arrived. onTokenAvailable stores
     * the next encrypted record in a special form when additionalSent is true.
     */
    private AdditionalCommand additionalCommand;
    private boolean additionalSent;
    private BleWriter secondaryTimer;
    /**
     * Log tag used by most log calls in this class.
     */
    private static final String TAG = "Sydatix";
    String lastResponse;
    HashMap<String, Boolean> uidFlags = new HashMap<>();
    List<SectionInfo> sections = new ArrayList<>();
    /**
     * Connectivity receiver that starts log upload when a network returns and stops it when the
     * network is lost.
     */
    private BroadcastReceiver bondReceiver;
    private HashMap<String, Boolean> uidStatus;
    private DistanceCalculator distanceCalculator;
    private boolean sessionOpen;
    private long lastWriteTimestamp;
    private HashMap<String, Integer> countsByUid;

    /**
     * Index of the next C101 token to write to the pin pad.
     */
    private int lastExecutedC101TokenIndex;

    private boolean c101Pending;

    private boolean connectionInitiated;

    private boolean pinPadC120Synced;
    /**
     * Encrypted pin pad tokens collected per UID while C127 collection is on.
     */
    private HashMap<String, ArrayList<String>> c127Tokens = new HashMap<>();
    private int attemptCount;
    private static String RECIEVED_SERVERPUBLICKEY = "";
    /**
     * Session whose report supplies the keys for the hardware key request and the locale for
     * open-token retries.
     */
    private SessionInfo currentDevice;
    /**
     * While non-null, stopSyncHardwareData refuses to stop and reports 710 to the listener.
     */
    String ongoingShipmentUid;
    /**
     * While true (and no resync is running), onError passes the error straight to the listener;
     * error 2 also ends the connect and disconnects.
     */
    boolean connectInProgress;
    private HashMap<String, Integer> retryMap = new HashMap<>();
    private String concatenatedHexString = "";
    private BleWriter tokenExpirationTimer;
    boolean connectAdditionalLockers;
    private Runnable hardwareSyncRunnable;
    private BroadcastReceiver bleStateReceiver;
    /**
     * While true, connection events trigger requestHardwareCommands instead of listener callbacks,
     * and most errors are not reported.
     */
    private boolean isResyncInProgress;
    private ArrayList<ServerConfig> serverConfigs;
    private String syncParcelId;
    private String syncUid;
    private ServerConfig currentServerConfig;
    private ArrayList<ServerConfig.ScheduleStep> scheduleSteps;
    private HashSet<String> sdkLogUidSet;
    /**
     * Execution timeout timers started by scheduleCommandTimeout, one per command name.
     */
    private HashMap<String, Integer> willBeInitiatedCauseBle;
    private HashMap<String, BleWriter> findDeviceTimerBleManagerMap;
    private HashMap<String, Boolean> deviceInitializationStatus;
    private static final String CLASS_NAME = "BLELockerWrapper";
    private boolean isSkip = false;
    boolean batchComplete;
    String lastValue;
    private HashMap<String, Boolean> lockStates;

    /**
     * Runs once, through getInstance. Registers this object as LockerManager's callback, stores
     * the listener under callbackKey, notes NFC support, and opens the log database and device
     * registry with the given context.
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
        DeviceRegistry.getInstance().open(context);
    }

    /**
     * Drops each non-pin-pad link the manager tracks, then closes any system GATT connection left
     * in the registry; a null address there means all of them.
     */
    final void disconnectStaleDevices() {
        if (this.bleManager.getConnectedDevices().size() > 0) {
            Set<String> connectedUids = new HashSet<>();
            // Copied into a new set before looping, so disconnecting inside the loop cannot
            // disturb the iteration over the manager's own collection.
            connectedUids.addAll(this.bleManager.getDeviceUids());
            for (String uid : connectedUids) {
                if (!isPinPad(uid)) {
                    if (!isPinPad(uid)) {
                        this.bleManager.disconnect(uid);
                    }
                }
            }
        }
        // Runs even when nothing was tracked, so GATT handles still held in the registry are
        // closed too.
        disconnectGatt(null);
    }

    /**
     * True only when the session settings explicitly allow notifications. There is no fallback to
     * a variant default; missing settings give false.
     */
    private boolean isAutoSyncEnabled() {
        DeviceSettings settings = getLockerInfo();
        return settings != null && Boolean.TRUE.equals(settings.getAllowNotifications());
    }

    /**
     * Creates the map lazily and stores the flag read later by getDeviceFlag.
     */
    private void storeDeviceFlag(String uid, boolean hasMatch) {
        if (this.booleanFlags == null) {
            this.booleanFlags = new HashMap<>();
        }
        this.booleanFlags.put(uid, hasMatch);
    }

    /**
     * Closes the GATT handle first, then asks the manager to disconnect unless the UID is the pin
     * pad. An empty UID, or one not in the connected set, is ignored.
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
     * UIDs with no stored flag read as false, and the map is created if needed.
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
     * Android 9 (API 28) and older get a 5000 ms connect timeout; newer versions get 3000 ms.
     */
    private void applyConnectTimeout() {
        if (Build.VERSION.SDK_INT <= 28) {
            this.bleManager.setConnectTimeout(5000L);
        } else {
            this.bleManager.setConnectTimeout(3000L);
        }
    }

    /**
     * Sends a newly created SDK key (uuid plus AES key) to the server for the first service point
     * attachment. A missing attachment, missing IDs, no network or a failed call clears the stored
     * key info through Crypto.
     */
    private void exchangeSdkKeysWithServer2(Crypto.KeyInfo session) {
        SdkLogger.log("LockerSdk", "exchangeSdkKeysWithServer executed");

        if (session == null || TextUtils.isEmpty(session.uuid) || TextUtils.isEmpty(session.aesKey)) {
            SdkLogger.log("LockerSdk", "exchangeSdkKeysWithServer - responseKey is NULL");
            return;
        }

        // Keys that already existed were exchanged earlier, so nothing is sent again.
        if (!session.newlyCreated) {
            SdkLogger.log("LockerSdk", "exchangeSdkKeysWithServer - responseKey is not newly generated, already exchanged with server");
            return;
        }

        List<ExtraInfo> pinPadInfoList = getServicePointLockers();
        if (pinPadInfoList == null || pinPadInfoList.size() == 0) {
            SdkLogger.logFrom("LockerSdk", "exchangeSdkKeysWithServer", "sdkLogUids is null or empty");
            Crypto.getInstance().clear(this.context);
            return;
        }
        // The first attachment supplies the sync UID (mimeType) and the parcel ID (content) used
        // as request path values.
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
        // The key info's uid, when present, becomes the API base URL; otherwise a fixed default
        // base is used.
        String server2 = session.uid;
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
                // A 200 response keeps the key info; other response codes clear it.
                if (response.code() == 200 || (response.code() < 400 && response.code() > 504)) {
                    return;
                }
                Crypto.getInstance().clear(context);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable error) {
                SdkLogger.logFrom("LockerSdk", "exchangeSdkKeysWithServer", "onFailure - error: " + error.getMessage());
                Crypto.getInstance().clear(context);
            }
        });
    }

    /**
     * True only when allowLocation is explicitly true. It decides whether a secondary locker that
     * is not a listed compartment is disconnected after its token arrives.
     */
    private boolean isPrintReceiptEnabled() {
        DeviceSettings settings = getLockerInfo();
        return settings != null && Boolean.TRUE.equals(settings.getAllowLocation());
    }

    /**
     * Makes deviceInfo the session and carries over the previous session's uppercased UID. Passing
     * null only clears the session.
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
        DeviceRegistry.getInstance().setConfig(this.device);
        // isScanAllowed already reads the new session's settings, because device was replaced just
        // above.
        DeviceRegistry.getInstance().setEnabled(oldVersion, isScanAllowed());

        // Gives the manager the compartment reports of the new session.
        this.bleManager.setDeviceReports(getSettingsList());
    }

    /**
     * Asks the server for the pin pad's C103 tokens for the ongoing parcel. Returned tokens go
     * into c103Chunks and writing starts. An empty answer or a failure is retried once after 3 s,
     * and most early exits end the pin pad run with completeProgress.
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
            // The attachment whose content equals the session region supplies the sync UID and
            // parcel ID.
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
        // The server takes the service point ID without its SP prefix.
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
                                // Tokens are appended, not replaced, so a retry adds to whatever
                                // the list already holds.
                                c103Chunks.add(tokenElement.getAsString());
                            }
                            if (tokensArray.size() == 0) {
                                // One retry: the first empty answer schedules another fetch in 3
                                // s; the second empty answer ends the run.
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

                            // Switches writePinPadTokens over to the C103 branch before writing
                            // starts.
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
                // This failure message is treated as success and is neither retried nor reported.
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
                // After the retry, a network connection leads to sending the last C127 data again;
                // without a network the run is ended.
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

    /**
     * Decides the logs flag of sessionData in connect and openCompartment.
     */
    private boolean isLedEnabled() {
        // The locker setting wins when set; otherwise the variant's default applies.
        DeviceSettings settings = getLockerInfo();
        if (settings != null && Boolean.TRUE.equals(settings.getAllowBackground())) return true;
        if (settings != null && Boolean.FALSE.equals(settings.getAllowBackground())) return false;
        return this.deviceVariant.verifyHost;
    }

    /**
     * Creates the map lazily; onError calls this to turn on key exchange for a locker code.
     */
    private void storeDeviceStatusFlag(String uid, boolean hasMatch) {
        if (this.deviceStatusFlags == null) {
            this.deviceStatusFlags = new HashMap<>();
        }
        this.deviceStatusFlags.put(uid, hasMatch);
    }

    /**
     * Linear search by name in currentCommand's command list. Returns -1 when there is no current
     * command or no name matches.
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
     * Uses the allowScanning setting when set, else the variant's secure flag. Together with
     * isExtraFeatureEnabled it decides whether checkWrongServicePointStatus runs at all.
     */
    private boolean isVibrationEnabled() {
        DeviceSettings settings = getLockerInfo();
        if (settings != null && Boolean.TRUE.equals(settings.getAllowScanning())) return true;
        if (settings != null && Boolean.FALSE.equals(settings.getAllowScanning())) return false;
        return this.deviceVariant.secure;
    }

    /**
     * Appends a marker to the UID's list, creating the list when the UID has none or a null one.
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
     * Returns the first additional command that has both a command ID and a token, or null when
     * the list is null or empty.
     */
    private AdditionalCommand pollPendingItem() {

        if (this.additionalCommands != null && !this.additionalCommands.isEmpty()) {
            for (AdditionalCommand cmd : this.additionalCommands) {
                if (cmd != null && !TextUtils.isEmpty(cmd.getCommandId()) && !TextUtils.isEmpty(cmd.getToken())) {
                    return cmd;
                } else {
                    this.additionalCommands.remove(cmd);
                }
            }
        }
        return null;
    }

    /**
     * True only when the extra feature setting is explicitly true. It allows status 142 in
     * checkWrongServicePointStatus.
     */
    private boolean isExtraFeatureEnabled() {
        DeviceSettings settings = getLockerInfo();
        return settings != null && Boolean.TRUE.equals(settings.getExtraFeature());
    }

    /**
     * Picks the hardware UID to work on (the current one, or the first queued entry's UID when
     * none is set) and makes the first command of that UID's first entry current. Returns false
     * while the current command hasn't finished, or when the queue is empty or a UID or command
     * name is blank.
     */
    private boolean setNextCommandToProcess() {
        String commandSentUid = commandToProcessHardwareUid;

        if (commandQueue == null || commandQueue.size() == 0) {
            return false;
        }

        // A current command is only released when commandCodesByUid has a key equal to its name.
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

        // With no current UID, the first queued entry's UID is used; a blank one stops here.
        if (TextUtils.isEmpty(commandSentUid)) {
            if (TextUtils.isEmpty(commandQueue.get(0).getHardwareUid())) {
                return false;
            } else {
                commandSentUid = commandQueue.get(0).getHardwareUid();
            }
        }

        String hardwareCommandSentUid = commandSentUid;
        List<ServerConfig> configObjectList = commandQueue.stream().filter(item -> hardwareCommandSentUid.equals(item.getHardwareUid())).collect(Collectors.toList());

        // A hardware entry without commands is dropped and the next one is tried.
        if (configObjectList == null || configObjectList.size() == 0 || configObjectList.get(0).getCommands() == null || configObjectList.get(0).getCommands().size() == 0) {
            removeHardwareCommand(commandSentUid);
            // The next call works on what is left after the empty entry was removed.
            return setNextCommandToProcess();
        }

        // Commands were sorted by ascending priority, so index 0 holds the lowest priority value.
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
     * Compartment reports from the session settings, or an empty list when there are none, so
     * callers can loop without a null check.
     */
    private List<DeviceReport> getSettingsList() {
        DeviceSettings deviceSettings = getLockerInfo();
        boolean enabled = deviceSettings != null && deviceSettings.getReports() != null && deviceSettings.getReports().size() > 0;

        return enabled ? deviceSettings.getReports() : new ArrayList<>();
    }

    /**
     * Creates the map lazily and records whether an open token has been sent for this UID.
     */
    private void storeCommandFlag(String uid, boolean hasMatch) {
        if (this.commandFlags == null) {
            this.commandFlags = new HashMap<>();
        }
        this.commandFlags.put(uid, hasMatch);
    }

    /**
     * Returns the callback method name attached to the named command of currentCommand. Null for a
     * blank name, an unknown command or an empty callback.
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
     * Uses the allowOtaUpdate setting when set, else the variant's compressed flag. After the
     * server key is read, false reports lastErrorCode instead of authenticating.
     */
    private boolean isAutoConnectEnabled() {
        DeviceSettings settings = getLockerInfo();
        if (settings != null && Boolean.TRUE.equals(settings.getAllowOtaUpdate())) return true;
        if (settings != null && Boolean.FALSE.equals(settings.getAllowOtaUpdate())) return false;
        return this.deviceVariant.compressed;
    }

    /**
     * Creates the map lazily and records whether an open request is in progress for this UID.
     */
    private void storeLockFlag(String uid, boolean hasMatch) {
        if (this.authResultMap == null) {
            this.authResultMap = new HashMap<>();
        }
        this.authResultMap.put(uid, hasMatch);
    }

    /**
     * Uses the maxRssi setting when present, else the variant's variantId. computeRetryDelay
     * treats the value as seconds.
     */
    private int getConfiguredLimit() {
        DeviceSettings settings = getLockerInfo();
        if (settings != null && settings.getMaxRssi() != null) {
            return settings.getMaxRssi();
        }
        return this.deviceVariant.variantId;
    }

    /**
     * Uses the allowSync setting when set, else the variant's logging flag. It enables the service
     * point RTC sync in syncWithServer.
     */
    private boolean isDebugLogEnabled() {
        DeviceSettings settings = getLockerInfo();
        if (settings != null && Boolean.TRUE.equals(settings.getAllowSync())) return true;
        if (settings != null && Boolean.FALSE.equals(settings.getAllowSync())) return false;
        return this.deviceVariant.logging;
    }

    /**
     * Per-UID connection outcome callback registered by openCompartmentsFrom.
     * onConnectionStatusChanged calls onSuccess on status 2 and onFailure2 when the link is lost,
     * then removes the entry.
     */
    interface ActionCallback {
        void onSuccess();

        void onFailure2();
    }

    /**
     * Returns the singleton, or null before the first getInstance call with arguments.
     */
    public static BLELockerWrapper getInstance() {
        return instance != null ? instance : null;
    }

    /**
     * Fills the pin pad fields from plain or gzip-plus-Base64 JSON: sp_id, pinpad.uid, and token
     * groups by numeric id (127, 101, 120, 109). It then marks progress as started. Lists are
     * appended to, so the caller resets them first with initPinPadResources.
     */
    private void setPinPadData(String jsonData) {
        try {
            JSONObject obj = null;
            if(!TextUtils.isEmpty(jsonData)) {
                // Valid JSON is used as it is; anything else is taken to be Base64 gzip data and
                // unpacked first.
                if(ByteUtils.isJsonValid(jsonData)) {
                    obj = new JSONObject(jsonData);
                }else{
                    obj = new JSONObject(ByteUtils.gunzipFromBase64(jsonData));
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
                    JSONArray tokens = pinpad.getJSONArray("tokens");
                    if(tokens != null && tokens.length() > 0) {
                        JSONObject token;
                        for(int i=0; i<tokens.length(); i++) {
                            token=(JSONObject)tokens.get(i);
                            if(token != null) {
                                int v = token.optInt("id", -1);
                                // An id with no matching PinPadTokenType gives null, and that
                                // token entry is skipped.
                                PinPadTokenType type = PinPadTokenType.fromId(v);

                                if (type != null) {
                                    switch (type) {
                                        case TYPE_127:
                                            JSONArray tkn127 = token.getJSONArray("token");
                                            if(tkn127 != null && tkn127.length() > 0) {
                                                for (int j = 0; j < tkn127.length(); j++) {
                                                    hardwareC127Tokens.add(tkn127.getString(j));
                                                }
                                                if (!hardwareC127Tokens.isEmpty()) {
                                                    // Only the first C127 token is written later, so it
                                                    // is also kept in the static firstToken.
                                                    firstToken = hardwareC127Tokens.get(0);
                                                } else {
                                                    SdkLogger.log("Sydatix", "Warning: C127Tokens is empty");
                                                }
                                            }
                                            break;
                                        case TYPE_101:
                                            JSONArray tkn101 = token.getJSONArray("tokens");
                                            if(tkn101 != null && tkn101.length() > 0) {
                                                for (int j=0; j<tkn101.length(); j++) {
                                                    JSONObject jsonObject = (JSONObject)tkn101.get(j);
                                                    if(jsonObject.has("token")) {
                                                        // Entries without a token key are skipped.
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
                                            // Type 109 entries become the challenge and response
                                            // pairs used to authenticate the pin pad. Pairs
                                            // already tried in the previous map stay marked as
                                            // tried.
                                            refreshPendingChallengeStatus(challenges);
                                            break;
                                    }
                                }
                            }
                        }
                    }

                }

            }

            // Sets isTokensFetched and the starting progress step based on what was parsed. A JSON
            // or IO error is logged and skips this.
            initPinPadProgress();
        } catch(JSONException | IOException e){
            SdkLogger.logFrom("Sydatix", "setPINPadData - exception convertFromJsonPINPadData catch error", e.getMessage());
        }
    }

    /**
     * Only Wi-Fi or mobile networks count as available; any other active network type reads as
     * offline.
     */
    private boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if(activeNetwork != null && (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI
                || activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE)) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * Uses the allowAdvertising setting when set, else the variant's allowRetry flag. It enables
     * the basic service point sync in syncWithServer.
     */
    private boolean isSyncEnabled() {
        DeviceSettings lockerInfo = getLockerInfo();
        if(lockerInfo != null && Boolean.TRUE.equals(lockerInfo.getAllowAdvertising())) {
            return true;
        } else if(lockerInfo != null && Boolean.FALSE.equals(lockerInfo.getAllowAdvertising())) {
            return false;
        }

        return deviceVariant.allowRetry;
    }

    /**
     * Replaces any earlier callback registered for the same UID.
     */
    private void addCallback(String uid, ActionCallback actionCallback) {
        callbacks.put(uid, actionCallback);
    }

    /**
     * Uses the minRssi setting when present, else the variant's retries.
     * checkWrongServicePointStatus uses the value as its distance threshold in metres.
     */
    private int getMaxAttempts() {
        DeviceSettings lockerInfo = getLockerInfo();
        if(lockerInfo != null && lockerInfo.getMinRssi() != null) {
            return lockerInfo.getMinRssi();
        }
        return deviceVariant.retries;
    }

    private boolean isLocationEnabled(Context context) {
        // from Android 12 (API 31) on, the location state is not checked
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return true;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return LocationUtils.isEnabled(locationManager);
    }

    /**
     * Uses the allowRetry setting when set, else the variant's allowRetry flag. It enables the
     * periodic upload loop and the immediate upload of encrypted locker tokens.
     */
    private boolean isLogsSyncEnabled() {
        DeviceSettings lockerInfo = getLockerInfo();
        if(lockerInfo != null && Boolean.TRUE.equals(lockerInfo.getAllowRetry())) {
            return true;
        } else if(lockerInfo != null && Boolean.FALSE.equals(lockerInfo.getAllowRetry())) {
            return false;
        }
        return deviceVariant.allowRetry;
    }

    /**
     * Sorts each entry's commands in place by ascending priority, so index 0 is picked first.
     */
    private void sortHardwareCommands(List<ServerConfig> deviceList) {
        if(deviceList != null && !deviceList.isEmpty()) {
            for(ServerConfig sd: deviceList) {
                if(sd.getCommands() != null && !sd.getCommands().isEmpty()) {
                    sd.getCommands().sort(Comparator.comparingInt(ServerConfig.RemoteCommand::getPriority));
                }
            }
        }
    }

    /**
     * During a resync, asks the server for encrypted commands for one hardware UID and hands the
     * Base64 answer to syncHardwareData. A failure reports false for the UID through
     * onStatusChanged.
     */
    private void requestHardwareCommands(final String uid) {
        Crypto.KeyInfo crypto = null;

        if(TextUtils.isEmpty(uid)) {
            SdkLogger.log("Sydatix", "getHardwareCommandsFromServer - uid is empty/NULL");
            return;
        }

        if(!isHardwareDataSyncInProgress) {
            SdkLogger.log("Sydatix", "getHardwareCommandsFromServer - isHardwareDataSyncInProgress: false");
            return;
        }

        if(syncedUids.contains(uid)) {
            return;
        }
        SdkLogger.log("Sydatix", "getHardwareCommandsFromServer executed, uid: " + uid);
        // Marked before the request, so a failed request is not repeated for this UID in the same
        // sync.
        syncedUids.add(uid);

        // The false flag asks Crypto not to create a new key. Without a usable key the whole sync
        // is stopped.
        crypto = Crypto.getInstance().getOrCreateKeyInfo(context, false, getApiBaseUrl());
        if(crypto == null || (TextUtils.isEmpty(crypto.uuid) && TextUtils.isEmpty(crypto.aesKey))) {
            SdkLogger.log("Sydatix", "getHardwareCommandsFromServer - responseKey is empty/NULL");
            stopSyncHardwareData();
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
        data.addProperty("response_format", 2);
        data.addProperty("include_all_units", 0);

        JsonObject jsonObject = new JsonObject();
        // The body is AES encrypted with the SDK key. A trailing newline, if the encrypted text
        // has one, is removed before sending.
        String stringData = Crypto.getInstance().aesEncrypt(data.toString(), crypto.aesKey);
        if(TextUtils.isEmpty(stringData)) {
            SdkLogger.log("Sydatix", "getHardwareCommandsFromServer - encrypted data is empty/NULL");
            return;
        }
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

    /**
     * Requires the same length and the same values, comparing bytes as unsigned, so a byte of 0xFF
     * equals the int 255.
     */
    private boolean matchesBytes(byte[] data, int[] groups){
        if (data == null || data.length != groups.length) {
            return false;
        }

        for (int i = 0; i < groups.length; i++) {
            if ((data[i] & 0xFF) != groups[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Runs at most once per service point ID. It may run a basic sync, or an RTC sync whose
     * response lockers become clockSyncToken and the secondary lockers.
     */
    private void syncWithServer() {
        if (isSyncEnabled()) {
            try {
                if(!Objects.equals(lastSyncedSpId, currentConnectionUid)) {
                    String lockerSerial = currentConnectionUid;
                    lastSyncedSpId = currentConnectionUid;
                    // The server takes the ID without its SP prefix.
                    lockerSerial = lockerSerial.replace("SP", "");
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
                    // When the basic sync already ran for this ID, lastSyncedSpId matches and this
                    // sync is skipped.
                    if(!Objects.equals(lastSyncedSpId, currentConnectionUid)) {
                        lastSyncedSpId = currentConnectionUid;
                        RestApiService.syncServicePoint(lastSyncedSpId, getCurrentUid(), files.get(0).mimeType, files.get(0).content, lockerSettings.getRetryCount(), lockerSettings.getTaskTimeout(), new RestApiService.ResultCallback() {

                            @Override
                            public void onSuccess(String responseBody) {
                                Gson gson = new Gson();
                                JsonObject jsonObject = gson.fromJson(responseBody, JsonObject.class);
                                JsonArray lockersArray = jsonObject.getAsJsonArray("lockers");
                                String[] lockerObject = new String[lockersArray.size()];

                                // each locker is wrapped in a copy of the response holding only that locker
                                for (int i = 0; i < lockersArray.size(); i++) {
                                    JsonObject rootObject = gson.fromJson(responseBody, JsonObject.class);
                                    JsonObject lockerObj = lockersArray.get(i).getAsJsonObject();

                                    rootObject.add("lockers", new JsonArray());
                                    rootObject.getAsJsonArray("lockers").add(lockerObj);

                                    lockerObject[i] = rootObject.toString();
                                    // parseAndAddLocker keeps the current UID's token as the clock
                                    // sync token and adds the other lockers as secondary lockers.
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

    /**
     * Does nothing while the pin pad has a connect or auth transaction running.
     */
    private void syncPinPadState() {
        if(!bleManager.getBusyUids().contains(pinPadUid)) {
            // if not busy in any connect or authentication transactions then start pin pad actions
            if(bleManager.getConnectedUids().contains(pinPadUid)) {
                authenticatePINPad(pinPadUid);
            } else {
                bleManager.enqueue(pinPadUid);
            }
        }
    }

    /**
     * True while firmware writing is running and the group being written belongs to a UID other
     * than the current session's. Additional commands are held back in that case.
     */
    private boolean isFirmwareTokenChanged() {
        if(firmwareInProgress) {
            if(firmwareTokens == null || firmwareTokens.isEmpty()) {
                return false;
            }

            if(currentFirmwareToken != null) {
                String currentUid = getCurrentUid();
                if(currentUid != null && !currentUid.equalsIgnoreCase(currentFirmwareToken.getName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Loads the firmware command groups once and starts writing. Groups come from the variant's
     * policy for the device type that has its own variant, and from the session for any other
     * type. A run already in progress is left alone.
     */
    private void startFirmwareTokensWriting(String jsondata) {
        SdkLogger.log("Sydatix", "startFirmwareTokensWritingProcess executed");

        if(firmwareInProgress) {
            SdkLogger.log("Sydatix", "startFirmwareTokensWritingProcess - isFirmwareTokensWritingInProgress: true");
            return;
        }

        // Parsed even when groups are already loaded; parse errors are reported to the listener.
        SessionInfo shipment = parseBleLockerData(jsondata);

        if(firmwareTokens == null || firmwareTokens.isEmpty()) {
            if(shipment == null) {
                SdkLogger.log("Sydatix", "startFirmwareTokensWritingProcess - dataModelShipment is null");
                return;
            }

            if(deviceType == DeviceType.Sesam) {
                if (deviceVariant.policy.getGroups() == null || deviceVariant.policy.getGroups().isEmpty()) {
                    SdkLogger.log("Sydatix", "startFirmwareTokensWritingProcess - no firmwareTokens to write");
                    return;
                }
                firmwareTokens = deviceVariant.policy.getGroups();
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
     * Returns the first usable group (name, tags and steps all non-empty) whose name equals the
     * current UID when uidEqual is true, or differs from it when false. With no current UID, the
     * first usable group is returned either way; null when none is usable.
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

    /**
     * Checks the first command of currentCommand against the execution log. It is blocked when the
     * same UID ran the same command ID fewer than its block-time seconds ago; a block time of 0
     * never blocks.
     */
    private boolean isHardwareCommandBlocked() {
        String hcUid = commandToProcessHardwareUid;
        long hardwareCommandBlockTimeInSeconds = 0L;
        if(!TextUtils.isEmpty(hcUid)) {
            if(currentCommand.getCommands() == null || currentCommand.getCommands().isEmpty()) {
                return false;
            }
            ServerConfig.RemoteCommand hardwareCommand = currentCommand.getCommands().get(0);
            hardwareCommandBlockTimeInSeconds = hardwareCommand.getDeviceBlockTime();

            for (int index=0; index < commandExecutionLog.size(); index++) {
                ServerConfig.ScheduleStep execution = commandExecutionLog.get(index);
                if(execution != null && Objects.equals(execution.getLabel().toUpperCase(), hcUid.toUpperCase()) && Integer.valueOf(execution.getIndex()).equals(hardwareCommand.getCommandId())) {
                    // getStartTimeMs() is a start time in millis; for example 30000 ms ago
                    // with a block time of 60 s gives 30 s elapsed, so the command is still
                    // blocked.
                    long elapsedTimeMillis = System.currentTimeMillis() - execution.getStartTimeMs();
                    // convert elapsedTime from millis to seconds
                    long elapsedTimeInSeconds = elapsedTimeMillis / 1000;
                    if(elapsedTimeInSeconds < hardwareCommandBlockTimeInSeconds && hardwareCommandBlockTimeInSeconds > 0) {
                        SdkLogger.log("Sydatix", "writeHardwareCommand - hardware command is blocked for this iteration, move to next hardware command, hardwareCommandBlockTimeInSeconds: " + hardwareCommandBlockTimeInSeconds + ", elapsedTimeInSeconds: " + elapsedTimeInSeconds + ", uid: " + hcUid);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Points the REST client at the session's API URL, then starts one repeating LogDatabase
     * upload on the main looper. A non-null handler means a loop is already running, so repeated
     * calls don't stack.
     */
    private void startLogsSync() {
        sendRestApiCall();

        if(isLogsSyncEnabled()) {
            try {
                if(handler == null) {
                    // getTokenStatus seconds become milliseconds, so 5 gives 5000; zero or less
                    // falls back to 3000.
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
                    // Posted without delay, so the first upload runs at once.
                    handler.post(logsSyncRunnable);
                }
            } catch (Exception e) {
                SdkLogger.log("Sydatix", "unable to execute startLogsSyncPeriodicHandler catch exception: " + e.getMessage());
            }
        }
    }

    /**
     * Same block-time test as isHardwareCommandBlocked for a given UID and command. With a block
     * time of 60 s, a run 30 s ago blocks and a run 90 s ago doesn't.
     */
    private boolean isCommandBlocked(String hcUid, ServerConfig.RemoteCommand command) {
        long commandBlockTime = command.getDeviceBlockTime();

        for (int index=0; index < commandExecutionLog.size(); index++) {
            ServerConfig.ScheduleStep execution = commandExecutionLog.get(index);
            if(execution != null && Objects.equals(execution.getLabel().toUpperCase(), hcUid.toUpperCase()) && Integer.valueOf(execution.getIndex()).equals(command.getCommandId())) {
                long elapsedTimeMillis = System.currentTimeMillis() - execution.getStartTimeMs();
                // convert elapsedTime from millis to seconds
                long elapsedTimeInSeconds = elapsedTimeMillis / 1000;
                if(elapsedTimeInSeconds < commandBlockTime && commandBlockTime > 0) {
                    SdkLogger.log("Sydatix", "writeHardwareCommand - hardware command is blocked for this iteration, move to next hardware command, hardwareCommandBlockTimeInSeconds: " + commandBlockTime + ", elapsedTimeInSeconds: " + elapsedTimeInSeconds + ", uid: " + hcUid);
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * Only acts for the current UID. Compartment state 1 starts the 100 ms initial-delay timer
     * whose timeout sends the open token. State 2 does the same if bleManager.isLastGet agrees;
     * otherwise it marks busy and authenticates again.
     */
    private void startOpenCompartmentTimer(String uid) {
        // A UID other than the current one sets ignoreReopen, which also stops a failed auth from
        // starting another open.
        ignoreReopen = !matchesCurrentUid(uid);
        SdkLogger.log("BLELockerWrapper", "startOpenCompartmentCountDownTimer executed: uid:" + uid + ", isFromConnectAndAuth: " + ignoreReopen);
        if(ignoreReopen) {
            return;
        }

        // Only one timer is kept: the previous one is cancelled before a new one starts.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        int result = bleManager.getCompartmentState(uid);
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

                // busy blocks connect and open calls until this UID reports a connection again.
                busy = true;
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

    /**
     * The first call builds the singleton with these arguments. Later calls only add the listener
     * to callbackMap, so their context and isDemo flag are not used.
     */
    public static  BLELockerWrapper getInstance(Context context, LockerListener callback, boolean isDemo, String userId) {

        if (instance == null) {
            instance = new BLELockerWrapper(context, callback, isDemo, userId);
        }else {
            callbackMap.put(userId, callback);
        }
        return instance;
    }

    /**
     * API 31 and newer skip the check and report nothing missing.
     */
    private boolean isLocationPermissionMissing(Context context) {
        int targetSdkVersion;
        targetSdkVersion = Build.VERSION.SDK_INT;
        if (targetSdkVersion >= 31) {
            return false;
        } else {
            return androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED;
        }
    }

    /**
     * A missing key is stored as false before it is read, so the lookup never returns null.
     */
    private boolean isPinPadFlagSet(String uid) {
        if (deviceStatusFlags == null) {
            deviceStatusFlags = new HashMap<>();
        }
        if (!deviceStatusFlags.containsKey(uid)) {
            deviceStatusFlags.put(uid, false);
        }
        return deviceStatusFlags.get(uid);
    }

    /**
     * Uses the allowReconnect setting when set, else the variant's trustAll flag. The result goes
     * to the registry as the UID's enable flag.
     */
    private boolean isScanAllowed() {
        DeviceSettings deviceSettings = getLockerInfo();
        if (deviceSettings != null && Boolean.TRUE.equals(deviceSettings.getAllowReconnect())) {
            return true;
        }
        if (deviceSettings != null && Boolean.FALSE.equals(deviceSettings.getAllowReconnect())) {
            return false;
        }
        return deviceVariant.trustAll;
    }

    /**
     * Records the time and cancels the inactivity timer if one exists.
     */
    private void stopInactivityTimer() {
        SdkLogger.logFrom("Sydatix", "PINPadHandler", "stopInActivityTracking executed");
        lastActivityMs = System.currentTimeMillis();
        if (inactivityTimer != null) {
            inactivityTimer.cancel();
            inactivityTimer.purge();
        }
        inactivityTimer=null;
    }

    /**
     * Returns the stored list, or a new empty list that is not stored.
     */
    private ArrayList<Integer> getPieceNumbers(String uid) {
        if (errorCodes == null) {
            errorCodes = new HashMap<>();
        }
        ArrayList<Integer> arrayList = new ArrayList<>();
        if (!(!errorCodes.containsKey(uid) || errorCodes.get(uid) == null)) {
            return errorCodes.get(uid);
        }
        return arrayList;
    }

    /**
     * Compares with the session UID without regard to case; false when either side is empty.
     */
    final boolean matchesCurrentUid(String other) {
        String current = isSessionValid(device) ? device.getReport().getHardwareVersion() : null;
        return !TextUtils.isEmpty(other) && !TextUtils.isEmpty(current) && other.equalsIgnoreCase(current);
    }

    /**
     * Stops the upload loop and nulls handler, so the next startLogsSync call starts a new loop.
     */
    private void cancelScheduledStart() {
        if (handler != null && logsSyncRunnable != null) {
            handler.removeCallbacks(logsSyncRunnable);
        }
        handler = null;
        logsSyncRunnable = null;
    }

    /**
     * A missing key is stored as false before it is read.
     */
    private boolean isSyncFlagSet(String uid) {
        if (commandFlags == null) {
            commandFlags = new HashMap<>();
        }
        if (!commandFlags.containsKey(uid)) {
            commandFlags.put(uid, false);
        }
        return commandFlags.get(uid);
    }

    /**
     * Cancels the pin pad timers and resets the cancel, C120 and C127 flags.
     */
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
        cancelled = false;
        isHardwareC120TokenExecuted = false;
        hasError = false;
    }

    /**
     * UIDs of the lockers that belong to this service point, from the settings tags; an empty list
     * when there are none.
     */
    private List<String> getAllowedLockers() {
        DeviceSettings deviceSettings = getLockerInfo();
        return (deviceSettings != null && deviceSettings.getTags() != null && deviceSettings.getTags().size() > 0)
                ? deviceSettings.getTags() : new ArrayList<>();
    }

    /**
     * Missing UIDs read as false.
     */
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

        if (authResponses.size() > 0) {
            for (AuthChallenge challenge : device.getReport().getEntries()) {
                String uidKey = !TextUtils.isEmpty(device.getReport().getRegion())
                        ? device.getReport().getRegion()
                        : null;
                // Key format "challenge : response : region", for example "C : R : P1".
                // authenticate splits it on " : " into three parts; an empty region becomes the
                // text null.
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

            // The old map is replaced, so challenges no longer in the session are dropped.
            authResponses.clear();
            authResponses = newStatus;
        } else {
            authResponses.clear();

            for (AuthChallenge challenge : device.getReport().getEntries()) {
                String uidKey = !TextUtils.isEmpty(device.getReport().getRegion())
                        ? device.getReport().getRegion()
                        : null;
                String entry = challenge.getChallenge() + " : "
                        + challenge.getResponse() + " : "
                        + uidKey;
                authResponses.put(entry, false);
            }
        }
    }

    /**
     * Number of 140/133 reconnect retries allowed. For example, a limit of 10 s on API 30 with a
     * known MAC gives base 12000 and window 3000: (12000 - 150*4)/3000 = 3, minus 1 = 2. With an
     * unknown MAC the window is 10000: (12000 - 150)/10000 = 1, minus 1 = 0.
     */
    private int computeRetryDelay(String uid) {
        int minDelaySeconds = getConfiguredLimit();
        int SAMSUNG_CONNECT_TIME = (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P)
                ? 5000
                : 3000;

        if (DeviceRegistry.getInstance().getMacAddress(uid) == null) {
            SAMSUNG_CONNECT_TIME = 10000;
        }

        int safetyOffset = 2;
        int baseDelayMs = (safetyOffset + minDelaySeconds) * 1000;

        int scanTimeMs = SAMSUNG_CONNECT_TIME;

        int delay = (baseDelayMs - 150 * (baseDelayMs / scanTimeMs)) / scanTimeMs;

        return delay - 1;
    }

    /**
     * True only when the session key setting is the text 1. It enables the adapter restart path in
     * onConnectionStatusChanged.
     */
    private boolean isWearableEnabled() {
        DeviceSettings settings = getLockerInfo();
        return settings != null && TextUtils.equals(settings.getSessionKey(), "1");
    }

    /**
     * Reads uid and the first pickup piece's token and auth list from one locker of the sync
     * response. The current UID's token becomes clockSyncToken; any other UID becomes a secondary
     * locker with its challenges. All secondary lockers' auto-open flags are then reset to false.
     */
    final void parseAndAddLocker(JsonObject jsonObject) {
        if (jsonObject != null) {
            String secUid = jsonObject.get("uid").getAsString();
            JsonObject pieceObject = jsonObject.getAsJsonObject("pieces")
                    .getAsJsonArray("pickup")
                    .get(0)
                    .getAsJsonObject();
            JsonArray authArray = pieceObject.getAsJsonArray("auth");
            String secToken = pieceObject.get("token").getAsString();

            if (secUid.equals(getCurrentUid())) {
                clockSyncToken = secToken;
            } else {
                SectionInfo lockerData = new SectionInfo();
                lockerData.setName(secUid);
                lockerData.setDescription(secToken);

                List<AuthChallenge> challenges = new ArrayList<>();

                for (int i = 0; i < authArray.size(); i++) {
                    JsonObject challengeObject = authArray.get(i).getAsJsonObject();
                    String challenge = challengeObject.get("challenge").getAsString();
                    String response = challengeObject.get("response").getAsString();

                    AuthChallenge authChallenge = new AuthChallenge();
                    authChallenge.setChallenge(challenge);
                    authChallenge.setResponse(response);

                    challenges.add(authChallenge);
                }

                lockerData.setSteps(challenges);
                secondaryLockers.add(lockerData);

                try {
                    for (SectionInfo l : secondaryLockers) {
                        setLockerStatus(l.getName(), false);
                    }

                } catch (Exception e) {
                    SdkLogger.log("BLELockerWrapper", "populating secondary lockers list exp : " + e.getMessage());
                }
            }

        }
    }

    /**
     * Rebuilds authFlags for one secondary locker's challenges. Pairs already tried stay true, so
     * authenticateSecondaryLockers goes on to the next untried pair.
     */
    private void refreshChallengeFlags(List<AuthChallenge> challenges) {
        HashMap<String, Boolean> updatedFlags = new HashMap<>();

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
        authFlags = updatedFlags;
    }

    /**
     * The session's hardware version field holds the locker UID; null unless the session is valid.
     */
    final String getCurrentUid() {
        return isSessionValid(device)
                ? device.getReport().getHardwareVersion()
                : null;
    }

    /**
     * Uses the allowDebug setting when set, else the variant's pinning flag. Through
     * checkStatusCode it decides whether status 19 is handled like status 8.
     */
    private boolean isPinPadFeatureEnabled() {
        DeviceSettings settings = getLockerInfo();
        if (settings != null && Boolean.TRUE.equals(settings.getAllowDebug()))
            return true;
        else if (settings != null && Boolean.FALSE.equals(settings.getAllowDebug()))
            return false;
        return deviceVariant.pinning;
    }

    /**
     * Starts a pin pad run 6 s later on the main looper. The run resets pin pad state, parses the
     * pin pad data and writes tokens when the needed lists are present. It is refused when NFC is
     * supported, the run already completed, the data is empty or can't be parsed, or a run is in
     * progress.
     */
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

        // The parsed data replaces the current session.
        device = parseBleLockerData(rawData);

        if (device == null) {
            return;
        }

        bleManager.getStatusMap().remove(pinPadUid);

        if (disconnecting) {
            return;
        }

        try {
            if (handler2 == null) {
                handler2 = new Handler(Looper.getMainLooper());
            }

            Runnable r = () -> {

                initPinPadResources(false);

                // Marks the run as started, so another call before completion returns early.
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

            pendingRunnables.add(r);
            // The 6 s delay is recorded in pendingRunnables so teardown can cancel it.
            handler2.postDelayed(r, 6000);

        } catch (Exception e) {
            SdkLogger.logFrom("Sydatix",
                    "initPINPadData",
                    "unable to startTokensWritingProcessOnPINPad catch exception: " + e.getMessage());
        }
    }

    /**
     * Waits 4 s, then asks the server for more C103 tokens.
     */
    private void schedulePinPadSync() {
        new Handler(Looper.getMainLooper())
                .postDelayed(() -> {
                    SdkLogger.logFrom("Sydatix", "PINPadHandler", "sync103TokensFromServerToPINPad executed");
                    fetch103Tokens();
                }, 4_000);
    }

    /**
     * Records whether a secondary locker's token has already been written.
     */
    private void setLockerStatus(String uid, boolean status) {
        autoOpenFlags.put(uid, status);
    }

    /**
     * Session locale, which openCompartment and the timeout path use as the open token; null
     * unless the session is complete.
     */
    private String getCurrentKey() {
        return isSessionComplete(device)
                ? device.getReport().getLocale()
                : null;
    }

    /**
     * Needs a report with a non-empty hardware version (the UID).
     */
    private boolean isSessionValid(SessionInfo session) {
        return session != null
                && session.getReport() != null
                && !TextUtils.isEmpty(session.getReport().getHardwareVersion());
    }

    /**
     * Patches one locker token for the given UID (hardware type 1) to the server entry whose
     * content equals the session locale. The response is only logged; there is no retry.
     */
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

        String key = device.getReport().getLocale();
        List<ExtraInfo> servicePointLockersData = getServicePointLockers();
        if (servicePointLockersData != null) {
            // patchPINPadEncryptedData
            String requestBodyStr = requestBody.toString().replace("\\/", "/");

            // Find the entry matching the key in the service point lockers data
            String syncUid = null;
            String keyBox = null;
            try {
                for (ExtraInfo data : servicePointLockersData) {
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
                        .patchPINPadEncryptedData(syncUid, keyBox, requestBodyJson.getAsJsonArray())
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

    /**
     * Records a compartment state as the plain text "1,2,<cycle>,<slot>" in sessionData and in the
     * log database; compartment 3 with state 0 gives 1,2,3,0. The piece ID is the locker code for
     * the current UID, else an UnsyncPiece_ timestamp.
     */
    private void addPieceToQueue(String uid, int cycle, int slot) {
        String deviceName = DeviceRegistry.getInstance().getMacAddress(uid);
        String timeStr = String.valueOf(System.currentTimeMillis());
        String exchangeID = Objects.equals(uid, getCurrentUid()) ? getUidOrUnknown2() : ("UnsyncPiece_" + System.currentTimeMillis());
        String text = "1,2," + cycle + "," + slot;
        PieceRequest log = new PieceRequest(timeStr, exchangeID, uid, text);
        String jsonData = toJson(log);

        // Add to plain data received queue
        sessionData.getPlainDataReceived().add(new DataRecord(text, String.valueOf(System.currentTimeMillis()), uid, deviceName));

        // Store the piece log entry
        LogDatabase.getInstance().insertLog(getUidOrUnknown(), getUserDisplayName(), jsonData, "PLAIN");
    }

    /**
     * The report's time zone field, used here as the locker or parcel code; null unless the
     * session is complete.
     */
    private String getCurrentLockerCode() {
        return isSessionComplete(device)
                ? device.getReport().getTimeZone()
                : null;
    }

    /**
     * Needs a UID, at least one auth entry and a region.
     */
    private boolean isSessionComplete(SessionInfo session) {
        return session != null
                && session.getReport() != null
                && !TextUtils.isEmpty(session.getReport().getHardwareVersion())
                && session.getReport().getEntries() != null
                && session.getReport().getEntries().size() > 0
                && !TextUtils.isEmpty(session.getReport().getRegion());
    }

    /**
     * Encrypts a command's response with the SDK key and patches it to the server. On 200 the
     * command's callback fires; on other results false is reported. In both cases the flow moves
     * to the next command.
     */
    private void syncHardwareCommandResponseToServer(String useUID, String hardwareCommandResponse) {
        SdkLogger.log("Sydatix", "syncHardwareCommandResponseToServer executed");
        if (TextUtils.isEmpty(hardwareCommandResponse)) {
            SdkLogger.log("Sydatix", "syncHardwareCommandResponseToServer - hardwareCommandResponse is empty/NULL");
            return;
        }

        // Key info holding the SDK uid and the key used to encrypt the payload
        Crypto.KeyInfo keyInfo = Crypto.getInstance().getOrCreateKeyInfo(this.context, false, getApiBaseUrl());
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
        String updatedEncryptedData = encryptedHardwareRes.endsWith("\n") ? encryptedHardwareRes.substring(0, encryptedHardwareRes.length() - 1) : encryptedHardwareRes;
        jsonObject.addProperty("data", updatedEncryptedData);

        RestApiService.getRetrofit().create(RestApiService.ApiService.class).patchUnsyncData(keyInfo.uuid, jsonObject).enqueue(new Callback<JsonArray>() {
            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                SdkLogger.logFrom("Sydatix", "syncHardwareCommandResponseToServer", "onResponse - response status code: " + response.code());
                if (response.code() == 200) {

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

                // A pair keeps true only if the old map had it as true; new pairs start false.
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

    /**
     * Accepts either a JSON object or a JSON array.
     */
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
     * Uses the scanIntervalMs setting when present, else the variant's timeoutMs; the value
     * becomes the manager's default timeout.
     */
    private int getDefaultTimeout() {
        DeviceSettings settings = getLockerInfo();
        return settings == null || settings.getScanIntervalMs() == null
                ? deviceVariant.timeoutMs
                : settings.getScanIntervalMs();
    }

    /**
     * Decodes the Base64 JSON list of command entries, appends it to the queue, sorts entries by
     * retry count and each entry's commands by priority, then starts writing unless a command is
     * already in progress.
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

        byte[] decodedBytes = Base64.decode(base64Data, Base64.DEFAULT);

        if (decodedBytes == null || decodedBytes.length == 0) {
            com.sydatix.infinity.ble.sdk.utils.SdkLogger.log(
                    "Sydatix",
                    "syncHardwareData - decoded bytes data is empty");
            return;
        }

        // Decoded with the platform default charset.
        String jsonString = new String(decodedBytes);
        ArrayList<ServerConfig> dataList = new Gson().fromJson(jsonString,
                new TypeToken<List<ServerConfig>>() {
                }.getType());
        commandQueue.addAll(dataList);
        // List.sort is stable, so entries with equal retry counts keep their arrival order.
        commandQueue.sort(Comparator.comparingInt(ServerConfig::getRetryCount));
        sortHardwareCommands(commandQueue);
        com.sydatix.infinity.ble.sdk.utils.SdkLogger.log("Sydatix",
                "syncHardwareData - hardwareCommandsToProcess size: " + commandQueue.size());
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
     * Tries the next untried locker auth entry for uidKey. When every entry has been tried, it
     * reports -11 and disconnects. While a write is in progress it retries in 1 s. A per-UID lock
     * stops overlapping attempts; a second caller only logs and returns.
     */
    private void authenticate(String uidKey) {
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
        if (lock.tryLock()) {
            try {
                if (authResponses.size() > 0 && authResponses.containsValue(false)) {
                    for (String uidString : authResponses.keySet()) {
                        if (!authResponses.get(uidString)) {
                            // each pending entry holds its auth fields separated by " : "
                            String[] authResponseArray = uidString.split(" : ");
                            // Marked as tried before sending, so the next call picks the following
                            // entry unless clearFlagForPair marks this one untried again.
                            authResponses.put(uidString, true);

                            bleManager.getAuthUids().add(uidKey);

                            // The third part is the region; it becomes the manager's auth data
                            // when it is not empty.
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
                            return;
                        }
                    }
                }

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
                // The lock is also removed from the map, so the next call creates a new lock.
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
     * Creates a zero entry on first read.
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

        // The session settings replace the variant's policy, which startFirmwareTokensWriting
        // reads for firmware groups.
        if (device.getSettings() != null) {
            deviceVariant.policy = device.getSettings();
        }
        return deviceVariant;
    }

    /**
     * Runs after the C120 step. It sends the C127 data again when online, then either ends the
     * writing stage (no C102 tokens: reset and fetch C103 after 4 s) or patches the C102 tokens
     * per UID. A 200 answer schedules the C103 fetch; other codes and failures store the request
     * in sessionData's pending logs.
     */
    private void syncPINPadC102TokensToServer() {
        com.sydatix.infinity.ble.sdk.utils.SdkLogger.logFrom(
                "Sydatix",
                "PINPadHandler",
                "syncPINPadC102TokensToServer executed, pinPadUid: " + pinPadUid);
        reportProgress(BleState.C102_SYNC);
        if (RestApiService.isNetworkAvailable(context) && c127Received) {
            syncPINPadC127TokensToServer(c127Uid, c127Data);
        }

        lastActivityMs = System.currentTimeMillis();

        if (cancelled) {
            com.sydatix.infinity.ble.sdk.utils.SdkLogger.logFrom(
                    "Sydatix",
                    "PINPadHandler",
                    "syncPINPadC102TokensToServer - isPINPadStorageLimitReached: true");
            return;
        }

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

        // One request item per UID, holding all its C102 tokens with hardware type 2.
        List<String> resultList = new ArrayList<>(c102Tokens.keySet());
        JSONArray jsonArray = new JSONArray();

        try {
            for (String uid : resultList) {
                if (c102Tokens.get(uid) != null) {
                    JSONObject requestBody = new JSONObject();
                    requestBody.put("uid", uid);
                    requestBody.put("sp_id", lockerSerial);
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

        String parcelId = device.getReport().getRegion();
        List<ExtraInfo> result = getServicePointLockers();
        if (result == null) {
            completeProgress(pinPadUid);
            return;
        }

        String formattedJson = requestArray.toString().replace("\\/", "/");
        String targetServerId = null;
        String targetLockerId = null;
        try {
            for (ExtraInfo server : result) {
                // Matched by the session region against the attachment content; the attachment
                // label serves as the server-side ID.
                if (server.content.equals(parcelId)) {
                    targetServerId = server.label;
                    targetLockerId = server.content;
                    break;
                }
            }
        } catch (Exception e) {
            com.sydatix.infinity.ble.sdk.utils.SdkLogger.log(
                    "Exception",
                    "syncPINPadC102TokensToServer: " + e.getMessage());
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
            Call<JsonArray> apiCall = apiService.patchPINPadEncryptedData(
                    targetServerId, targetLockerId, new JsonParser().parse(formattedJson).getAsJsonArray());

            apiCall.enqueue(new Callback<JsonArray>() {
                @Override
                public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                    com.sydatix.infinity.ble.sdk.utils.SdkLogger.logFrom(
                            "Sydatix",
                            "PINPadHandler",
                            "syncPINPadC102TokensToServer-onResponse - response status code: "
                                    + response.code());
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
                public void onFailure(Call<JsonArray> call, Throwable t) {
                    try {
                        if (requestArray.length() > 0) {
                            sessionData.getPendingLogs().put(requestArray.get(0));
                        }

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
     * Sends the first untried pin pad challenge, waiting 1 s while a write is in progress. With no
     * untried challenge left, the pin pad run is ended.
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

        SdkLogger.logFrom(
                "Sydatix", "error code",
                "authenticatePINPad challenge not found STATUS_FAILED_AUTH_RESPONSE: -11"
                        + ", uid: " + uid + "Challenge: ");
        completeProgress(pinPadUid);
    }

    /**
     * Asks the location helper to recalculate on the main looper before the wrong-service-point
     * check.
     */
    private void postToMainThread() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> bleSession.calculate());
    }

    /**
     * Builds one pinpad_tokens request per entry of the data map, each pairing codes[i] with
     * labels[i], and patches them to the server entry matching the session region.
     */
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
            for (Map.Entry<String, app.lockstatus.CodeLabelList> entry : pinPadData.entrySet()) {
                app.lockstatus.CodeLabelList value = entry.getValue();

                JSONObject requestItem = new JSONObject();
                requestItem.put("uid", uid);
                requestItem.put("command_id", 127);
                requestItem.put("hardware_type", 2);

                JSONArray dataArray = new JSONArray();

                // Pairs are taken by index, and newlines are removed from each label.
                for (int i = 0; i < value.codes.size(); i++) {
                    JSONObject dataObject = new JSONObject();
                    dataObject.put("pin", value.codes.get(i));
                    String labelString = value.labels.get(i);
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

        String parcelId = device.getReport().getRegion();
        List<ExtraInfo> result = getServicePointLockers();
        if (result == null) {
            completeProgress(pinPadUid);
            return;
        }

        String targetServerId = null;
        String targetLockerId = null;
        try {
            for (ExtraInfo server : result) {
                if (server.content.equals(parcelId)) {
                    targetServerId = server.label;
                    targetLockerId = server.content;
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
            Call<JsonArray> apiCall = apiService.patchPINPad127EncryptedData(
                    targetServerId, targetLockerId, new JsonParser().parse(formattedJson).getAsJsonArray());
            apiCall.enqueue(new Callback<JsonArray>() {
                @Override
                public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                    // A 200 answer ends C127 collection, so later encrypted pin pad tokens count
                    // as C102 tokens.
                    if (response.code() == 200) {
                        c127InProgress = false;
                    } else if (response.code() >= 400 && response.code() <= 504) {
                        try {
                            if (requestArray != null && requestArray.length() > 0) {
                                sessionData.getPendingLogs().put(requestArray.get(0));
                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }
                }

                @Override
                public void onFailure(Call<JsonArray> call, Throwable t) {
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
     * Sends the first untried secondary-locker pair, waiting 1 s while a write is in progress.
     * Nothing happens when every pair has been tried.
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

    /**
     * Locker code or the text UNKNOWN, used as the piece ID of stored records.
     */
    private String getUidOrUnknown2() {
        String currentLockUid = getCurrentLockerCode();
        if (currentLockUid == null || currentLockUid.length() == 0) {
            return "UNKNOWN";
        }
        return currentLockUid;
    }

    /**
     * Marks the pin pad run finished (100%, dataReceived true, disconnecting false) and tells the
     * manager. If progress is already 100, only the manager is told. The listener hears 100% only
     * when C101 tokens were part of the run.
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

    /**
     * Only onSyncHardwareData is known, and it maps to listener.onStatusChanged; other names are
     * logged.
     */
    private void triggerCallbackOnHardwareCommandCompleted(String callbackName, String uid,
            boolean success) {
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

    /**
     * Settings of the current session, or null when there is none.
     */
    private DeviceSettings getLockerInfo() {
        return device != null ? device.getSettings() : null;
    }

    /**
     * Finishes the current command: logs its run, cancels its timeout, records it in
     * commandCodesByUid and removes it from the queue. It then clears the current command and
     * writes the next one.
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
            // A new run is logged unless an earlier run of the same command for this UID is still
            // inside its block time. With a 60 s block, a run 20 s later is not logged, so the
            // window keeps counting from the first run.
            if (!containsParcel || (containsParcel && !isBlockedCommand)) {
                ServerConfig.ScheduleStep executionLog = new ServerConfig.ScheduleStep();
                executionLog.setLabel(uid);
                executionLog.setIndex(syncCommandId);
                executionLog.setStartTimeMs(System.currentTimeMillis());
                executionLog.setName(currentCommand.getCommands()
                        .get(hardwareCommandId).getName());
                commandExecutionLog.add(executionLog);
            }
            handleExecutionTimeout(currentCommand.getCommands().get(hardwareCommandId).getName(),
                    ServerConfig.ErrorType.EXECUTION_TIMEOUT);
            commandCodesByUid.put(uid, syncCommandId);
            removeDataEntry(uid, commandId);
        }
        currentCommand = null;
        commandId = null;
        commandToProcessHardwareUid = null;
        writeHardwareCommand();
    }

    /**
     * True when the UID is a secondary locker of the service point (exact, case-sensitive match).
     */
    private boolean containsParcel(String uidString) {
        for (SectionInfo locker : secondaryLockers) {
            if (uidString.equals(locker.getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Constructs the base API URL from device settings.
     */
    private String getApiBaseUrl() {
        DeviceSettings deviceSettings = getLockerInfo();
        if (deviceSettings == null || deviceSettings.getLocalName() == null || deviceSettings.getLocalName().length() <= 0) {
            return null;
        } else {
            if (deviceSettings.getRemoteName() != null && deviceSettings.getRemoteName().length() > 0) {
                // localName is the base and remoteName the path; with no remote name, the fixed
                // path services/courier-api/ is appended.
                return deviceSettings.getLocalName() + deviceSettings.getRemoteName();
            } else {
                return deviceSettings.getLocalName() + "services/courier-api/";
            }
        }
    }

    /**
     * Writes the next additional command once its hardware is connected and ready. With none left,
     * it clears the command state and starts firmware token writing with the deferred session. It
     * connects first if needed, retries in 1 s while a write is in progress, and skips a UID that
     * has an open pending.
     */
    private void writeAdditionalCommands() {
        if (isFirmwareTokenChanged()) {
            additionalPending = false; // No more additional commands pending
            return;
        }
        SdkLogger.log("Sydatix", "writeAdditionalCommands executed: ");
        additionalCommand = pollPendingItem();
        if (additionalCommands != null && !additionalCommands.isEmpty() && additionalCommand != null) {
            String uid = additionalCommand.getUid();
            if (!TextUtils.isEmpty(uid) && (getDeviceFlag(uid) || isPieceSynced(uid))) {
                SdkLogger.log("Sydatix", "writeAdditionalCommands - skipping write due to openCompartment in progress, uid: " + uid);
                additionalPending = false;
                return;
            }
            String connectedUID = uid;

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

            if (!bleManager.getConnectedDevices().contains(connectedUID)) {
                SdkLogger.log("Sydatix", "writeAdditionalCommands - hardware is not connected yet, uid: " + connectedUID);
                bleManager.getPendingDevices().remove(connectedUID);
                bleManager.getReadyDevices().remove(connectedUID);
                bleManager.connect(connectedUID);
                return;
            }
            if (bleManager.getReadyDevices().contains(connectedUID)) {
                additionalSent = false; // reset flag for new write operation
                additionalPending = true;
                SdkLogger.log("Sydatix", "writeAdditionalCommands (writeTokenV2) - writing additional command, uid: " + connectedUID);
                // Removed only after the manager accepts the write; the device's reply in
                // onStatusAvailable triggers the next call.
                if (writeHardwareToken(connectedUID, additionalCommand.getToken())) {
                    additionalCommands.remove(additionalCommand);
                    SdkLogger.log("Sydatix", "writeAdditionalCommands - command written successfully, uid: " + connectedUID);
                } else {
                    SdkLogger.log("Sydatix", "writeAdditionalCommands - failed to write command, uid: " + connectedUID);
                }
            }
        } else {
            SdkLogger.log("Sydatix", "writeAdditionalCommands - no additional commands to write");
            additionalPending = false;
            additionalCommand = null;
            startFirmwareTokensWriting(deferredUid);
        }
    }

    /**
     * Turns location and scan results into a status: 140 needs no action, 141 means beyond the
     * distance threshold with no locker scanned and vibration enabled, and 142 means lockers were
     * scanned but none of the service point's, with the extra feature enabled.
     */
    private int checkWrongServicePointStatus() {
        if (!isVibrationEnabled() && !isExtraFeatureEnabled()) {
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
            servicePointLatitude = device.signalStrength;
            servicePointLongitude = device.batteryLevel;
            maxAttempts = getMaxAttempts();
            servicePointLockers = getAllowedLockers();
        }
        // Distance in metres between the service point coordinates (taken from the session's
        // signalStrength and batteryLevel fields) and the device.
        int distanceBetweenDeviceToServicePoint = (int) DistanceCalculator.calculateDistance(servicePointLatitude, servicePointLongitude, deviceLatitude, deviceLongitude);

        boolean isAnyServicePointDeviceFoundInBLEScan = false, isAnySydaTixDeviceFoundInBLEScan = false;
        // Check each allowed locker if it's discovered
        for (int i = 0; i < servicePointLockers.size(); i++) {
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
            isAnySydaTixDeviceFoundInBLEScan = true;
        }

        if (isLocationFound && isLocationFound) {
            // With a threshold of 10 and a distance of 25 m, the breached flag is set.
            if (distanceBetweenDeviceToServicePoint > maxAttempts) {
                isLocationBreached = true;
            }
        }
        // Digits in order: location found, breached, any scanned, service point locker found.
        // Breached needs a location and a match needs a scan, so the nine enum constants cover
        // every code this can build.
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
            case CODE_0010, CODE_1010, CODE_1110 -> {
                if (isExtraFeatureEnabled()) {
                    return 142;
                } else {
                    return 140;
                }
            }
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
        if (deviceSettings != null && deviceSettings.getAttachments() != null && deviceSettings.getAttachments().size() > 0) {
            return deviceSettings.getAttachments();
        }
        return new ArrayList<>();
    }

    /**
     * Handles an encrypted reply for the current hardware command. Only commands whose response
     * type is 2 finish here, either by sending the token to the server first or by firing the
     * callback and moving on.
     */
    private void processEncryptedResponse(final String uid, final String data) {
        if (!isHardwareDataSyncInProgress) {
            SdkLogger.log("Sydatix", "processHardwareCommandEncryptedResponse - isHardwareDataSyncInProgress: false");
            return;
        }
        if (TextUtils.isEmpty(data)) {
            SdkLogger.log("Sydatix", "processHardwareCommandEncryptedResponse - data is empty/NULL");
            return;
        }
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
            // The response type is held in the retryLimit field: 1 means a plain reply finishes
            // the command, 2 an encrypted one.
            int responseType = currentCommand.getCommands().get(commandItemIndex).getRetryLimit();
            boolean isSyncRequired = currentCommand.getCommands().get(commandItemIndex).isSyncRequired();
            if (responseType != 2) {
                return;
            }
            SdkLogger.log("Sydatix", "processHardwareCommandEncryptedResponse - expected response matched, data.size: " + data.length() + ", uid: " + uid + ", responseType: " + responseType + ", hardwareCommandToProcessId: " + commandId);
            if (isSyncRequired) {
                // Prepare JSON structure (request_type, data[], uid, pieceIds[], tokens[])
                try {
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

    /**
     * Finishes the current hardware command when the 4-byte plain reply equals its expected
     * response and its response type is 1. An auth error frame (2, 2, 0, code) moves on instead,
     * even when no current command matches.
     */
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
        // Both sides become bracketed lists without spaces: bytes 3, 2, 0, 1 give [3,2,0,1], and
        // an expected response of "3, 2, 0, 1" becomes the same text.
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
        if (responseType != 1) {
            return;
        }
        SdkLogger.log("Sydatix", "processHardwareCommandPlainResponse - expected response matched, data: " + data + ", uid: " + uid + ", responseType: " + responseType + ", hardwareCommandToProcessId: " + commandId);
        triggerCallbackOnHardwareCommandCompleted(getItemValue(commandId), uid, true);
        // then move on to next command in the list
        moveToNextHardwareCommand(uid);
    }

    /**
     * Marks the auth entry whose challenge and response equal the rejected pair as untried, so
     * authenticate can send it again.
     */
    private void clearFlagForPair(String uid, String insiderLocker, String tempInsiderLocker) {
        if (authResponses != null && authResponses.size() > 0) {
            final String key;
            {
                String temp = null;
                for (String forEachKey : authResponses.keySet()) {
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

    /**
     * Plain JSON is validated and then converted; anything else is unpacked as gzip-plus-Base64
     * first. Invalid input reports -1 with an empty UID and returns null.
     */
    final SessionInfo parseBleLockerData(String bleLockerData) {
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

    /**
     * The settings' policy, or null when settings or policy are missing.
     */
    private LockerSettings getLockerSettings() {
        DeviceSettings deviceSettings = getLockerInfo();
        if (deviceSettings != null && deviceSettings.getPolicy() != null) {
            return deviceSettings.getPolicy();
        }
        return null;
    }

    /**
     * Maps each pin pad step to 1 to 9 and the percentage step/9*100; C127_SYNC (step 6) gives
     * 66.7%. Only forward moves are taken. Reaching 100 clears disconnecting, and the listener
     * hears progress only when C101 tokens are part of the run.
     */
    private void reportProgress(BleState state) {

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
            if (state == BleState.STARTED && lastProgressStep == 1) {
                return; // start already reported
            }
            if (!hashMap.containsKey(state)) {
                return;
            }
            int value = hashMap.get(state) != null ? hashMap.get(state) : 0;
            // Step 9 gives exactly 100.0, which the tolerance check below catches.
            double currentProgress = (value / 9.0) * 100.0;
            if (value <= lastProgressStep || currentProgress <= progress) {
                return; // Skip if current step is less than or equal to last reported step
            }
            lastProgressStep = value;
            progress = currentProgress;

            if (Math.abs(progress - 100.0) < 0.0001) {
                disconnecting = false;
                SdkLogger.log("BleLockerWrapper", "Percentage reached 100: " + progress);
            }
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

    /**
     * One constant per digit pattern built by checkWrongServicePointStatus; valueOf needs the
     * matching CODE_ name.
     */
    private enum ConditionCode {CODE_0000, CODE_0010, CODE_0011, CODE_1000, CODE_1010, CODE_1011, CODE_1100, CODE_1110, CODE_1111}

    /**
     * Writes the next firmware token. Groups for other UIDs come before the current UID's group. A
     * disconnected target is connected first; an authenticated one gets its first tag written; a
     * connected but unauthenticated one is authenticated with its first step.
     */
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
            // The current UID's group is skipped while an open is pending for it.
            if (getDeviceFlag(uid) || isPieceSynced(uid)) {
                SdkLogger.log(TAG, "writeFirmwareToken - skip to write firmware because openCompartment requested, uid: " + uid);
                firmwareInProgress = false;
                return;
            }
            firstInvoke = true;
        }
        firmwareInProgress = true;

        final String uid = currentFirmwareToken.getName();
        // The connection callback calls back in once the link is up.
        if (!bleManager.getConnectedUids().contains(uid)) {
            bleManager.getAuthenticatingUids().remove(uid);
            bleManager.getAuthenticatedUids().remove(uid);
            bleManager.connect(uid);
            return;
        }

        if (bleManager.getConnectedUids().contains(uid)) {
            if (bleManager.getAuthenticatedUids().contains(uid)) {
                SdkLogger.log(TAG, "writeFirmwareToken (writeTokenFirmwareToken) - writing firmware token, uid: " + uid);

                int chunkSize = bleManager.getChunkSize(uid);
                // A chunk size of 20 or less is raised to 240 and this call ends; the next trigger
                // writes the token.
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
                    Runnable runnable = () -> writeFirmwareToken();
                    pendingRunnables.add(runnable);
                    handler2.postDelayed(runnable, 3000);
                    return;
                }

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
            // After a group without steps is cleared, the next group is tried, except on the path
            // that chose the current UID's group.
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
        AuthChallenge authChallenge = currentFirmwareToken.getSteps().get(0);
        bleManager.getAuthenticatingUids().add(uid);
        bleManager.setAuthType(authChallenge.getResponse());
        SdkLogger.log(TAG, "writeFirmwareToken - Auth Info: length: " + authChallenge.getChallenge().length() + ", " + (authChallenge.getResponse()) + ", uid: " + uid);
        // The step is removed before authenticating, so the next attempt uses the step after it.
        removeItem(uid, authChallenge);
        bleManager.authenticate(uid, authChallenge.getChallenge(), authChallenge.getResponse(), false);

    }

    /**
     * isTokensFetched needs the sp_id, the pin pad UID, at least one challenge and one C120 token;
     * C101 tokens turn on progress reporting. A fresh run starts at step 1.
     */
    private void initPinPadProgress() {
        isTokensFetched = !TextUtils.isEmpty(lockerSerial) && !TextUtils.isEmpty(pinPadUid) && pendingChallengeStatus != null &&
                !pendingChallengeStatus.isEmpty() && errorList != null && !errorList.isEmpty();

        connectionLost = hardwareC101Tokens != null && !hardwareC101Tokens.isEmpty();

        if (isTokensFetched && listener != null) {
            SdkLogger.log(TAG, "Initiating PIN_PAD Progress");
            if (progress == 0 || lastProgressStep == 0) {
                progress = 1;
                lastProgressStep = 1;
                if (connectionLost) listener.onAccessDenied(pinPadUid, 1);
            }
        }
    }

    /**
     * maxRetries setting whenever settings exist, else the variant's backoffMs; the upload
     * interval treats it as seconds.
     */
    private int getTokenStatus() {
        DeviceSettings lockerInfo = getLockerInfo();
        if (lockerInfo != null) return lockerInfo.getMaxRetries();
        return deviceVariant.backoffMs;
    }

    private boolean writeTokenToHardware(String uid, String token) {
        return bleManager.writeToken(uid, token);
    }

    /**
     * Checks in order: connection in progress (-5), location permission (-13), location services
     * (-12), Bluetooth permissions (-14), Bluetooth on (-4). The first failure is logged and, when
     * syncLockerStatus is true, reported to the listener.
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
        // hasBluetoothPermissions returns true when a permission is missing.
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
     * The first call for a UID returns 1, then 2, 3 and so on.
     */
    private int incrementAttempt(String uid) {
        if (retryCounts == null) {
            retryCounts = new HashMap<>();
        }

        if (!retryCounts.containsKey(uid)) retryCounts.put(uid, 1);
        else retryCounts.put(uid, retryCounts.get(uid) + 1);

        return retryCounts.get(uid);
    }

    /**
     * Registered once; each connectivity change starts or stops the log upload.
     */
    private void registerConnectivityReceiver() {

        if (bondReceiver == null) {
            bondReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (isNetworkAvailable(context)) startLogsSync();
                    else cancelScheduledStart();
                }
            };
            IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            context.registerReceiver(bondReceiver, intentFilter);
        }

    }

    /**
     * Writes report command number retryCount and then advances it; callers check the bounds
     * first.
     */
    private void writeNextCommand(boolean recordWithTimestamp) {
        String uid = getCurrentUid();
        String command = device.getReport().getCommands().get(retryCount++).getToken();
        bleManager.writeCommand(uid, command, recordWithTimestamp);
    }

    /**
     * A missing or empty base leaves the client's URL as it is.
     */
    private void sendRestApiCall() {
        String apiBaseUrl = getApiBaseUrl();
        if (apiBaseUrl != null && apiBaseUrl.length() > 0)
            RestApiService.setBaseUrl(apiBaseUrl);
    }

    /**
     * Removes the first matching auth step from each queue entry of that UID.
     */
    private void removeAuthInfo(String hardwareUid, AuthChallenge authChallenge) {
        if (commandQueue == null || commandQueue.size() == 0
                || TextUtils.isEmpty(hardwareUid) || authChallenge == null) return;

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

    /**
     * Drives one step of the hardware command flow: stops the sync on an empty queue, skips
     * blocked commands, connects when needed, authenticates with the next step, and once
     * authenticated writes the first command's payload and arms its timeout. Replies and timeouts
     * call moveToNextHardwareCommand, which calls back here.
     */
    private void writeHardwareCommand() {
        SdkLogger.log(TAG, "writeHardwareCommand executed");

        if (commandQueue == null || commandQueue.size() == 0) {
            SdkLogger.log(TAG, "writeHardwareCommand - no hardware commands to write");
            stopSyncHardwareData();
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
            stopSyncHardwareData();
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

        if (!bleManager.getConnectedUids().contains(uid)) {
            // Cleared so setNextCommandToProcess selects the command again after the connection
            // completes.
            commandId = null;
            bleManager.getAuthenticatingUids().remove(uid);
            bleManager.getAuthenticatedUids().remove(uid);
            bleManager.connect(uid);
            return;
        }

        if (bleManager.getConnectedUids().contains(uid)) {
            if (bleManager.getAuthenticatedUids().contains(uid)) {
                SdkLogger.log(TAG, "writeHardwareCommand - writing token, uid: " + uid);
                if (currentCommand.getCommands() == null || currentCommand.getCommands().isEmpty()) {
                    SdkLogger.log(TAG, "writeHardwareCommand - no commands to write, uid: " + uid);
                    // An entry without commands is dropped together with its auth steps, and the
                    // next entry is tried.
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


                boolean writeResult = writeHardwareToken(uid, citem.getPayload());
                if (writeResult) {
                    SdkLogger.log(TAG, "writeHardwareCommand - token written successfully, uid: " + uid);
                    // A timer named after the command reports EXECUTION_TIMEOUT after the
                    // command's channel interval if no reply comes first.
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
        AuthChallenge authChallenge = currentCommand.getSteps().get(0);
        bleManager.getAuthenticatingUids().add(uid);
        bleManager.setAuthType(authChallenge.getResponse());
        SdkLogger.log(TAG, "writeHardwareCommand - Auth Info: length: " + authChallenge.getChallenge().length() + ", " + (authChallenge.getResponse()) + ", uid: " + uid);
        removeAuthInfo(uid, authChallenge);
        // Cleared for the same reason as on connect: the command is selected again after
        // authentication.
        commandId = null;
        bleManager.authenticate(uid, authChallenge.getChallenge(), authChallenge.getResponse(), false);
    }

    /**
     * Forgets every key-exchange flag.
     */
    private void clearUidResults() {
        if (deviceStatusFlags != null) {
            deviceStatusFlags.clear();
        }
    }

    /**
     * Takes the additional commands from the session report. Input without any commands leaves the
     * previous list unchanged.
     */
    private void initAdditionalCommands(String uid) {
        SessionInfo locker = parseBleLockerData(uid);
        if (locker == null) {
            SdkLogger.log(TAG, "initAdditionalCommandsData - dataModelShipment is null");
            return;
        }
        if (locker.getReport() == null) {
            SdkLogger.log(TAG, "initAdditionalCommandsData - locker object is null");
            return;
        }

        if (locker.getReport().getCommands() == null || locker.getReport().getCommands().isEmpty())
            return;

        additionalCommands = locker.getReport().getCommands();
    }

    /**
     * Clears the auth steps of each queue entry for that UID.
     */
    private void clearAuthTokens(String uid) {
        if (commandQueue == null || commandQueue.size() == 0 || TextUtils.isEmpty(uid)) return;

        ArrayList<ServerConfig> updateHardwareCommandList = commandQueue;
        for (int i = 0; i < updateHardwareCommandList.size(); i++) {
            if (Objects.equals(uid, updateHardwareCommandList.get(i).getHardwareUid())) {
                updateHardwareCommandList.get(i).getSteps().clear();
            }
        }
        commandQueue = updateHardwareCommandList;
    }

    /**
     * Resumes the command flow only while a hardware sync is running.
     */
    private void processPendingHardwareCommand() {
        if (isHardwareDataSyncInProgress) writeHardwareCommand();
    }

    /**
     * Teardown used when stopping a sync. It disconnects the pin pad; clears the manager's
     * connections, lists, queues and timeouts; passes null to setCallback; resets pin pad flags
     * and firmware tokens; and removes pending delayed runnables.
     */
    private void clearResources() {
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

    /**
     * Starts pin pad writing with the raw session string.
     */
    private void resetUid(final String uid) {
        startPinPadTokenWriting(uid);
    }

    /**
     * Removes only the first entry for the UID.
     */
    private void removeHardwareCommand(String uid) {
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

    /**
     * Writes the next fetched C103 token to the pin pad. When all are written, the list is reset
     * and another fetch is scheduled in 4 s. The pin pad's reply calls back here through
     * onStatusAvailable.
     */
    private void writePinPadC103Tokens() {
        reportProgress(BleState.C103_WRITING);
        connectionInitiated = true;
        lastProgressStep = 0;
        SdkLogger.logFrom("Sydatix", "PINPadHandler", "writePINPadC103Tokens executed, lastExecutedC103TokenIndex = " + c103Index + ", hardwareC103TokenWritingInProgress: " + allTokensSynced);
        lastActivityMs = System.currentTimeMillis();
        if (cancelled) {
            SdkLogger.logFrom("Sydatix", "PINPadHandler", "writePINPadC103Tokens - isPINPadStorageLimitReached: " + true);
            return;
        }
        if (c103Chunks == null || c103Chunks.size() == 0) {
            SdkLogger.logFrom("Sydatix", "PINPadHandler", "writePINPadC103Tokens - hardwareC103Tokens null received, skip to process");
            c103Index = c103Chunks.size();
        }

        // -1 marks a finished batch.
        if (c103Index == -1) {
            SdkLogger.logFrom("Sydatix", "PINPadHandler", "writePINPadC103Tokens wrong lastExecutedC103TokenIndex passed");
            return;
        }
        if (bleManager.isWriting(pinPadUid)) {
            SdkLogger.log("Sydatix", "writePINPadC103Tokens: Bluetooth writing is in progress, waiting for its completion, pinPadUid: " + pinPadUid);
            if (handler2 == null) {
                handler2 = new Handler(Looper.getMainLooper());
            }
            BLELockerWrapper wrapper = this;
            Runnable runnable = () -> {
                wrapper.writePinPadC103Tokens();

            };
            pendingRunnables.add(runnable);
            handler2.postDelayed(runnable, 1000);
            return;
        }
        if (c103Index >= c103Chunks.size()) {
            c103Chunks = new ArrayList<>();
            c103Index = -1;
            allTokensSynced = false;
            SdkLogger.logFrom("Sydatix", "PINPadHandler", "writePINPadC103Tokens ALL DATA SENT, pinPadUid: " + pinPadUid + ", check from server for more C103's ...");
            schedulePinPadSync();
        } else {
            // The index moves on before the reply arrives; index 0 writes the first token and
            // leaves 1.
            SdkLogger.logFrom("Sydatix", "PINPadHandler", "writePINPadC103Tokens - isHardwareC103TokenExecuted: " + writeHardwareToken(pinPadUid, c103Chunks.get(c103Index++)) + ", pinPadUid: " + pinPadUid);
        }
    }

    /**
     * Resets all pin pad token lists, indexes and flags for a fresh run (C101 and C103 indexes to
     * 0) and cancels its timers. maintainPauseState keeps the last write time and session flag.
     */
    private void initPinPadResources(boolean maintainPauseState) {
        SdkLogger.logFrom("Sydatix", "PINPadHandler", "initPINPadResources executed, maintainPauseState: " + maintainPauseState);
        forceDisconnect = false;
        isTokensFetched = false;
        connectionLost = false;

        if (!maintainPauseState) {
            lastWriteTimestamp = -1;
            sessionOpen = false;
        }

        attemptCount = 0;
        pendingChallengeStatus = new HashMap<>();
        hardwareC101Tokens = new ArrayList<>();
        lastExecutedC101TokenIndex = 0;
        errorList = new ArrayList<>();
        isHardwareC120TokenExecuted = false;
        hardwareC127Tokens = new ArrayList<>();
        hasError = false;
        c102Tokens.clear();
        c102Tokens = new HashMap<>();
        c127Tokens.clear();
        c127Tokens = new HashMap<>();
        c103Chunks = new ArrayList<>();
        c103Index = 0;
        allTokensSynced = false;

        if (reconnectTimer != null) {
            reconnectTimer.cancel();
            reconnectTimer.purge();

        }
        reconnectTimer = null;
        cancelled = false;
        if (pinPadTimer != null) {
            pinPadTimer.cancel();
            pinPadTimer.purge();

        }
        pinPadTimer = null;
    }

    /**
     * Removes the first command with that name from each entry of that UID.
     */
    private void removeDataEntry(String hardwareUid, String name) {
        if (commandQueue == null || commandQueue.size() == 0 || TextUtils.isEmpty(hardwareUid) || TextUtils.isEmpty(name))
            return;

        ArrayList<ServerConfig> syncPayload = commandQueue;
        for (int i = 0; i < syncPayload.size(); i++) {

            if (Objects.equals(hardwareUid, syncPayload.get(i).getHardwareUid())) {

                List<ServerConfig.RemoteCommand> piece = syncPayload.get(i).getCommands();

                for (int k = 0; k < piece.size(); k++) {
                    if (Objects.equals(name, piece.get(k).getName())) {
                        syncPayload.get(i).getCommands().remove(k);
                        break;
                    }
                }


            }
        }
        commandQueue = syncPayload;
    }

    /**
     * Writes firstToken once. hasError holds the write result and blocks further writes until it
     * is reset.
     */
    private void writePinPadC127Tokens() {
        if (bleManager.isWriting(pinPadUid)) {
            SdkLogger.log("Sydatix", "writePINPadC127Tokens: Bluetooth writing is in progress, waiting for its completion, pinPadUid: " + pinPadUid);
            if (handler2 == null) {
                handler2 = new Handler(Looper.getMainLooper());
            }
            BLELockerWrapper wrapper = this;
            Runnable runnable = () -> {
                wrapper.writePinPadC127Tokens();

            };
            pendingRunnables.add(runnable);
            handler2.postDelayed(runnable, 1000);
            return;
        }

        try {
            if (!hasError) {
                String firstC127Token = firstToken;
                hasError = writeHardwareToken(pinPadUid, firstC127Token);
                reportProgress(BleState.C127_WRITING);
                SdkLogger.logFrom("Sydatix", "PINPadHandler", "writePINPadC127Tokens - isHardwareC127TokenExecuted: " + hasError + ", pinPadUid: " + pinPadUid);
            }
        } catch (Exception exception) {
            SdkLogger.log("BleLockerWrapper", "writePINPadC127Tokens exception: " + firstToken);
        }
    }

    /**
     * True when the UID is one of the session's listed compartments other than the current UID,
     * compared without regard to case.
     */
    private boolean hasEntryForUid(String uid) {
        if (TextUtils.isEmpty(uid) || getSettingsList().size() == 0)
            return false;
        if (matchesCurrentUid(uid)) return false;
        List<DeviceReport> reportSet = getSettingsList();
        for (int i = 0; i < reportSet.size(); i++) {
            if (!TextUtils.isEmpty(reportSet.get(i).getHardwareVersion()) && uid.equalsIgnoreCase(reportSet.get(i).getHardwareVersion())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes the first equal auth step from each firmware group named uid.
     */
    private void removeItem(String uid, AuthChallenge token) {
        if (firmwareTokens == null || firmwareTokens.size() == 0 || TextUtils.isEmpty(uid) || token == null)
            return;
        List<CommandGroup> tokenList = firmwareTokens;
        for (int i = 0; i < tokenList.size(); i++) {
            CommandGroup chunk = tokenList.get(i);

            if (chunk != null && uid.equalsIgnoreCase(chunk.getName())) {

                List<AuthChallenge> tokens = chunk.getSteps();
                if (tokens != null && tokens.size() > 0) {
                    for (int j = 0; j < tokens.size(); j++) {
                        if (token.equals(tokens.get(j))) {
                            tokenList.get(i).getSteps().remove(j);
                            break;
                        }
                    }
                }
            }
        }
        firmwareTokens = tokenList;
    }

    /**
     * Central pin pad step. It makes sure the pin pad is authenticated, then writes C103 tokens
     * when that stage is active, otherwise the next C101 token, then one C120 token, and then
     * moves to the C102 sync. Each acknowledgement in onStatusAvailable calls back here.
     */
    private void writePinPadTokens() {
        SdkLogger.logFrom("Sydatix", "PINPadHandler", "writePINPadTokens executed");
        lastActivityMs = System.currentTimeMillis();
        if (cancelled) {
            SdkLogger.logFrom("Sydatix", "PINPadHandler", "writePINPadTokens - isPINPadStorageLimitReached: " + true);
            return;
        }

        if (hardwareC101Tokens == null || hardwareC101Tokens.size() == 0) {

            SdkLogger.logFrom("Sydatix", "PINPadHandler", "writePINPadTokens - hardwareC101Tokens empty received, skip to write c101 tokens");
            // An empty C101 list sets the index past the end (size + 1), so the C101 branch is
            // skipped.
            lastExecutedC101TokenIndex = hardwareC101Tokens.size() + 1;
        }
        if (lastExecutedC101TokenIndex != -1) {
            // No write happens before authentication; the auth callback calls back here.
            if (!bleManager.getAuthenticatedUids().contains(pinPadUid)) {

                if (bleManager.getConnectedUids().contains(pinPadUid)) {
                    authenticatePINPad(pinPadUid);
                    return;
                }
                syncPinPadState();
                return;
            }
        } else {
            SdkLogger.logFrom("Sydatix", "PINPadHandler", "writePINPadTokens wrong lastExecutedC101TokenIndex passed");
            return;
        }
        if (bleManager.isWriting(pinPadUid)) {
            SdkLogger.log("Sydatix", "writePINPadTokens: Bluetooth writing is in progress, waiting for its completion, pinPadUid: " + pinPadUid);
            if (handler2 == null) {
                handler2 = new Handler(Looper.getMainLooper());
            }
            BLELockerWrapper wrapper = this;
            Runnable runnable = () -> {
                wrapper.writePinPadTokens();

            };
            pendingRunnables.add(runnable);
            handler2.postDelayed(runnable, 1000);
            return;
        }
        if (allTokensSynced) {
            writePinPadC103Tokens();
        } else if (lastExecutedC101TokenIndex >= hardwareC101Tokens.size()) {
            SdkLogger.logFrom("Sydatix", "PINPadHandler", "writePINPadTokens - hardwareC101Tokens writing completed, pinPadUid: " + pinPadUid);
            // The first C120 token is written once; after an accepted write, the next call goes to
            // the C102 sync.
            if (!isHardwareC120TokenExecuted) {
                if (errorList != null && !errorList.isEmpty()) {
                    String firstErrorToken = errorList.get(0);
                    errorList.remove(0);  // This line ensures the list is updated and prevents re-execution of the same token

                    isHardwareC120TokenExecuted = writeHardwareToken(pinPadUid, firstErrorToken);
                }
                reportProgress(BleState.C120_WRITING);
                SdkLogger.logFrom("Sydatix", "PINPadHandler", "writePINPadTokens - isHardwareC120TokenExecuted: " + isHardwareC120TokenExecuted + ", pinPadUid: " + pinPadUid);

            } else {
                c101Pending = false;
                syncPINPadC102TokensToServer();
            }
        } else {
            // Index 2 writes the third C101 token and leaves 3; reaching the list size ends the
            // C101 stage.
            boolean success = writeHardwareToken(pinPadUid, hardwareC101Tokens.get(lastExecutedC101TokenIndex++));
            reportProgress(BleState.C101_WRITING);
            SdkLogger.logFrom("Sydatix", "PINPadHandler", "writePINPadTokens - isHardwareC101TokenExecuted: " + success + ", pinPadUid: " + pinPadUid);
        }
    }

    /**
     * Starts connecting the other compartments listed in the reports, from the first one.
     */
    private void openFirstCompartment() {
        if (getLockerInfo() != null && getLockerInfo().getReports() != null && getLockerInfo().getReports().size() != 0) {

            openCompartmentsFrom(getLockerInfo().getReports(), 0);
        }
    }

    /**
     * True unless settings explicitly disable it; the value becomes the logger's capture flag.
     */
    private boolean isDeviceEnabled() {
        DeviceSettings info = getLockerInfo();
        if (info == null) return true;
        return !Boolean.FALSE.equals(info.getEnabled());
    }

    /**
     * Clears the steps of the first group named lockerUid that has any.
     */
    private void clearTokensForUid(String lockerUid) {
        if (firmwareTokens == null || firmwareTokens.size() == 0 || TextUtils.isEmpty(lockerUid))
            return;
        List<CommandGroup> tokenList = firmwareTokens;
        for (int i = 0; i < tokenList.size(); i++) {

            CommandGroup chunk = tokenList.get(i);
            if (chunk != null && lockerUid.equalsIgnoreCase(chunk.getName())) {
                if (chunk.getSteps() != null && chunk.getSteps().size() > 0) {
                    tokenList.get(i).getSteps().clear();
                    break;
                }

            }
        }
        firmwareTokens = tokenList;
    }

    private boolean writeHardwareToken(String uid, String token) {
        return (bleManager).writeToken(uid, token);
    }

    /**
     * Status 19 counts like status 8 only when the pin pad feature is enabled.
     */
    private boolean checkStatusCode(int statusCode) {
        if (statusCode == 19) {
            return isPinPadFeatureEnabled();
        }
        return false;
    }

    /**
     * Removes the step at tokenIndex from the first matching group that has steps.
     */
    private void removeTokenAt(String uid, int tokenIndex) {
        if (firmwareTokens == null || firmwareTokens.size() == 0 || TextUtils.isEmpty(uid))
            return;
        List<CommandGroup> chunks = firmwareTokens;
        for (int i = 0; i < chunks.size(); i++) {

            CommandGroup chunk = chunks.get(i);
            if (chunk != null && uid.equalsIgnoreCase(chunk.getName())) {
                if (chunk.getSteps() != null && chunk.getSteps().size() > 0) {
                    chunks.get(i).getSteps().remove(tokenIndex);
                    break;
                }
            }
        }
        firmwareTokens = chunks;
    }

    /**
     * Walks the reports from position, skipping the current UID and UIDs already connected, and
     * connects the first one left with a StepCallback for its position. The recursion stops at the
     * end of the list.
     */
    final void openCompartmentsFrom(List<DeviceReport> reports, int position) {
        if (position >= reports.size()) return;

        String targetUid = reports.get(position).getHardwareVersion();

        if (!matchesCurrentUid(targetUid) && !bleManager.getConnectedUids().contains(targetUid)) {
            addCallback(targetUid, new StepCallback(this, reports, position));
            bleManager.getConnectingUids().remove(targetUid);
            bleManager.getAuthenticatedUids().remove(targetUid);
            bleManager.setRetryCount(targetUid, 0);
            bleManager.connect(targetUid);
        } else {
            openCompartmentsFrom(reports, position + 1);
        }
    }

    private boolean isDeviceReady() {
        DeviceSettings settings = getLockerInfo();
        return settings != null && settings.isReady();
    }

    /**
     * Forgets the -15 retry marker and any other markers for the UID.
     */
    private void removeIntegerListEntry(String key) {
        if (errorCodes == null) {
            errorCodes = new HashMap<>();
        }

        if (errorCodes.containsKey(key)) {
            errorCodes.remove(key);
        }
    }

    private String toJson(PieceRequest data) {
        Gson gson = new Gson();
        return gson.toJson(data);
    }

    private boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /**
     * Base64 (NO_PADDING flag), then gzip, then UTF-8 text. Line breaks in the unpacked text are
     * dropped, because readLine strips them.
     */
    public static String decompressGzipBase64(String base64Data) throws IOException {
        byte[] gzipBytes = Base64.decode(base64Data, Base64.NO_PADDING);
        ByteArrayInputStream byteIn = new ByteArrayInputStream(gzipBytes);
        GZIPInputStream gzipIn = new GZIPInputStream(byteIn);
        BufferedReader br = new BufferedReader(new InputStreamReader(gzipIn, StandardCharsets.UTF_8));

        StringBuilder sb = new StringBuilder();
        String line;
        while ((line = br.readLine()) != null) {
            sb.append(line);
        }

        br.close();
        gzipIn.close();
        byteIn.close();

        return sb.toString();
    }

    private boolean isActive() {
        return active;
    }

    /**
     * Removes every secondary locker with that name.
     */
    private void removeSecondaryLocker(String uid) {
        if (!containsParcel(uid)) return;
        try {
            for (Iterator<SectionInfo> iterator = this.secondaryLockers.iterator(); iterator.hasNext(); ) {
                SectionInfo item = iterator.next();
                if (item.getName().equals(uid)) {
                    iterator.remove();
                }
            }
            return;
        } catch (Exception e) {
            SdkLogger.log("BLELockerWrapper", "secondaryLocker ExistsInArray check onConnectionStatusChanged: " + e.getMessage() + ", uid: " + uid);
        }
    }

    /**
     * Returns true when a needed permission is missing: SCAN or CONNECT on API 31 and newer,
     * BLUETOOTH or BLUETOOTH_ADMIN below that.
     */
    private boolean hasBluetoothPermissions(Context context) {
        boolean scanMissing;
        boolean connectMissing;
        boolean locationMissing;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            scanMissing = androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED;
            connectMissing = androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED;
            return scanMissing || connectMissing;
        } else {
            locationMissing = androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH) != PackageManager.PERMISSION_GRANTED;
            connectMissing = androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_ADMIN) != PackageManager.PERMISSION_GRANTED;
            return locationMissing || connectMissing;
        }
    }

    /**
     * Retries the open for the current UID. It uppercases the session UID, then starts the open
     * timer if authenticated, authenticates if only connected, or reconnects. authFirst goes into
     * authFailed, so the next status-2 connection opens again.
     */
    private void openCompartmentInternal(boolean authFirst, String uid) {
        if (!Objects.equals(uid, getCurrentUid())) return;
        ignoreReopen = false;
        SdkLogger.log("Sydatix", "Internal openCompartment executed, forConnection: " + authFirst + ", uid: " + uid);
        bleManager.getConnectingUids().remove(uid);
        bleManager.setRetryCount(uid, 0);
        authFailed = authFirst;
        sessionData.setLockerUid(device.getReport().getHardwareVersion().toUpperCase());
        device.getReport().setHardwareVersion(device.getReport().getHardwareVersion().toUpperCase());
        if (bleManager.getConnectedUids().contains(uid)) {
            storeLockFlag(uid, true);

            if (bleManager.getAuthenticatedUids().contains(uid)) {
                startOpenCompartmentTimer(uid);

            } else {
                authenticate(uid);
            }
        } else {
            bleManager.stopScan();
            bleManager.getConnectingUids().remove(uid);
            bleManager.getAuthenticatedUids().remove(uid);
            bleManager.connect(uid);
        }
    }

    private boolean isBusy() {
        return busy;
    }

    /**
     * Tears state down only when the service point ID changes. It cancels writes, disconnects
     * stale devices, clears queues, session data and auth maps, and records the new ID.
     */
    private void disconnectPreviousConnections(String newUid) {
        SdkLogger.log("Sydatix", "disconnectAllPreviousConnection ");
        if (!TextUtils.equals(currentConnectionUid, newUid)) {

            bleManager.cancelPendingWrites();
            connectionInitiated = false;
            disconnecting = false;
            bleManager.clearCallbacks();
            disconnectStaleDevices();
            bleManager.clearQueues();
            bleManager.getConnectingUids().remove(pinPadUid);
            bleManager.getAuthenticatedUids().remove(pinPadUid);
            bleManager.getQueuedUids().clear();
            currentConnectionUid = newUid;
            sessionData.reset(true);
            sessionData.clearPendingLogs();
            authResponses.clear();
            authFlags.clear();
            c127Received = false;
            pinPadC120Synced = false;
            if (c127Data != null) {
                c127Data.clear();
            }

        }
    }

    /**
     * Missing UIDs read as false.
     */
    private Boolean getFlagForUid(String uid) {
        return autoOpenFlags.getOrDefault(uid, false);
    }

    /**
     * For each system-connected GATT device, looks up its registry UID and stored BluetoothGatt,
     * marks it DISCONNECTING, then disconnects and closes it. An empty address closes all;
     * otherwise only the matching one. Returns true if at least one was closed.
     */
    @SuppressLint("MissingPermission")
    private boolean disconnectGatt(String address) {
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        List<BluetoothDevice> connectedDevices = bluetoothManager.getConnectedDevices(BluetoothProfile.GATT);
        boolean success = false;
        for (BluetoothDevice device : connectedDevices) {
            String deviceAddress = (String) DeviceRegistry.getInstance().getValue(device.getAddress(), ActionKey.MAC_ADDRESS);
            if (TextUtils.isEmpty(address)) {
                BluetoothGatt bluetoothGatt = (BluetoothGatt) DeviceRegistry.getInstance().getValue(deviceAddress, ActionKey.BLUETOOTH_GATT);
                if (bluetoothGatt != null) {
                    DeviceRegistry.getInstance().put(deviceAddress, ConnectionState.DISCONNECTING, ActionKey.LAST_ACTION_TYPE);
                    try {
                        bluetoothGatt.disconnect();
                        bluetoothGatt.close();
                        success = true;
                    } catch (Exception ignored) {
                    }
                }
            } else if (!TextUtils.isEmpty(address) && address.equalsIgnoreCase(deviceAddress)) {
                BluetoothGatt bluetoothGatt = (BluetoothGatt) DeviceRegistry.getInstance().getValue(deviceAddress, ActionKey.BLUETOOTH_GATT);
                if (bluetoothGatt != null) {
                    DeviceRegistry.getInstance().put(deviceAddress, ConnectionState.DISCONNECTING, ActionKey.LAST_ACTION_TYPE);
                    try {
                        bluetoothGatt.disconnect();
                        bluetoothGatt.close();
                        success = true;
                    } catch (Exception ignored) {
                    }
                }
                break;
            }
        }
        return success;
    }

    /**
     * True when the execution log holds this UID (ignoring case) with this command ID.
     */
    private boolean containsEntry(String uid, int code) {
        for (int i = 0; i < commandExecutionLog.size(); i++) {
            ServerConfig.ScheduleStep item = commandExecutionLog.get(i);
            if (item != null && Objects.equals(item.getLabel().toUpperCase(), uid.toUpperCase()) && Integer.valueOf(item.getIndex()).equals(code))
                return true;
        }
        return false;
    }

    /**
     * Retries fetch103Tokens after 3 s.
     */
    private void scheduleReconnect() {
        BLELockerWrapper wrapper = this;
        new Handler(Looper.getMainLooper()).postDelayed(() -> wrapper.fetch103Tokens(), 3000);
    }

    /**
     * True only for an explicit true setting; the value goes to authenticate and sendOpenToken.
     */
    public boolean isSecured() {
        DeviceSettings settings = getLockerInfo();
        if (settings != null && Boolean.TRUE.equals(settings.getSecured())) {
            return true;
        }
        if (settings != null && Boolean.FALSE.equals(settings.getSecured())) {
            return false;
        }
        return false;
    }

    /**
     * Builds the session payload and then resets the session data. The device type with its own
     * variant gets the locker payload without a reset.
     */
    public Object readHardwareData(boolean selection) {
        SdkLogger.log("Sydatix", "getHardwareData invoked, uid: " + getCurrentUid());
        Object payload;
        if (deviceType != null && deviceType == DeviceType.Sesam) {
            payload = sessionData.buildLockerPayload("2.2.1");
        } else {
            if (selection) {
                payload = sessionData.buildUploadRequest("2.2.1");
            } else {
                payload = sessionData.buildTokensRequest("2.2.1");
            }
            clearHardwareData();
        }
        return payload;
    }

    /**
     * Same payloads as readHardwareData, but without resetting the session data.
     */
    public Object readHardwareDataSilently(boolean selection) {
        if (deviceType != null && deviceType == DeviceType.Sesam) {
            return sessionData.buildLockerPayload("2.2.1");
        }
        if (selection) {
            return sessionData.buildUploadRequest("2.2.1");
        }
        return sessionData.buildTokensRequest("2.2.1");
    }

    /**
     * Sends the locker's public key and the stored server public key for the ongoing parcel to the
     * server. HardwareKeysCallback handles the answer; offline reports lastErrorCode.
     */
    public void getHardwareKeysFromServer(String uid)
    {
        List<ExtraInfo> sdkLogUids_ = getServicePointLockers();

        if (sdkLogUids_ != null && !sdkLogUids_.isEmpty() && currentDevice != null && currentDevice.getReport() != null)
        {
            String ongoingParcelId = currentDevice.getReport().getRegion();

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
                // serialNumber holds the key read from the hardware, and bluetoothName the key
                // read from the server side.
                body.addProperty("public_key", currentDevice.getReport().getSerialNumber());
                body.addProperty("server_public_key", currentDevice.getReport().getBluetoothName());

                RestApiService.getRetrofit().create(RestApiService.ApiService.class).exchangeHardwareKeys(mimeTypeUid, parcelId, body).enqueue(new HardwareKeysCallback(this, uid));

            } else
            {
                SdkLogger.logFrom("LockerSdk", "getHardwareKeysFromServer", "No internet connection available");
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
     * Starts one timer per command name; a timer already running for that name is kept.
     */
    public void scheduleCommandTimeout(String commandUid, ServerConfig.ErrorType error_type, long interval)
    {
        ServerConfig.ErrorType executionTimeout = ServerConfig.ErrorType.EXECUTION_TIMEOUT;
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
     * Creates the lock on first use; access is synchronized on the map so two threads get the same
     * lock.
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
     * Refused while a shipment is in progress (reports 710). Otherwise it cancels the sync task,
     * reports 709 if a resync was running, disconnects, clears resources and sync state, and
     * disconnects by scan.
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
     * Handles a compartment state from an authenticated UID. It records the state and cancels the
     * open timeout, then retries the open token (state 0 after a sent open, fewer than 3 attempts)
     * or passes the state to the listener. It then goes on to the other lockers unless NFC is
     * supported.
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
        // The first state 0 counts attempt 1 and retries, the second counts 2 and retries, and the
        // third counts 3 and is reported.
        if (isSyncFlagSet(uid) && status == 0 && incrementAttempt(uid) < 3)
        {
            if (this.bleManager.isWriting(uid))
            {
                SdkLogger.log("LockerSdk", "onCompartmentStatusChanged: openToken - Bluetooth writing is in progress, waiting for its completion, uid: " + uid);
                // While a write is busy, the retry goes through the 100 ms initial-delay timer
                // instead.
                this.countDownTimer = new BleWriter(uid, this, 100L, CommunicationManager.TimeoutType.COMMAND_EXECUTION_INITIAL_DELAY);
                this.countDownTimer.start();
                return;
            }
            int retry = getRetryCount(uid);
            SdkLogger.logFrom("LockerSdk", "onCompartmentStatusChanged", "retry: " + retry + ", uid: " + uid);
            this.bleManager.openToken(uid, this.currentDevice.getReport().getLocale(), true, false);
        } else
        {
            storeCommandFlag(uid, false);
            if (this.retryMap.containsKey(uid))
            {
                this.retryMap.put(uid, 0);
            }
            this.listener.onProgress(uid, compartmentNo, status);
        }
        SdkLogger.log("LockerSdk", "onCompartmentStatusChanged - executing connectAndAuthenticateAdditionalLockers isAdditionalDevice: true, isConnectAdditionalLockers: " + this.connectAdditionalLockers + ", uid: " + uid);
        if (this.hasNfc)
        {
            return;
        }
        openFirstCompartment();
    }

    /**
     * After the server key write for the current UID with key exchange on, the stored key is
     * dropped, and 1.5 s later any pending lastUid open runs once.
     */
    @Override
    public void onServerPublicKeyWritten(String uid, boolean status)
    {
        SdkLogger.log("LockerSdk", "onServerPublicKeyWrite onCharacteristicWrite - executed");
        if (matchesCurrentUid(uid))
        {
            SessionInfo session = this.currentDevice;
            if (session != null && session.getReport() != null && isPinPadFlagSet(getCurrentLockerCode()))
            {
                SdkLogger.log("LockerSdk", "onServerPublicKeyWrite onCharacteristicWrite - uid: " + uid + ", status: " + status);
                this.currentDevice.getReport().setBluetoothName(null);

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
     * Stores the hardware key in the session report when key exchange is on, then lets
     * authentication go on.
     */
    @Override
    public void onHardwarePublicKeyRead(String uid, String publicKey)
    {
        SdkLogger.log("LockerSdk", "onHardwarePublicKeyRead - uid: " + uid + ", value: " + publicKey);
        if (currentDevice.getReport() != null)
        {
            String activeUid = getCurrentLockerCode();
            if (isPinPadFlagSet(activeUid))
            {
                currentDevice.getReport().setSerialNumber(publicKey);
            }
        }
        this.bleManager.continueAuthentication(uid);
    }

    /**
     * Routes an error. Pin pad code 2 ends the pin pad run and disconnects, secondary lockers are
     * disconnected, and during a connect the code goes straight to the listener. Positive codes 4
     * to 13 restart the key exchange; -15 resubscribes once and then disconnects; other codes are
     * reported.
     */
    @Override
    public void onError(String uid, int errorCode)
    {
        if (this.listener == null)
        {
            SdkLogger.logFrom("LockerSdk", "BLELockerWrapper - onError",
                    "bleLockerCallback == NULL, uid: " + uid + ", errorCode: " + errorCode);
        }

        CommunicationManager.DeviceType hardwareType = getDeviceTypeForUid(uid);
        SdkLogger.logFrom("LockerSdk", "BLELockerWrapper - onError", "uid: " + uid + ", errorCode: " + errorCode + ", hardwareType: " + hardwareType);

        if (hardwareType == CommunicationManager.DeviceType.PIN_PAD)
        {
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
                disconnectDevice(uid);
            }
            return;
        }

        storeLockFlag(uid, false);
        // Code 2 on an authenticated UID with untried auth entries authenticates again instead of
        // reporting.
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
            if (uidMatches && followingErrorCodes.contains(errorCode))
            {
                this.lastErrorCode = errorCode;
                this.bleManager.cancelTimeout(uid, CommunicationManager.TimeoutType.AUTHENTICATION_RESPONSE);
                SdkLogger.log("LockerSdk", "onError: log hardware keys error received" + ", uid: " + uid + ", errorCode: " + errorCode + ", isKeysExchangeRequired: " + isPinPadFlagSet(getCurrentLockerCode()));

                // For 4, 5, 8, 9, 10 or 12 with key exchange off, key exchange is turned on for
                // the locker code and nothing is reported yet; the other key codes are reported
                // after 2 s.
                if (followingErrorCodes2.contains(errorCode))
                {
                    SdkLogger.log("LockerSdk", "onError: Exchange keys error received" + ", uid: " + uid + ", errorCode: " + errorCode);
                    if (isPinPadFlagSet(getCurrentLockerCode()))
                    {
                        parcelUploadAllowed = true;
                    } else
                    {
                        storeDeviceStatusFlag(getCurrentLockerCode(), true);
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

            if (parcelUploadAllowed && !this.isResyncInProgress)
            {
                final BLELockerWrapper wrapper = this;
                // Reported only if commandPending is still true after 2 s.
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
            if (errorCode == -15)
            {
                SdkLogger.log("LockerSdk", "onError: STATUS_FAILED_OPEN_COMPARTMENT_RESPONSE received, uid: " + uid);
                List<Integer> targetToRemove = new ArrayList<>();
                targetToRemove.add(-15);

                List<Integer> indexList = getPieceNumbers(uid);
                int finalErrorCode = errorCode;
                // The first -15 for this UID marks it and resubscribes; the marker is cleared when
                // a compartment state arrives.
                if (indexList == null || !indexList.containsAll(targetToRemove))
                {
                    addIndexForUid(uid, -15);

                    SdkLogger.log("LockerSdk", "onError: SDK re-subscribe notification channels because hardware plain response not received, uid: " + uid);
                    final BLELockerWrapper wrapper = this;
                    this.bleManager.unsubscribeNotifications(uid);
                    this.bleManager.subscribeNotifications(uid, null, 2);
                    // Channel 2 is resubscribed at once, channel 1 after 1 s, and the error is
                    // reported at 1.6 s.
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

    public String getUidOrUnknown()
    {
        String uid = getCurrentUid();
        if (uid != null && uid.length() != 0)
        {
            return uid;
        }
        return "UNKNOWN";
    }

    /**
     * During a resync, a connection triggers the command request for that UID instead of the
     * listener callback.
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
            requestHardwareCommands(uid);
        }
    }

    /**
     * Handles status codes for tracked UIDs: 2 means connected, 8 (and 19 if enabled) reconnects,
     * 140 and 133 retry while below computeRetryDelay, -7 is a requested disconnect, and other
     * codes are failures. Listener reports go out only for the current UID outside a hardware
     * sync.
     */
    @Override
    public void onConnectionStatusChanged(String uid, int status) {
        if (listener == null) {
            SdkLogger.logFrom(TAG, "BLELockerWrapper - onConnectionStatusChanged", "bleLockerCallback == NULL, uid: " + uid + ", status: " + status);

        }
        ActionCallback callback = callbacks.get(uid);
        String macAddress = DeviceRegistry.getInstance().getMacAddress(uid);
        String currentUid = !TextUtils.isEmpty(bleManager.getConnectingUid()) ? bleManager.getConnectingUid() : getCurrentUid();
        CommunicationManager.DeviceType deviceType2 = getDeviceTypeForUid(uid);
        // z means this is the current session's UID.
        boolean z = matchesCurrentUid(uid) && !allowUnauthWrite;
        boolean hasEntryForUid = hasEntryForUid(uid);
        storeLockFlag(uid, false);
        boolean statusUpdateNeededBoolean = z && !isHardwareDataSyncInProgress;

        if (bleManager.getRelevantDevices() != null && bleManager.getRelevantDevices().contains(uid)) {
            int iA = bleManager.getLastStatus(uid);
            // Status 140 to 142 after a last status of 19 or 8 is not reported.
            if (z && (iA == 19 || iA == 8) && (status == 140 || status == 141 || status == 142)) {
                SdkLogger.log(TAG, "BleLockerWrapper - onConnectionStatusChanged isReturnCallback status: " + statusUpdateNeededBoolean + " UID: " + uid);
                statusUpdateNeededBoolean = false;
            }
            SdkLogger.log(TAG, "BleLockerWrapper - onConnectionStatusChanged isOngoingDevice: " + z + ", isReturnCallback: " + statusUpdateNeededBoolean + ", macAddress: " + macAddress + ", status: " + status + ", uid: " + uid);
            DeviceRegistry.getInstance().put(uid, ConnectionState.UNSPECIFIED, ActionKey.LAST_ACTION_TYPE);
            // 102 forgets the MAC mapping and scan caches; unless a connection timeout is already
            // pending, it then goes on as 140.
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
                if (bleManager.getConnectionTimeouts().containsKey(uid)) {
                    SdkLogger.log(TAG, "BLELockerWrapper - onConnectionStatusChanged isOngoingDevice: , macAddress: " + macAddress + ", status: " + status + ", return without connection request timeout already there, uid: " + uid);
                    return;
                }
                status = 140;

            }
            if (deviceType2 == CommunicationManager.DeviceType.LOCKER && status != -7 && (bleManager.getRelevantDevices() == null || !bleManager.getRelevantDevices().contains(uid))) {
                bleManager.disconnect(uid);
                return;
            }
            SdkLogger.logFrom(TAG, "BLELockerWrapper - onConnectionStatusChanged", "uid: " + uid + ",  status: " + status);
            if (status == 8 || checkStatusCode(status)) {

                bleManager.setLastStatus(uid, status);
                if (!isPinPad(uid) && statusUpdateNeededBoolean) {
                    listener.onLockStateChanged(uid, false, status);
                }
                if (containsParcel(uid)) {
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
                bleManager.stopScan();
                bleManager.connect(uid);
                return;
            }
            // Connected. The pin pad starts writing tokens. A locker syncs with the server, clears
            // busy and runs its ActionCallback, then tries in order: server key write, reopen,
            // deferred open, firmware, additional commands, hardware commands.
            if (status == 2) {
                if (deviceType2 == CommunicationManager.DeviceType.PIN_PAD) {
                    if (!TextUtils.isEmpty(bleManager.getConnectingUid()) && TextUtils.equals(uid, bleManager.getConnectingUid())) {
                        bleManager.setConnectingUid("");
                    }
                    bleManager.getConnectedDevices().add(uid);


                    writePinPadTokens();
                    return;
                }
                removeSecondaryLocker(getCurrentUid());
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
                if (callback != null) {
                    callback.onSuccess();
                    callbacks.remove(uid);
                }
                applyConnectTimeout();
                boolean zIsPinPadFlagSet = isPinPadFlagSet(getCurrentLockerCode());
                if (matchesCurrentUid(uid) && device != null && device.getReport() != null && zIsPinPadFlagSet) {
                    String publicKey = device.getReport().getBluetoothName();
                    if (!TextUtils.isEmpty(publicKey)) {
                        SdkLogger.log(TAG, "onConnectionStatusChanged - writing server public key, uid: " + uid);
                        bleManager.writeServerPublicKey(uid, publicKey);
                        return;
                    }
                }
                boolean reopenInProgress = false;
                // authFailed, set by openCompartment or a failed auth, means the open is retried
                // on this connection.
                if (authFailed) {
                    SdkLogger.log(TAG, "isReopenCompartmentInProgress: true, uid: " + uid);
                    if (TextUtils.equals(uid, getCurrentUid())) {
                        authFailed = false;
                        storeDeviceFlag(uid, false);
                    }
                    openCompartmentInternal(false, uid);
                    reopenInProgress = true;
                }

                // Set by connectAndOpenCompartment: open now that the link is up.
                if (getDeviceFlag(uid)) {
                    SdkLogger.log(TAG, "isConnectAndOpenCompartmentExecuted: true, uid: " + uid);
                    storeDeviceFlag(uid, false);
                    openCompartment(deferredUid);
                } else {
                    SdkLogger.log(TAG, "isConnectAndOpenCompartmentExecuted: false, uid: " + uid);
                    String currentToken = (currentFirmwareToken != null && !TextUtils.isEmpty(currentFirmwareToken.getName()))
                            ? currentFirmwareToken.getName() : null;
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
                    processPendingHardwareCommand();
                }
                // Secondary lockers whose token isn't written yet are authenticated with their own
                // challenges.
                if (containsParcel(uid)) {
                    if (getFlagForUid(uid)) {
                        return;
                    }
                    try {
                        for (SectionInfo secondaryLocker : secondaryLockers) {
                            if (uid.equals(secondaryLocker.getName())) {
                                refreshChallengeFlags(secondaryLocker.getSteps());
                                authenticateSecondaryLockers(uid);
                            }
                        }
                    } catch (Exception exception2) {
                        SdkLogger.log(CLASS_NAME, "secondaryLocker Secondary Locker auths check onConnectionStatusChanged: " + exception2.getMessage());
                    }
                } else if (isAutoSyncEnabled()) {
                    ignoreReopen = !z;
                }
                if (!containsParcel(uid) && statusUpdateNeededBoolean) {
                    listener.onAccessGranted(uid, status);
                }
                // startPinPadTokenWriting receives the deferred session string and returns early
                // when a run is done or running.
                resetUid(deferredUid);


            } else if ((status == 140 || status == 133) && bleManager.getRetryCount(uid) < computeRetryDelay(uid)) {
                disconnectDevice(uid);
                SdkLogger.logFrom(TAG, "connection status update", "connection retry(Priority-Connection): " + bleManager.getRetryInfo(uid) + ", uid: " + uid);
                bleManager.reconnect(uid);

            } else if (status != 140 && status != 133) {

                if (status == -7) {
                    if (containsParcel(uid) && !hasEntryForUid) {
                        try {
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
                        // 8 reconnects, and so does any status when the pin pad feature is
                        // enabled; 22 reconnects and returns without reporting.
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

                // 140 or 133 with no retries left: the link is dropped and the failure reported.
                disconnectDevice(uid);

                if (deviceType2 == CommunicationManager.DeviceType.LOCKER) {
                    if (!TextUtils.isEmpty(bleManager.getConnectingUid())) {
                        if (TextUtils.equals(uid, bleManager.getConnectingUid())) {
                            // For the current UID with the wearable setting on and not ready, a
                            // first failure on API 28 to 32 restarts the adapter once, with a 20 s
                            // timeout and strict mode, and reports 102.
                            if (isWearableEnabled() && !isDeviceReady() && z && deviceType2 == CommunicationManager.DeviceType.LOCKER) {
                                if (!DeviceRegistry.getInstance().isInitialized() && Build.VERSION.SDK_INT >= 28) {
                                    if (Build.VERSION.SDK_INT < 33) {
                                        DeviceRegistry.getInstance().setInitialized(true);
                                        storeLockFlag(uid, false);
                                        bleManager.setConnectionTimeout(20000L);
                                        getLockerInfo().setStrictMode(true);
                                        if (z) {
                                            SdkLogger.logFrom(TAG, "onInformative callback triggered", "102, uid: " + uid);
                                            listener.onInformative(uid, 102);
                                        }
                                        restartBluetoothProgrammatically();
                                    } else {
                                        bleManager.setConnectingUid("");
                                        bleManager.getRelevantDevices().remove(uid);
                                        bleManager.getConnectedDevices().remove(uid);
                                        bleManager.getAuthenticatedDevices().remove(uid);
                                        DeviceRegistry.getInstance().setInitialized(false);
                                        batchComplete = false;
                                        storeLockFlag(uid, false);
                                        storeDeviceFlag(uid, false);
                                        applyConnectTimeout();
                                        SdkLogger.logFrom(TAG, "connection status update", "error code: " + status + ", uid: " + uid);
                                        postToMainThread();
                                        // 140 is refined into 140, 141 or 142 by the
                                        // wrong-service-point check.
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
                                    DeviceRegistry.getInstance().setInitialized(false);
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

                                DeviceRegistry.getInstance().setInitialized(false);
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
            // Untracked UID: lockers are disconnected, and the current UID's status is reported.
            SdkLogger.log(TAG, "BleLockerWrapper - onConnectionStatusChanged device not in relevant devices, uid: " + uid);

            if (deviceType2 == CommunicationManager.DeviceType.LOCKER) {
                bleManager.disconnect(uid);
            }
            if (z && !containsParcel(uid) && statusUpdateNeededBoolean) {
                listener.onLockStateChanged(uid, false, status);
            }
        }

    }

    /**
     * Objects go to the listener only outside a hardware sync.
     */
    @Override
    public void onDataReceived(String uid, JSONObject data) {
        LockerListener currentListener = listener;
        if (currentListener != null && !isHardwareDataSyncInProgress) {
            currentListener.onObjectReceived(uid, data);
        }
    }

    /**
     * Parses the session and opens its compartment. It stops any sync and needs a connection (or a
     * pending connectAndOpen), refusing while connecting or already opening. A connected,
     * authenticated device goes to key exchange; a connected one authenticates; otherwise it
     * connects with authFailed set.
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

                String macAddress = device.getReport().getHardwareVersion().toUpperCase();
                sessionData.setLogsEnabled(isLedEnabled());
                SdkLogger.captureEnabled = isDeviceEnabled();
                CommunicationManager.DeviceType deviceType2 = getDeviceTypeForUid(macAddress);
                DeviceValidator.ValidationResult validationResult = DeviceValidator.validate(device);
                if (!validationResult.isValid()) {
                    SdkLogger.logFrom(TAG, "error code", "ERROR_INVALID_OBJECT: " + (-1) + " reason: " + validationResult.getReason());
                    listener.onLockStateChanged("", false, -1);
                    return;
                }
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

                // -8 when nothing is connected, unless connectAndOpenCompartment set the flag for
                // this UID.
                if (bleManager.getConnectedDevices().size() == 0 && !getDeviceFlag(macAddress)) {
                    SdkLogger.logFrom(TAG, "error code", "STATUS_DEVICE_NOT_CONNECTED_YET: " + (-8) + ", uid: " + getCurrentUid());
                    listener.onLockStateChanged(macAddress, false, -8);
                    return;
                }

                if (bleManager.isConnecting(macAddress)) {
                    boolean pendingErrorBoolean = true;
                    int pendingStatus = bleManager.getLastStatus(macAddress);
                    // A stale attempt with last status 19 or 8 is reset without an error.
                    if (pendingStatus == 19 || pendingStatus == 8) {
                        bleManager.setConnecting(macAddress, false);
                        bleManager.setLastStatus(macAddress, -1);
                        bleManager.setRetryCount(macAddress, 0);
                        pendingErrorBoolean = false;
                    }

                    setCurrentDevice(device);
                    if (pendingErrorBoolean) {
                        SdkLogger.log(TAG, "connection in progress error code: " + (-5) + ", uid: " + macAddress + ", isBluetoothAdapterRebootAttemptedProgrammatically: " + DeviceRegistry.getInstance().isInitialized());
                        listener.onLockStateChanged(macAddress, false, -5);
                        return;
                    }
                    return;
                }
                if (checkPreconditions("openCompartment", macAddress, true)) {
                    if (isPieceSynced(macAddress)) {
                        listener.onLockStateChanged(macAddress, false, -6);
                        SdkLogger.logFrom(TAG, "openCompartment", "open compartment in progress error code: " + (-6) + ", uid: " + macAddress);
                        return;
                    }
                    setCurrentDevice(device);
                    String deviceMac = device.getReport().getMacAddress();
                    applyConnectTimeout();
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
                    deferredUid = uid;
                    exchangeSdkKeysWithServer2(Crypto.getInstance().getOrCreateKeyInfo(context, true, getApiBaseUrl()));
                    SdkLogger.log(TAG, "openCompartment - currentServicePointID: " + currentConnectionUid + ", newSpId: " + device.serial + ", uid: " + macAddress);
                    bleManager.getPendingDevices().remove(macAddress);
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
                        if (bleManager.getAuthenticatedDevices().contains(macAddress)) {
                            boolean zIsPinPadFlagSet = isPinPadFlagSet(getCurrentLockerCode());
                            if (device != null && device.getReport() != null && zIsPinPadFlagSet) {
                                String publicKey = device.getReport().getBluetoothName();
                                if (!TextUtils.isEmpty(publicKey)) {
                                    SdkLogger.log(TAG, "openCompartment - writing server public key, uid: " + macAddress);
                                    bleManager.writeServerPublicKey(macAddress, publicKey);
                                    return;
                                }
                            }
                            getHardwareKeysFromServer(macAddress);

                        } else {
                            authenticate(macAddress);
                        }
                    } else {
                        bleManager.stopScan();
                        refreshPieceStatusMap();
                        bleManager.getPendingDevices().remove(macAddress);
                        bleManager.getAuthenticatedDevices().remove(macAddress);
                        authFailed = true;
                        bleManager.connect(macAddress);
                    }
                    // Pin pad writing starts with the same session string.
                    resetUid(uid);
                }
            }
        }
    }

    /**
     * With key exchange on, stores the server key and authenticates, or reports lastErrorCode when
     * auto connect is off.
     */
    @Override
    public void onServerPublicKeyRead(String macAddress, String value) {
        SdkLogger.log(TAG, "onServerPublicKeyRead - uid: " + macAddress + ", value: " + value);
        if (device.getReport() != null && isPinPadFlagSet(getCurrentLockerCode())) {
            device.getReport().setBluetoothName(value);
            if (!isAutoConnectEnabled()) {
                SdkLogger.logFrom(TAG, "error code", String.valueOf(lastErrorCode));
                listener.onLockStateChanged(macAddress, true, lastErrorCode);
                return;
            }
            authenticate(macAddress);
        }
    }

    /**
     * mimeType of the last attachment whose label equals the locker code; UNKNOWN otherwise.
     */
    public String getUserDisplayName() {
        String lockerCode = getCurrentLockerCode();
        List<ExtraInfo> pointLockers = getServicePointLockers();
        String displayName = null;
        if (pointLockers.size() > 0) {
            for (int i = 0; i < pointLockers.size(); i++) {
                if (!TextUtils.isEmpty(lockerCode) && pointLockers.get(i).label.contentEquals(lockerCode)) {
                    displayName = pointLockers.get(i).mimeType;
                }
            }
        }
        return (displayName == null || displayName.length() == 0) ? "UNKNOWN" : displayName;
    }

    /**
     * -7 for the current UID clears its open flag and disconnects it.
     */
    @Override
    public void onInternalEvent(String uid, int id) {

        if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(getCurrentUid())
                && uid.equalsIgnoreCase(getCurrentUid()) && id == -7) {

            storeLockFlag(uid, false);
            SdkLogger.log("Sydatix", "onInternalEvent: SDK disconnecting device, uid: "+uid);
            disconnectDevice(uid);
        }
    }

    /**
     * Cancels and forgets the timer for that command.
     */
    public void handleExecutionTimeout(String data, ServerConfig.ErrorType errorType) {

        if (errorType == ServerConfig.ErrorType.EXECUTION_TIMEOUT) {
            if (commandHandlers.size() > 0 && commandHandlers.containsKey(data)) {
                commandHandlers.get(data).cancel();
                commandHandlers.remove(data);
            }
        }
    }

    /**
     * Dispatches a plain status frame. Pin pad acknowledgements move the token stages on, locker
     * frames move report commands, the open timer and clock sync forward, and firmware or
     * additional-command replies schedule their next writes. Frames not stopped early are stored
     * and passed to processPlainResponse.
     */
    @Override
    public void onStatusAvailable(String uid, byte[] data) {

        String type = DeviceRegistry.getInstance().getMacAddress(uid);
        int[] intArray = new int[data.length];

        for (int i = 0; i < data.length; i++) {
            intArray[i] = (data[i] & 0xFF); // Convert to unsigned
        }

        StringBuilder stringBuilder = new StringBuilder();

        for (int i = 0; i < data.length; i++) {
            stringBuilder.append(data[i] & 0xFF).append(" "); // Add space between numbers
        }

        CommunicationManager.DeviceType deviceType = getDeviceTypeForUid(uid);

        // Frame 2,2,0,1 disconnects and stops here.
        if (data.length == 4 && data[0] == (byte) 0x02 && data[1] == (byte) 0x02 && data[2] == (byte) 0x00 && data[3] == (byte) 0x01) {
            disconnectDevice(uid);
            return;
        }

        if ((data.length) == 5 && intArray[0] == 203 && intArray[3] == 120 && intArray[4] == 0) {
            SdkLogger.logFrom("Sydatix", "PINPadHandler", "writePINPadTokens C120 has started writing, uid: " + uid);
            c127InProgress = false;
        }

        // Frame 203,…,120,1 writes the C127 token with collection on and syncs the C102 tokens.
        if ((data.length) == 5 && intArray[0] == 203 && intArray[3] == 120 && intArray[4] == 1) {

            c101Pending = false;
            SdkLogger.logFrom("Sydatix", "PINPadHandler", "writePINPadTokens - sync pinpad token 102'2 to server, uid: " + uid);

            pinPadC120Synced = true;
            hasError = false;

            c127InProgress = true;
            writePinPadC127Tokens();
            syncPINPadC102TokensToServer();
        }

        //Time to write C103 after here
        if ((data.length) == 4 && intArray[0] == 203 && intArray[3] == 103) {

            boolean hasMoreC103s = allTokensSynced;

            if (hasMoreC103s) {
                if (c103Index < c103Chunks.size()) {
                    writePinPadC103Tokens();
                } else {
                    c103Chunks = new ArrayList<>();
                    c103Index = -1;
                    allTokensSynced = false;
                    SdkLogger.logFrom("Sydatix", "PINPadHandler", "writePINPadC103Tokens ALL DATA SENT, pinPadUid: " + pinPadUid + ", check from server for more C103's ...");
                    schedulePinPadSync();
                }
            }

        }

        if (deviceType == CommunicationManager.DeviceType.LOCKER) {
            // Frame 7,0 writes the next report command with progress index*100/count (2 of 4 gives
            // 50); the last one is written with the timestamp flag.
            if (data.length == 2 && data[0] == (byte) 0x07 && data[1] == (byte) 0x00 && retryCount < device.getReport().getCommands().size()) {
                listener.onCodeReceived(uid, (retryCount * 100) / device.getReport().getCommands().size());
                writeNextCommand(retryCount == device.getReport().getCommands().size() - 1);
            } else if (data.length == 4 && data[0] == (byte) 0x03 && data[1] == (byte) 0x02 && data[2] == (byte) 0x00 && data[3] == (byte) 0x12) {
                listener.onCodeReceived(uid, 100);
                startOpenCompartmentTimer(uid);
            }

            if (data.length == 4 && data[0] == (byte) 0x03 && (data[1] == (byte) 0x02 && data[2] == (byte) 0x00 && data[3] == (byte) 0x01)) {

                String currentFirmwareTokenName = null;
                if (currentFirmwareToken != null && !TextUtils.isEmpty(currentFirmwareToken.getName()))
                    currentFirmwareTokenName = currentFirmwareToken.getName();

                // After the open reply, the clock token is written once for the current UID, 0.5 s
                // later or 1.5 s if busy, and skipped when key exchange is on.
                if (!clockSyncToken.isEmpty() && uid.equalsIgnoreCase(getCurrentUid()) && !uid.equals(currentFirmwareTokenName)) {
                    SdkLogger.log("Sydatix", "onStatusAvailable - (writeTokenV2) writing RTC token for clock sync, uid: " + uid);

                    // Skip clock sync for pin pad device
                    if (!isPinPadFlagSet(getCurrentLockerCode())) {
                        int delay = bleManager.isBusy(uid) ? 1500 : 500;
                        if (handler2 == null) {
                            handler2 = new Handler(Looper.getMainLooper());
                        }

                        String token = clockSyncToken;
                        Runnable runnable = () -> bleManager.writeToken(uid, token);

                        pendingRunnables.add(runnable);

                        handler2.postDelayed(runnable, delay);
                    }
                    clockSyncToken = "";
                }
            }

        } else if (deviceType == CommunicationManager.DeviceType.PIN_PAD) {

            //tokens 101 and 120 - indicate tokens written
            if ((data.length == 6 && data[3] == (byte) 0x65) || (data.length == 4 && data[3] == (byte) 0x78)) {
                writePinPadTokens();
            }

            if ((data.length == 6 && data[3] == (byte) 0x67)) {
                allTokensSynced = true;
                writePinPadTokens();
            }
        }

        // Frames of length 4 starting 1,2 stop here without being stored.
        if (data.length == 4 && intArray[0] == 1 && intArray[1] == 2)
            return;

        String currentUid = getCurrentUid();
        String currentFirmwareTokenName = null;
        if (currentFirmwareToken != null && !TextUtils.isEmpty(currentFirmwareToken.getName()))
            currentFirmwareTokenName = currentFirmwareToken.getName();

        final boolean isFirmwareTokenResponse = Objects.equals(currentFirmwareTokenName, currentUid) && currentUid != null;
        SdkLogger.log("Sydatix", "plainDataResponse: " + stringBuilder + ", uid: " + uid);


        int[] pattern = {0x03, 0x02, 0x00, 0x01};

        if (matchesBytes(data, pattern) && isFirmwareTokenResponse) {
            SdkLogger.log("Sydatix", "open door response: " + stringBuilder + " - continue firmware token writing after 5 seconds, uid: " + uid);
            Runnable runnable = () -> writeFirmwareToken();
            pendingRunnables.add(runnable);
            if (handler2 == null)
                handler2 = new Handler(Looper.getMainLooper());
            handler2.postDelayed(runnable, 10000);
        }

        int[] pattern1 = {0x03, 0x07, 0x00, 0x26};
        int[] pattern2 = {0x03, 0x03, 0x00, 0x27, 0x01};

        // pattern2 needs an exact 5-byte match; pattern1 is a 4-byte prefix.
        if (matchesBytes(data, pattern2) || startsWithBytes(data, pattern1, 4)) {
            SdkLogger.log("Sydatix", "firmware token response: " + stringBuilder + ", uid: " + uid);
            Runnable runnable = () -> writeFirmwareToken();
            pendingRunnables.add(runnable);
            if (handler2 == null)
                handler2 = new Handler(Looper.getMainLooper());
            handler2.postDelayed(runnable, 3000);
        }

        if (matchesBytes(data, pattern) && !isFirmwareTokenChanged()) {
            SdkLogger.log("Sydatix", "open door response: " + stringBuilder + " - continue additional command writing after 5 seconds, uid: " + uid);

            if (matchesBytes(data, pattern2)) {
                writeAdditionalCommands();
                return;
            } else {
                Runnable runnable = () -> writeAdditionalCommands();
                pendingRunnables.add(runnable);
                if (handler2 == null)
                    handler2 = new Handler(Looper.getMainLooper());
                handler2.postDelayed(runnable, 5000);
            }
        }

        if (additionalCommand != null) {

            // Expected reply 3,2,0,<command id>; a command ID that isn't a number throws
            // NumberFormatException.
            int[] pattern3 = {0x03, 0x02, 0x00, Integer.parseInt(additionalCommand.getCommandId())};

            if (matchesBytes(data, pattern3)) {
                additionalSent = true;
                additionalPending = false;
                writeFirmwareToken();
                SdkLogger.log("Sydatix", "additional commands token response: " + stringBuilder + ", uid: " + uid);
                writeAdditionalCommands();
            }
        }

        List<Integer> errorCodes = new ArrayList<>(Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 21, 22, 23, 24, 25, 26, 32));
        int[] pattern4 = {0x02, 0x02, 0x00};

        if (startsWithBytes(data, pattern4, 3) && errorCodes.contains(data[3] & 0xFF) && isFirmwareTokenResponse) {
            SdkLogger.log("Sydatix", "hardware error response: " + stringBuilder + ", writing next firmware token, uid: " + uid);

            if ((data[3] & 0xFF) == 21 && currentFirmwareToken != null && uid != null &&
                    uid.equals(currentFirmwareToken.getName())) {
                currentFirmwareToken = null;
            }

            writeAdditionalCommands();
            Runnable runnable = () -> writeFirmwareToken();
            pendingRunnables.add(runnable);
            if (handler2 == null)
                handler2 = new Handler(Looper.getMainLooper());
            handler2.postDelayed(runnable, 3000);
        }

        String timestamp = String.valueOf(System.currentTimeMillis());
        // Secondary lockers and sync traffic get an UnsyncPiece_ timestamp ID; others get the
        // locker code.
        String uid2 = containsParcel(uid) || isHardwareDataSyncInProgress ? "UnsyncPiece_" + System.currentTimeMillis() : getUidOrUnknown2();
        boolean isPinPad = !TextUtils.isEmpty(uid) && uid.equalsIgnoreCase(pinPadUid);
        PieceRequest pieceRequest = new PieceRequest(timestamp, uid2, uid, ByteUtils.toHexString(data));
        String jsonResult = toJson(pieceRequest);

        if (!isPinPad) {

            if (device != null)
                sessionData.getPlainDataReceived().add(new DataRecord(pieceRequest.getPayload(), pieceRequest.getTimestamp(), pieceRequest.getMacAddress(), type, pieceRequest.getPieceId()));
            else
                sessionData.getPlainDataReceived().add(new DataRecord(pieceRequest.getPayload(), pieceRequest.getTimestamp(), pieceRequest.getMacAddress(), type));

        } else {
            SdkLogger.log("Sydatix", "onStatusAvailablePINPad - uid: " + uid + ", data: " + pieceRequest.getPayload());
        }

        LogDatabase.getInstance().insertLog(getUidOrUnknown(), getUserDisplayName(), jsonResult, "PLAIN");

        processPlainResponse(uid, intArray);
    }

    /**
     * Registered once for adapter state changes.
     */
    public void registerStateReceiver() {

        if (bluetoothReceiver == null) {
            BluetoothStateReceiver receiver = new BluetoothStateReceiver(this);
            bluetoothReceiver = receiver;
            context.registerReceiver(receiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        }
    }

    /**
     * Resets the session data and stamps it with the current UID.
     */
    public void clearHardwareData() {

        String uid = getCurrentUid();
        SdkLogger.log("Sydatix", "clearHardwareData invoked, uid: "+uid);

        sessionData.reset(true);
        sessionData.setLockerUid(uid);
    }

    /**
     * Records the C127 data for later resends, sends it now, and removes the UID from the
     * manager's pending set.
     */
    @Override
    public void onC127TokenAvailable(String uid, HashMap<String, CodeLabelList> data) {

        SdkLogger.log("Sydatix", "onC127TokenAvailable: UID: " + uid +", data: "+", C127Data: " + data);
        c127Received = true;
        c127Data = data;
        c127Uid = uid;

        syncPINPadC127TokensToServer(uid, data);

        if (bleManager.getC127PendingUids() != null && bleManager.getC127PendingUids().contains(uid)) {
            bleManager.getC127PendingUids().remove(uid);
        }
    }

    /**
     * Cancels the named timer and moves the command flow on.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void onRequestTimeout(String data, ServerConfig.ErrorType errorType) {

        if (errorType == ServerConfig.ErrorType.EXECUTION_TIMEOUT) {

            SdkLogger.log("Sydatix", "onRequestTimeout - hardware command execution timed out, commandId: " + data);

            if (commandHandlers.size() > 0 && commandHandlers.containsKey(data)) {
                commandHandlers.get(data).cancel();
                commandHandlers.remove(data);
            }

            moveToNextHardwareCommand(data);
        }
    }

    /**
     * Handles an auth result. Other UIDs go to the sync or firmware flow; for the current UID or
     * secondary lockers, success writes tokens, keys, report commands or the open timer. Failure
     * retries with the next entry or reports -11 and disconnects.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void onAuthenticationStatusChanged(String uid, boolean isAuthenticated) {

        CommunicationManager.DeviceType deviceType = getDeviceTypeForUid(uid);
        boolean containsUid = containsParcel(uid);

        SdkLogger.logFrom("Sydatix", "BLELockerWrapper", "onAuthenticationStatusChanged, uid:  "+uid+", isAuthenticated: "+isAuthenticated);

        boolean isCurrentUid = matchesCurrentUid(uid);

        // UIDs that are neither secondary lockers nor the current session stop in this block,
        // except the pin pad.
        if (!containsUid && (!isCurrentUid || allowUnauthWrite)) {

            if (isAuthenticated) {
                bleManager.getAuthenticatedUids().add(uid);
                bleManager.getPendingUids().remove(uid);
                bleManager.getAuthorizedUids().add(uid);
            }

            if (isHardwareDataSyncInProgress) {
                writeHardwareCommand();
                return;
            }

                String currentFirmwareTokenName = null;
                if (currentFirmwareToken != null && !TextUtils.isEmpty(currentFirmwareToken.getName()))
                    currentFirmwareTokenName = currentFirmwareToken.getName();

                if (Objects.equals(uid, currentFirmwareTokenName)) {
                    SdkLogger.log("Sydatix", "hardware authenticated - start firmware token writing 2nd, uid: " + uid);
                    writeFirmwareToken();
                    return;

                } else if (additionalPending && !isFirmwareTokenChanged() && (additionalCommands != null && !additionalCommands.isEmpty()) && additionalCommand != null) {
                    SdkLogger.log("Sydatix", "hardware authenticated - start additional command writing, uid: " + uid);
                    writeFirmwareToken();
                    return;
                }


            // Devices other than the pin pad go on with firmware token writing
            if (deviceType != CommunicationManager.DeviceType.PIN_PAD) {
                writeFirmwareToken();
                return;
            }
        }


        if (isAuthenticated) {

            if (isCurrentUid && !isHardwareDataSyncInProgress) {
                listener.onInformative(uid, 704);
            }
            boolean isPinPad = false;

            if (containsUid) {

                for (SectionInfo data : secondaryLockers) {

                    String currentFirmwareTokenName = null;
                    if (currentFirmwareToken != null && !TextUtils.isEmpty(currentFirmwareToken.getName()))
                        currentFirmwareTokenName = currentFirmwareToken.getName();

                    if (uid.equals(data.getName()) && !uid.equals(currentFirmwareTokenName)) {
                        SdkLogger.log("Sydatix", "(writeTokenV2) Secondary Hardware authenticated - writing C20 token, uid: " + uid);
                        if (bleManager.isBusy(uid)) {

                            if (handler2 == null) {
                                handler2 = new Handler(Looper.getMainLooper());
                            }

                            Runnable runnable = () -> {
                                bleManager.writeToken(uid, data.getDescription());
                                setLockerStatus(uid, true);
                            };

                            pendingRunnables.add(runnable);
                            handler2.postDelayed(runnable, 3000);

                        } else {
                            bleManager.writeToken(uid, data.getDescription());
                            setLockerStatus(uid, true);
                        }
                    }
                }
            }

            bleManager.getAuthenticatedUids().add(uid);
            bleManager.getPendingUids().remove(uid);
            bleManager.getAuthorizedUids().add(uid);

            String code = getCurrentLockerCode();
            isPinPad = isPinPadFlagSet(code);

            if (isCurrentUid && device != null && device.getReport() != null && isPinPad) {
                //Write the server public key
                String key = device.getReport().getSerialNumber();

                if (!TextUtils.isEmpty(key)) {
                    SdkLogger.log("Sydatix", "onAuthenticationStatusChanged - writing server public key, uid: " + uid);
                    bleManager.writePublicKey(uid, key);
                    return;
                }
            }

            if (isHardwareDataSyncInProgress) {
                writeHardwareCommand();
                return;
            }

            boolean openComp = true;

            // Pending report commands restart from index 0 with progress 0.
            if (device != null && device.getReport().getCommands() != null && ((device.getReport().getCommands() != null) && device.getReport().getCommands().size() > 0) && (retryCount < device.getReport().getCommands().size()) && deviceType == CommunicationManager.DeviceType.LOCKER) {
                retryCount = 0;
                batchComplete = true;
                listener.onCodeReceived(uid, (0 * 100) / device.getReport().getCommands().size());
                writeNextCommand(true);
                openComp = false;
            } else {

                boolean isPieceSynced = isPieceSynced(uid);
                boolean isAssigned = getDeviceFlag(uid);

                // Opens only for a locker with an open in progress, a deferred open, or busy2.
                if (deviceType == CommunicationManager.DeviceType.LOCKER && !containsUid && (isPieceSynced || isAssigned || busy2)) {
                    startOpenCompartmentTimer(uid);
                    busy2 = false;
                } else {
                    if (deviceType == CommunicationManager.DeviceType.PIN_PAD) {
                        new Handler(Looper.getMainLooper()).postDelayed(this::writePinPadTokens, 1000);
                    }
                    openComp = false;
                }
            }

            String currentFirmwareTokenName = null;
            if (currentFirmwareToken != null && !TextUtils.isEmpty(currentFirmwareToken.getName()))
                currentFirmwareTokenName = currentFirmwareToken.getName();

            if (Objects.equals(uid, currentFirmwareTokenName) && !openComp) {
                SdkLogger.log("Sydatix", "hardware authenticated - start firmware token writing 1st, uid: " + uid);
                new Handler(Looper.getMainLooper()).postDelayed(this::writeFirmwareToken, 1000);
                return;
            }

            if (!isFirmwareTokenChanged() && (additionalCommands != null && !additionalCommands.isEmpty()) && additionalCommand != null) {
                SdkLogger.log("Sydatix", "hardware authenticated - start additional command writing, uid: " + uid);
                new Handler(Looper.getMainLooper()).postDelayed(this::writeFirmwareToken, 1000);
            }

        } else {

            // Entries are left: lockers open again unless ignoreReopen is set, and the pin pad
            // re-enters token writing.
            if (authResponses.containsValue(false)) {
                SdkLogger.logFrom("Sydatix", "Services", "Failed to get auth response, connection attempt executing using next auth token, uid: "+uid);

                if (deviceType == CommunicationManager.DeviceType.LOCKER) {

                    if (ignoreReopen) {
                        SdkLogger.log("Sydatix", "onAuthenticationStatusChanged: ignore Reopen from connect and auth, uid: "+uid);
                        return;
                    }
                    openCompartmentInternal(true, uid);
                }
                else if (deviceType == CommunicationManager.DeviceType.PIN_PAD) {
                    new Handler(Looper.getMainLooper()).postDelayed(this::writePinPadTokens, 1000);
                }
                else return;

            } else if (!authResponses.containsValue(false)) {
                SdkLogger.logFrom("Sydatix", "Services", "Failed to get auth response, , errorCode: -11, uid: "+uid);

                if (deviceType == CommunicationManager.DeviceType.PIN_PAD) {
                    new Handler(Looper.getMainLooper()).postDelayed(this::writePinPadTokens, 1000);
                    return;
                }

                if (deviceType == CommunicationManager.DeviceType.LOCKER) {
                    SdkLogger.log("BLELockerWrapper", "onAuthenticationStatusChanged: uid: " + uid + " response:" + -11);
                    if (isCurrentUid && !isHardwareDataSyncInProgress)
                        listener.onLockStateChanged(uid, false, -11);
                }

                disconnectDevice(uid);
            }
        }
    }

    /**
     * Stores notification data from an authorized locker and passes ByteUtils.zeroBitPositions of
     * it to the listener; secondary lockers and the pin pad are only stored or ignored.
     */
    @Override
    public void onHardwareDataReceived(String uid, byte[] data) {

        boolean isUidSynced = bleManager.getPendingUids().contains(uid) || bleManager.getAuthorizedUids().contains(uid);

        if (!isUidSynced) {
            SdkLogger.logFrom("Sydatix", "data received on hardware channel without authentication", uid);
            return;
        }

        String type = DeviceRegistry.getInstance().getMacAddress(uid);
        CommunicationManager.DeviceType deviceType = getDeviceTypeForUid(uid);

        if (deviceType == CommunicationManager.DeviceType.PIN_PAD)
            return;

        String hexString = ByteUtils.toHexString(data);
        PieceRequest pieceRequest = new PieceRequest(String.valueOf(System.currentTimeMillis()), getUidOrUnknown2(), uid, hexString);
        String jsonResult = toJson(pieceRequest);

        if (!TextUtils.isEmpty(uid) && uid.equalsIgnoreCase(pinPadUid)) {
            SdkLogger.log("Sydatix", "onOpenCompartmentDetected, uid: "+uid+"data: "+pieceRequest.getPayload());
        }

        else {

            if (device != null)
                sessionData.getPlainDataReceived().add(new DataRecord(pieceRequest.getPayload(), pieceRequest.getTimestamp(), pieceRequest.getMacAddress(), type, getCurrentLockerCode()));
            else
                sessionData.getPlainDataReceived().add(new DataRecord(pieceRequest.getPayload(), pieceRequest.getTimestamp(), pieceRequest.getMacAddress(), type));
        }

        LogDatabase.getInstance().insertLog(getUidOrUnknown(), getUserDisplayName(), jsonResult, "PLAIN");

        if (containsParcel(uid)) {
            SdkLogger.log("BLELockerWrapper", "onOpenCompartmentDetected: uid: " + uid + " bytes:" + data);
            return;
        }

        listener.onStatusValues(uid, ByteUtils.zeroBitPositions(data));
    }

    /**
     * The initial-delay timeout sends the open token for the current UID after 1 s, waiting 100 ms
     * more while a write is busy. The auth and firmware delays call authenticate or
     * writeFirmwareToken.
     */
    @Override
    public void onRequestTimeout(String macAddress, CommunicationManager.TimeoutType type) {

        if(type == CommunicationManager.TimeoutType.COMMAND_EXECUTION_INITIAL_DELAY){
            if (TextUtils.equals(macAddress, getCurrentUid())) {
                lastError = device.getReport().getLocale();
                if (bleManager.isWriting(macAddress)) {
                    com.sydatix.infinity.ble.sdk.utils.SdkLogger.log(TAG, "onRequestTimeout: openToken - Bluetooth writing is in progress, waiting for its completion, uid: " + macAddress);
                    countDownTimer = new BleWriter(macAddress, this, 100L,
                            CommunicationManager.TimeoutType.COMMAND_EXECUTION_INITIAL_DELAY);
                    countDownTimer.start();
                    return;
                }else {
                    com.sydatix.infinity.ble.sdk.utils.SdkLogger.logFrom(TAG, "Open Token",lastError + ", uid: " + macAddress);
                    Handler handler = new Handler(Looper.getMainLooper());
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

            stopWriting();
        }
        else if(type == CommunicationManager.TimeoutType.AUTH_COMMAND_EXECUTION_INITIAL_DELAY){
            cancelPrimaryTimer();
            authenticate(macAddress);
        } else if (type == CommunicationManager.TimeoutType.FIRMWARE_COMMAND_EXECUTION_INITIAL_DELAY) {
            cancelSecondaryTimer();
            writeFirmwareToken();
        }

    }

    /**
     * Marks the rejected pair untried, then reconnects a locker or re-enters pin pad writing after
     * 1 s.
     */
    @Override
    public void onAuthenticationFailedResponse(String macAddress, String hardwareResponse,String sdkRequest) {
        CommunicationManager.DeviceType hardwareType = getDeviceTypeForUid(macAddress);
         com.sydatix.infinity.ble.sdk.utils.SdkLogger.logFrom(TAG, "BLELockerWrapper", "onAuthenticationFailedResponse triggered, response: " + sdkRequest + ", uid: " + macAddress);
        clearFlagForPair(macAddress, hardwareResponse,sdkRequest);

        if(hardwareType == CommunicationManager.DeviceType.LOCKER){
            authFailed = true;
            bleManager.connectDevice(macAddress);
        } else if (hardwareType == CommunicationManager.DeviceType.PIN_PAD) {

            Handler handler = new Handler(Looper.getMainLooper());

            handler.postDelayed(() -> writePinPadTokens(), 1000);
        }
    }

    /**
     * Parses the session and connects its locker. It stops any sync, checks preconditions,
     * exchanges keys, starts log upload and receivers, and resets state for a new service point.
     * An already connected UID opens if deferred, or reports 2.
     */
    public void connect(String uid) {
        if (!isBusy()) {
            com.sydatix.infinity.ble.sdk.utils.SdkLogger.log(TAG, "Wrapper connect executed");

            device = parseBleLockerData(uid);

            if (device != null) {

                deviceType = device.getStatusInfo();
                deviceVariant = selectVariant(deviceType);
                applyConnectTimeout();
                bleManager.setTimeout(getDefaultTimeout());

                DeviceValidator.ValidationResult validation = DeviceValidator.validate(device);
                if (!validation.isValid()) {
                    com.sydatix.infinity.ble.sdk.utils.SdkLogger.logFrom(TAG, "error code", "ERROR_INVALID_OBJECT: -1 reason: " + validation.getReason());
                    listener.onLockStateChanged("", false, -1);
                    return;
                }
                String updatedUID = device.getReport().getHardwareVersion().toUpperCase();
                if (isHardwareDataSyncInProgress) {
                    com.sydatix.infinity.ble.sdk.utils.SdkLogger.log(TAG, "connect: Hardware data sync in progress, stopping the hardware data sync, uid: " + updatedUID);
                    stopSyncHardwareData();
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

                    Crypto.KeyInfo keyInfo = Crypto.getInstance().getOrCreateKeyInfo(context, true, getApiBaseUrl());
                    exchangeSdkKeysWithServer2(keyInfo);

                    applyConnectTimeout();
                    startLogsSync();
                    authFailed = false;
                    registerStateReceiver();
                    registerConnectivityReceiver();
                    deferredUid = uid;
                
                    disconnectPreviousConnections(device.serial);

                    if (booleanFlags == null) {
                        booleanFlags = new HashMap<>();
                    }
                    initAdditionalCommands(uid);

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

                    bleManager.prepareConnection();
                    bleManager.getAuthenticatedUids().remove(updatedUID);
                    bleManager.getPendingAuthUids().remove(updatedUID);
                    bleManager.setRetryCount(updatedUID, 0);
                    bleManager.connectDevice(updatedUID);
                    return;
                }

                // With last state 19 or 8 the stale attempt is reset without error; otherwise -5
                // is reported.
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
                    listener.onLockStateChanged(updatedUID, false, -5);
                }
            }
        }
    }

    /**
     * Stores an encrypted token from an authenticated UID. Locker tokens are logged, uploaded and
     * sent to the listener as payloads; pin pad tokens are collected as C127 or C102 tokens.
     */
    @Override
    public void onTokenAvailable(String macAddress, String token) {
        if (listener == null) {
            com.sydatix.infinity.ble.sdk.utils.SdkLogger.logFrom(TAG,"BLELockerWrapper - onTokenAvailable", "bleLockerCallback == NULL, uid: " + macAddress);
        }

        CommunicationManager.DeviceType hardwareType = getDeviceTypeForUid(macAddress);
        if (!bleManager.getAuthenticatedUids().contains(macAddress) && !bleManager.getPendingAuthUids().contains(macAddress)) {
            com.sydatix.infinity.ble.sdk.utils.SdkLogger.logFrom(TAG, "data received on hardware channel without authentication", macAddress);
            return;
        }

        String timestamp = String.valueOf(System.currentTimeMillis());
        boolean isLockerOpened =  containsParcel(macAddress);
        // Secondary lockers and sync traffic get an UnsyncPiece_ timestamp ID.
        String pieceId = (!isLockerOpened && !isHardwareDataSyncInProgress)? getUidOrUnknown2() : "UnsyncPiece_"+System.currentTimeMillis();

        com.sydatix.infinity.ble.sdk.utils.SdkLogger.logFrom(TAG, "BLELockerWrapper - onTokenAvailable", "pieceId: " + pieceId);

        PieceRequest dataModelLogObject = new PieceRequest(timestamp, pieceId, macAddress, token);
        String dataModelLogObjectJson = toJson(dataModelLogObject);
        processEncryptedResponse(macAddress, token);
        String displayUid = DeviceRegistry.getInstance().getMacAddress(macAddress);
        if (!TextUtils.isEmpty(macAddress) && macAddress.equalsIgnoreCase(pinPadUid)) {
            com.sydatix.infinity.ble.sdk.utils.SdkLogger.log(TAG, "onTokenAvailable - uid: " + macAddress +", dataModelLogObjectJson: " + dataModelLogObject.getPayload());
        }
        else {
            if (additionalSent) {
                DataRecord dataRecord = new DataRecord();
                dataRecord.setUniqueId(null);
                dataRecord.setPieceId(dataModelLogObject.getPieceId());
                dataRecord.setMacAddress(dataModelLogObject.getMacAddress());
                dataRecord.setUniqueId(displayUid);
                dataRecord.setPlainData(dataModelLogObject.getPayload());
                if(device != null){
                    dataRecord.setTimestamp(device.getReport().getTimeZone());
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

        if (isLockerOpened &&
                !macAddress.equalsIgnoreCase(pinPadUid)
        ) {
            boolean printEnabled = isPrintReceiptEnabled();
            if(printEnabled && !hasTokenInMap){
                bleManager.disconnectDevice(macAddress);
            }
        }

        // check for uid to sure the entry of locker or pinpad
        if (hardwareType == CommunicationManager.DeviceType.LOCKER){
            com.sydatix.infinity.ble.sdk.utils.LogDatabase.getInstance().insertLog(getUidOrUnknown(), getUserDisplayName(), dataModelLogObjectJson, "ENCRYPTED");
            if (isLogsSyncEnabled()) {
                com.sydatix.infinity.ble.sdk.utils.LogDatabase.getInstance().uploadLogs();
            }
            else {
                if (isLockerOpened) {
                    syncEncryptedDataToServer(macAddress, token);
                }
            }
            if (!isLockerOpened) {
                if(listener != null && !isHardwareDataSyncInProgress){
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
        else if (hardwareType == CommunicationManager.DeviceType.PIN_PAD) {
            if(c127InProgress){
                com.sydatix.infinity.ble.sdk.utils.SdkLogger.log("BLELockerWrapper", "onTokenAvailable:  Hardware Type PINPAD: hardwareC127TokenWritingInProgress True, uid: " + macAddress);
                if(c127Tokens == null) {
                    c127Tokens = new HashMap<>();
                }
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
     * Connects a bare UID for a service point without a full session. It builds a minimal session
     * holding only the UID and service point ID.
     */
    public void connectWithSpId(String uid, String sp_id) {

        if (!isBusy()) {
            com.sydatix.infinity.ble.sdk.utils.SdkLogger.log(TAG, "Wrapper connect executed, uid: " + uid + ", spId: " + sp_id);
            if (TextUtils.isEmpty(uid) ||
                    TextUtils.isEmpty(sp_id)
            ) {
                com.sydatix.infinity.ble.sdk.utils.SdkLogger.logFrom(TAG, "error code","ERROR_INVALID_OBJECT: -1");
                listener.onLockStateChanged("", false, -1);
                return;
            }
            String updatedUID = uid.toUpperCase();

            if (isHardwareDataSyncInProgress) {
                com.sydatix.infinity.ble.sdk.utils.SdkLogger.log(TAG, "connect: Hardware data sync in progress, stopping the hardware data sync, uid: " + updatedUID);
                stopSyncHardwareData();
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

                if (bleManager.getConnectedUids().contains(updatedUID)) {
                    listener.onAccessGranted(updatedUID, 2);
                    com.sydatix.infinity.ble.sdk.utils.SdkLogger.logFrom(TAG,"hardware already connected",updatedUID);
                    return;
                }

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

            boolean connectionInProgress = true;
            int existingState = bleManager.getConnectionState(updatedUID);
            // States in which a stale connection attempt is reset
            if (existingState == 19 || existingState == 8) {

                bleManager.setConnecting(updatedUID, false);

                bleManager.setConnectionState(updatedUID, -1);
                bleManager.setRetryCount(updatedUID, 0);
                connectionInProgress = false;
            }
            boolean isBluetoothAdapterRebootAttemptedProgrammatically = DeviceRegistry.getInstance().isInitialized();
            com.sydatix.infinity.ble.sdk.utils.SdkLogger.log(TAG, "connection in progress error code: -5, uid: " + updatedUID + ", isBluetoothAdapterRebootAttemptedProgrammatically: " + isBluetoothAdapterRebootAttemptedProgrammatically);
            if (connectionInProgress) {
                listener.onLockStateChanged(updatedUID, false, -5);
            }

        }
    }

    @Override
    public void onCommandResult(String macAddress, int resultCommand) {
        if (currentFirmwareToken != null && !TextUtils.isEmpty(currentFirmwareToken.getName())) {
            currentFirmwareToken.getName();
        }
    }

    /**
     * Status updates for the current locker go to the listener; 100 also clears its open flag.
     */
    @Override
    public void onStatusUpdate(String macAddress, int statusCode) {
        String currentUid = getCurrentUid();
        CommunicationManager.DeviceType hardwareType = getDeviceTypeForUid(macAddress);
        if (hardwareType != CommunicationManager.DeviceType.PIN_PAD) {
            if (currentUid != null && currentUid.equalsIgnoreCase(macAddress)) {
                if (statusCode == 100) {
                    storeLockFlag(macAddress, false);
                }

                if (!containsParcel(macAddress) && !isHardwareDataSyncInProgress) {
                    listener.onInformative(macAddress, statusCode);
                }
            }
        }
    }

    /**
     * Flags the UID so that the compartment opens as soon as the connection completes, then
     * connects.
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
        if (isSessionComplete(device)) {
            storeDeviceFlag(device.getReport().getHardwareVersion().toUpperCase(), true);
        }
        connect(uid);
    }

    /**
     * Removes the lock so the next getUidLock creates a new one.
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
        // Disconnects every tracked device and resets the manager and wrapper state. Preconditions
        // are checked first; each failure is only logged. Connected lockers get a -7 status pass
        // to clean up their state.
        if (isBusy()) return;
        if (isLocationPermissionMissing(context)) {
            com.sydatix.infinity.ble.sdk.utils.SdkLogger.logFrom(TAG,"error code","ERROR_LOCATION_PERMISSION_NOT_GRANTED: -13");
            return;
        }
        if (!isLocationEnabled(context)) {
            com.sydatix.infinity.ble.sdk.utils.SdkLogger.logFrom(TAG,"error code","ERROR_LOCATION_SERVICES_DISABLE: -12");
            return;
        }
        if (hasBluetoothPermissions(context)) {
            com.sydatix.infinity.ble.sdk.utils.SdkLogger.logFrom(TAG,"error code","ERROR_BLUETOOTH_PERMISSION_NOT_GRANTED: -14");
            return;
        }
        if (!isBluetoothEnabled()) {
            com.sydatix.infinity.ble.sdk.utils.SdkLogger.logFrom(TAG,"error code","ERROR_BLUETOOTH_DISABLE: -4");
            return;
        }
        com.sydatix.infinity.ble.sdk.utils.SdkLogger.log(TAG, "Wrapper disconnect executed");
        if ((bleManager.getConnectedUids().size() > 0)) {
            Set<String> uids = bleManager.getTrackedUids();
            try {
                for (String uid : uids) {
                    boolean isConnected;
                    if (bleManager.getConnectedUids().size() > 0 && bleManager.getConnectedUids().contains(uid)) {
                        isConnected = true;
                    } else {
                        isConnected = false;
                    }
                    CommunicationManager.DeviceType hardwareType = getDeviceTypeForUid(uid);
                    bleManager.disconnectDevice(uid);

                    if (isConnected && hardwareType == CommunicationManager.DeviceType.LOCKER) {
                        onConnectionStatusChanged(uid, -7);
                    }
                }

                bleManager.getTrackedUids().clear();
                uids.clear();
            } catch (Exception ex) {
                com.sydatix.infinity.ble.sdk.utils.SdkLogger.log("BLELockerWrapper", "disconnect: ex:" + ex.getMessage());
            }
        } else {
            disconnectGatt(null);
            com.sydatix.infinity.ble.sdk.utils.SdkLogger.logFrom(TAG, "error code", "STATUS_DEVICE_NOT_CONNECTED_YET: -8");
            listener.onLockStateChanged("", false, -8);
        }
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
     * A connected UID is disconnected and given a -7 status pass; otherwise its GATT handle is
     * closed and -8 is reported.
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
            listener.onLockStateChanged(uid, false, -8);
        }

        if (!bleManager.isConnectionInProgress(uid)) {
            bleManager.releaseDevice(uid);
            bleManager.getTrackedUids().remove(uid);
        }
    }

    /**
     * Runs once while not busy. It turns the adapter off if on, or on if off, on API levels below
     * 33.
     */
    @SuppressLint("MissingPermission")
    public void restartBluetooth() {
        if (!isBusy() && !isActive()) {
            com.sydatix.infinity.ble.sdk.utils.SdkLogger.log(TAG,"Wrapper restartBluetooth executed, isBluetoothRebootInProgress: " + isBusy() + ", isBluetoothManuallyRebootingInProgress: " + isActive());
            active = true;
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            boolean isOn = false;
            if (adapter != null) {
                isOn = adapter.isEnabled();
                if(isOn) {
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

    /**
     * Same toggle without the busy and active guards; used by the adapter restart path.
     */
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
}
