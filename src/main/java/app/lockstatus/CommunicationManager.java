/*
 * Drives Bluetooth LE sessions with devices keyed by a uid, which is the upper-cased second
 * service UUID in their scan record: it scans, connects over GATT, subscribes to channels, writes
 * tokens through one shared writer with a per-uid chunk size, and relays results to the static
 * LockerManager.lockerCallback. A request enters through addConnectionRequest. That method pools
 * the uid and either connects straight to a MAC address stored in DeviceRegistry or waits for
 * onScanResult to find the device. After that, onConnectionStatusChanged and onSubscriptionChanged
 * move the uid from connected to services-discovered. Per-uid state lives in many parallel maps
 * and sets, partly mirrored in DeviceRegistry, and the disconnect and reset methods clear them
 * together. Each waiting step is bounded by a per-uid timer of one TimeoutType: startTimeout
 * starts it, cancelTimeout stops it, and onRequestTimeout disconnects, retries or reports an error
 * code when it expires.
 */
package app.lockstatus;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import org.json.JSONObject;

import app.ble.BluetoothWriter;
import app.ble.GattSubscriber;
import app.ble.LeScanner;
import com.sydatix.infinity.ble.sdk.utils.SdkLogger;
import app.devicemodel.ByteUtils;
import app.lockdata.DeviceReport;
import locker.LockerCallback;
import locker.LockerManager;
import app.ble.cache.ActionKey;
import app.ble.cache.ConnectionState;
import app.ble.cache.DeviceRegistry;
import bleevents.BleListener;
import bleevents.BleWriter;

public class CommunicationManager implements ScanListener, CommunicationCallback, BleListener {

    /**
     * Each item's getHardwareVersion value is checked as a uid by areAllServicesDiscovered. While
     * any of them lacks a true servicesDiscovered entry, the scan watcher keeps re-posting and the
     * scan timeout does not stop the scan.
     */
    private List<DeviceReport> pendingItems = new ArrayList<>();

    /**
     * Static, so every instance shares it, and setConnectionStartDelay changes it for all managers
     * at once.
     */
    private static long connectionStartDelay = 3000;
    /**
     * Delay in ms before a CONNECTION_RETRY_AFTER_INTERVAL timer expires; startTimeout uses 1200
     * ms instead on API level 28 and lower.
     */
    private static long retryInterval = 50;
    /**
     * Length in ms of a BLE_SCAN_TIMEOUT timer.
     */
    private static long scanTimeout = 40000;
    /**
     * Time in ms allowed for channel subscription after a connect; startTimeout uses 15000 ms
     * instead on API level 28 and lower.
     */
    private static long subscriptionTimeout = 4000;
    /**
     * Period in ms of the scan watcher posted by startScan, which re-checks
     * areAllServicesDiscovered on each run.
     */
    private static long scanRestartDelay = 3000;
    /**
     * How long in ms a uid may keep a pending MAC address, while scans keep seeing it, before
     * onRequestTimeout tears the attempt down.
     */
    private static long alreadySentTimeout = 10000;

    private LeScanner bleScanner;

    /**
     * Upper-cased uid to the millis of its first sighting or of the last 'device found' log;
     * onScanResult uses it to log a known device at most once per 20 s.
     */
    private HashMap<String, Long> lastScanTimes;
    /**
     * Uids added by addOpenCompartmentUid. When such a uid finishes subscription,
     * onSubscriptionChanged drops the mark instead of reporting a new connection.
     */
    private HashSet<String> openCompartmentUids;
    /**
     * Uid to the millis at which onConnectionStatusChanged saw it connect; read through
     * getConnectTime.
     */
    private HashMap<String, Long> connectTimes;

    /**
     * Uid to the MAC address a connect is underway for, set by a direct registry connect or by a
     * scan hit. Its presence makes later scan hits start the already-sent timer instead of
     * connecting again.
     */
    private final HashMap<String,String> pendingMacAddresses;
    /**
     * Uids asked to connect whose channel subscription has not completed. requestConnection
     * connects only uids found here, and onSubscriptionChanged removes a uid once subscription
     * completes.
     */
    private final Set<String> connectionRequestPool;

    /**
     * Per-uid flag, true by default, that lets onScanResult fire onConnected once per scan. It is
     * set false after firing, and the whole map is cleared when the scan timer expires.
     */
    private HashMap<String, Boolean> scanCallbackFlags;
    private HashMap<String, BluetoothDevice> devices;
    /**
     * Uids this manager keeps connections for. Connection events for any other uid end in
     * disconnect, and limitConnectionPool trims this set to the configured maximum.
     */
    private Set<String> relevantDevices;

    /**
     * Uid to whether channel subscription has completed: false from the moment of connection, true
     * after onSubscriptionChanged finishes. The disconnect paths remove the entry.
     */
    private final HashMap<String, Boolean> servicesDiscovered;

    /**
     * Open write window for one uid. beginWrite creates it with inProgress true and a start time,
     * and isWriteInProgress treats it as expired once timeoutMillis have passed.
     */
    public static class WriteStatus {
        public String uid;
        public boolean inProgress;
        public long timeoutMillis;
        public long startTime;
    }
    /**
     * At most one WriteStatus per uid; each beginWrite replaces the previous one.
     */
    private HashMap<String, WriteStatus> writeStatuses;

    /**
     * Kinds of per-uid timer. startTimeout and cancelTimeout act on seven of these constants and
     * do nothing for the rest, and onRequestTimeout has its own recovery branch for each of those
     * seven.
     */
    public enum TimeoutType {
        BLE_SCAN_TIMEOUT,
        CONNECTION_TIMEOUT,
        CONNECTION_IN_ALREADY_SENT,
        CONNECTION_RETRY_AFTER_INTERVAL,
        CHARACTERISTIC_SUBSCRIPTION,
        AUTHENTICATION_RESPONSE,
        COMMAND_EXECUTION_INITIAL_DELAY,
        AUTH_COMMAND_EXECUTION_INITIAL_DELAY,
        INLINE_AUTH_COMMAND_EXECUTION_INITIAL_DELAY,
        FIRMWARE_COMMAND_EXECUTION_INITIAL_DELAY,
        OPEN_COMPARTMENT_RESPONSE
    }

    private Context context;

    /**
     * Wait in ms for an open-compartment response, replaced through setTimeout; the default is
     * 12000.
     */
    private long timeout = 12000;
    /**
     * When non-empty, onScanResult starts connections only for this uid. addConnectionRequest
     * makes each newly requested uid the target, and limitConnectionPool never trims it.
     */
    private String targetUid = "";

    /**
     * Fallback for the MAX_PARALLEL_CONNECTION_COUNT entry in the MultiConnectPrefs shared
     * preferences.
     */
    private int maxParallelConnections = 7;
    /**
     * Number of reconnects allowed after a failed channel subscription before onError reports -10.
     */
    private int maxRetryCount = 2;

    /**
     * Per-uid counter behind getRetryCount, setRetryCount and incrementRetryCount; startTimeout
     * reads it only for its log line.
     */
    private HashMap<String, Integer> retryCounts = new HashMap<>();

    /**
     * Uid to advertised device name. A uid absent here counts as a first sighting in onScanResult
     * and gets registered in DeviceRegistry.
     */
    private HashMap<String, String> discoveredDeviceNames;

    /**
     * Shared by all uids; its single completion listener decides what follows every write,
     * whichever uid the write was for.
     */
    private BluetoothWriter commandWriter;

    /**
     * Holds the per-uid subscription queues that onSubscriptionChanged and subscribeChannels step
     * through with writeNext.
     */
    private GattSubscriber channelSubscriptions;
    /**
     * Passed to every connectGatt call here; it reports events back to this manager through the
     * CommunicationCallback methods.
     */
    private BleCommunication gattCallback;

    /**
     * Uid to the reply authenticate expects; onMessageReceived compares incoming messages with it.
     */
    private HashMap<String, String> expectedResponses;
    /**
     * Uid to the auth token last written; onRequestTimeout hands it to
     * onAuthenticationFailedResponse when no reply arrives in time.
     */
    private HashMap<String, String> authTokens;

    /**
     * Set true by startScan and false when the scan timer expires; onScanResult fires onConnected
     * only while it is true.
     */
    private boolean scanning;
    /**
     * Replies that onMessageReceived accepts for any uid, in addition to that uid's expected
     * reply.
     */
    private List<String> validTokens;
    /**
     * Uid to whether a firmware-update write has completed; the replacement write listeners set it
     * true and cancelTimeoutWatch resets it to false.
     */
    private Map<String, Boolean> writeCompleted = new HashMap<>();
    /**
     * Uid to the start millis of its read watch; each poll measures elapsed time from this value.
     */
    private Map<String, Long> timeoutStartTimes = new HashMap<>();

    /**
     * One main-looper Handler per uid for the read watch, so cancelling one uid's watch leaves the
     * other uids' watches running.
     */
    private Map<String, Handler> timeoutHandlers = new HashMap<>();

    /**
     * Uid to the value last reported by onMtuUpdated, used as the chunk size for writes; 20
     * applies while no value is stored.
     */
    private HashMap<String, Integer> chunkSizes;

    /**
     * Each timer map holds at most one BleWriter per uid for its TimeoutType, which is how
     * cancelTimeout finds the running one.
     */
    private HashMap<String, BleWriter> bleScanTimers;
    private HashMap<String, BleWriter> connectionTimers;
    private HashMap<String, BleWriter> subscriptionTimers;
    private HashMap<String, BleWriter> retryTimers;
    private HashMap<String, BleWriter> authTimers;
    private HashMap<String, BleWriter> openCompartmentTimers;
    private HashMap<String, BleWriter> alreadySentTimers;

    /**
     * Uid to its open GATT connection. requestConnection fills it, and the write and read methods
     * look connections up only here.
     */
    private HashMap<String, BluetoothGatt> gattConnections;

    /**
     * Uid to the number of reconnects made after failed subscription; addConnectionRequest sets it
     * to 0 for a new request.
     */
    private HashMap<String, Integer> connectionRetries;

    /**
     * Created once on the main looper and reused; the task re-posts itself through this handler
     * until every service is discovered.
     */
    private Handler scanHandler;
    private Runnable scanTimeoutTask;

    /**
     * Uids that reached the connected state. addConnectionRequest compares its size with the
     * parallel limit, and limitConnectionPool never trims these uids.
     */
    private Set<String> connectedUids;
    private Set<String> staleUids;
    private Set<String> bondedUids;

    /**
     * Uid to auth type 1 or 2, set from the device's announcement in onDataReceived; getAuthType
     * returns 1 when none is stored.
     */
    private HashMap<String, Integer> authTypes;
    /**
     * Uid to a set of tokens; hasAllowedToken stores an empty set for an unknown uid as a side
     * effect.
     */
    private HashMap<String, Set<String>> allowedTokens;

    private Map<String, Boolean> notifyFlags;

    /**
     * Uid to the reply chunks received so far; onResponsesReceived hands the whole map to the
     * callback when the last sequence arrives.
     */
    private HashMap<String, CodeLabelList> chunkBuffers;

    /**
     * Single fields, not per uid: cacheCharacteristics overwrites them for each device whose
     * subscription completes, while the write methods look characteristics up on each connection
     * instead.
     */
    private BluetoothGattCharacteristic primaryCharacteristic;
    private BluetoothGattCharacteristic secondaryCharacteristic;

    /**
     * Uid to its last error code; getLastErrorCode stores and returns -1 for an unknown uid.
     */
    private Map<String, Integer> lastErrorCodes;

    /**
     * Creates every per-uid map and set up front, so each exists before the first callback
     * arrives. It builds the GATT callback and the scanner with this manager as their listener and
     * installs the default write-completion listener.
     */
    public CommunicationManager(Context context, LockerCallback lockerCallback, String extra) {
        this.context = context;
        this.devices = new HashMap<>();
        this.chunkBuffers = new HashMap<>();
        this.gattCallback = new BleCommunication(this);

        this.scanCallbackFlags = new HashMap<>();

        this.writeStatuses = new HashMap<>();

        this.connectionRequestPool = new HashSet<>();
        this.gattConnections = new HashMap<>();
        this.pendingMacAddresses = new HashMap<>();

        this.chunkSizes = new HashMap<>();

        this.expectedResponses = new HashMap<>();
        this.authTokens = new HashMap<>();

        this.discoveredDeviceNames = new HashMap<>();
        this.lastScanTimes = new HashMap<>();
        this.relevantDevices = new HashSet<>();
        this.servicesDiscovered = new HashMap<>();

        this.connectedUids = new HashSet<>();

        this.connectTimes = new HashMap<>();

        this.validTokens = new ArrayList<>();

        this.bleScanTimers = new HashMap<>();
        this.connectionTimers = new HashMap<>();
        this.connectionRetries = new HashMap<>();
        this.subscriptionTimers = new HashMap<>();
        this.openCompartmentUids = new HashSet<>();
        this.authTimers = new HashMap<>();
        this.openCompartmentTimers = new HashMap<>();
        this.retryTimers = new HashMap<>();
        this.alreadySentTimers = new HashMap<>();

        this.staleUids = new HashSet<>();
        this.bondedUids = new HashSet<>();

        this.authTypes = new HashMap<>();
        this.allowedTokens = new HashMap<>();

        this.notifyFlags = new HashMap<>();

        this.lastErrorCodes = new HashMap<>();

        this.commandWriter = new BluetoothWriter();
        this.channelSubscriptions = new GattSubscriber();
        this.bleScanner = new LeScanner(context,this);
        // Default completion listener. It closes the write window that beginWrite opened for the
        // uid, then maps an open-token result to status 705 on success or 706 on failure; for any
        // other tag it only logs.
        this.commandWriter.setSubscriber((uid, commandGuid, status) -> {
            SdkLogger.log("LockerSdk", "ctor: Write completed, uid: " + uid + ", commandGuid: " + commandGuid + ", status: " + status);

            endWrite(uid);

            if ("TOKEN_TYPE_OPEN".equals(commandGuid)) {
                int errorCode = status ? 705 : 706;
                LockerCallback cb = LockerManager.lockerCallback;
                if (cb != null) {
                    cb.onStatusUpdate(uid, errorCode);
                }
            }
        });
    }

    /**
     * Trims relevantDevices once it exceeds the configured maximum: each uid that is neither
     * connected nor the current target is dropped. Example: limit 7 and ten relevant uids, three
     * of them connected and a fourth the target; the other six go, leaving four. The set can stay
     * above the limit when more than seven are connected.
     */
    private void limitConnectionPool() {
        // The preference overrides the default of 7 and is read on every call, so the limit can
        // change between requests.
        SharedPreferences prefs = context.getSharedPreferences("MultiConnectPrefs", Context.MODE_PRIVATE);
        int maxParallel = prefs.getInt("MAX_PARALLEL_CONNECTION_COUNT", maxParallelConnections);

        if (relevantDevices.size() > maxParallel) {
            Set<String> devicesToClear = new HashSet<>();
            devicesToClear.addAll(relevantDevices);
            devicesToClear.removeAll(connectedUids);
            devicesToClear.remove(targetUid);

            relevantDevices.removeAll(devicesToClear);
        }
    }

    public void setPendingItems(List<DeviceReport> pendingItems) {
        this.pendingItems = pendingItems;
    }

    public void setConnectionStartDelay(long delay) {
        connectionStartDelay = delay;
    }

    /**
     * True while the uid is requested and its subscription has not completed yet.
     */
    public boolean isConnectionRequested(String uid) {
        return connectionRequestPool.size() > 0 && connectionRequestPool.contains(uid);
    }

    /**
     * Turns a MAC address string into a BluetoothDevice through the default adapter. It returns
     * null for an empty string, when there is no adapter, or when getRemoteDevice rejects the
     * address; the rejection is logged, not thrown.
     */
    public BluetoothDevice getBluetoothDevice(String device) {
        BluetoothDevice btDevice = null;
        try {
            if (!TextUtils.isEmpty(device) && null != device && device.length() > 0) {
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

                if (null != adapter) {
                    btDevice = adapter.getRemoteDevice(device);
                }
            }
        } catch (IllegalArgumentException iae) {
            SdkLogger.logFrom("LockerSdk", "getDevice-IllegalArgumentException", iae.getMessage());
        } catch (Exception e) {
            SdkLogger.logFrom("LockerSdk", "getDevice-Exception", e.getMessage());
        }

        return btDevice;
    }

    /**
     * Calls a public no-argument method of the connection's device by reflection; this class uses
     * it for removeBond. Nothing happens when no connection is stored. A null device or any
     * reflection failure is printed and swallowed, and after a successful call the calling thread
     * sleeps 300 ms.
     */
    private void invokeDeviceMethod(String uid, String methodName) {
        BluetoothGatt bluetoothGatt = gattConnections.get(uid);

        if (bluetoothGatt != null) {
            BluetoothDevice bluetoothDevice = bluetoothGatt.getDevice();

            try {
                if (bluetoothDevice == null) {
                    throw new Exception();
                }

                Method method = bluetoothDevice.getClass().getMethod(methodName);
                method.invoke(bluetoothDevice);
                Thread.sleep(300);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Changes the wait for open-compartment timers started from now on; a timer already running
     * keeps its length.
     */
    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public void clearLastErrorCodes() {
        this.lastErrorCodes.clear();
    }

    /**
     * Marks a uid so that, when its subscription completes, onSubscriptionChanged clears the mark
     * instead of reporting a new connection.
     */
    public void addOpenCompartmentUid(String uid) {
        if (openCompartmentUids == null) {
            openCompartmentUids = new HashSet<>();
        }
        openCompartmentUids.add(uid);
    }


    /**
     * Inside either of the two services, each characteristic is stored in primaryCharacteristic or
     * secondaryCharacteristic by its UUID. A field with no match keeps its previous value, which
     * may come from another device.
     */
    private void cacheCharacteristics(String uid, BluetoothGatt bluetoothGatt) {
        if (bluetoothGatt != null) {
            for (int i = 0; i < bluetoothGatt.getServices().size(); i++) {
                if (bluetoothGatt.getServices().get(i).getUuid().toString().equalsIgnoreCase("18FA8491-0AC4-8421-0677-329C013F34A0") || bluetoothGatt.getServices().get(i).getUuid().toString().equalsIgnoreCase("8763A2C1-5F4E-9052-114F-983FC3452BA4")) {
                    for (BluetoothGattCharacteristic characteristic : bluetoothGatt.getServices().get(i).getCharacteristics()) {
                        if (characteristic.getUuid().toString().equalsIgnoreCase("18fa8492-0ac4-8421-0677-329c013f34a0")) {
                            primaryCharacteristic = characteristic;
                        } else if (characteristic.getUuid().toString().equalsIgnoreCase("8763A2C2-5F4E-9052-114F-983FC3452BA4")) {
                            secondaryCharacteristic = characteristic;
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the first characteristic with the secondary UUID inside the secondary service, or
     * null when the connection is null or either UUID is absent.
     */
    private BluetoothGattCharacteristic findSecondaryCharacteristic(String uid, BluetoothGatt bluetoothGatt) {
        if (bluetoothGatt != null) {
            for (int i = 0; i < bluetoothGatt.getServices().size(); i++) {
                if (bluetoothGatt.getServices().get(i).getUuid().toString().equalsIgnoreCase("8763A2C1-5F4E-9052-114F-983FC3452BA4")) {
                    for (BluetoothGattCharacteristic characteristic : bluetoothGatt.getServices().get(i).getCharacteristics()) {
                        if (characteristic.getUuid().toString().equalsIgnoreCase("8763A2C2-5F4E-9052-114F-983FC3452BA4")) {
                            return characteristic;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Same search in the primary service. writeOpenToken, authenticate and the token writes all
     * depend on it, so a null result sends them to their no-connection branch.
     */
    private BluetoothGattCharacteristic findPrimaryCharacteristic(String uid, BluetoothGatt bluetoothGatt) {
        if (bluetoothGatt != null) {
            for (int i = 0; i < bluetoothGatt.getServices().size(); i++) {
                if (bluetoothGatt.getServices().get(i).getUuid().toString().equalsIgnoreCase("18FA8491-0AC4-8421-0677-329C013F34A0")) {
                    for (BluetoothGattCharacteristic characteristic : bluetoothGatt.getServices().get(i).getCharacteristics()) {
                        if (characteristic.getUuid().toString().equalsIgnoreCase("18fa8492-0ac4-8421-0677-329c013f34a0")) {
                            return characteristic;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Same search in the firmware service; writeServerPublicKey writes to this characteristic.
     */
    private BluetoothGattCharacteristic findFirmwareCharacteristic(String uid, BluetoothGatt bluetoothGatt) {
        if (bluetoothGatt != null) {
            for (int i = 0; i < bluetoothGatt.getServices().size(); i++) {
                if (bluetoothGatt.getServices().get(i).getUuid().toString().equalsIgnoreCase("EFD2C821-DFDE-C137-CD11-F3BE84914132")) {
                    for (BluetoothGattCharacteristic characteristic : bluetoothGatt.getServices().get(i).getCharacteristics()) {
                        if (characteristic.getUuid().toString().equalsIgnoreCase("EFD2C822-DFDE-C137-CD11-F3BE84914132")) {
                            return characteristic;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * True only when every non-empty uid in relevantDevices and every non-empty hardware version
     * among pendingItems has a true servicesDiscovered entry. Empty collections give true.
     * Example: relevant {A} with A mapped to true, plus one pending item with version B and no
     * entry, gives false, so the scan keeps going.
     */
    private boolean areAllServicesDiscovered() {
        boolean isServiceDiscovered = true;

        for (String uid : getRelevantDevices()) {
            if (!TextUtils.isEmpty(uid) && (!servicesDiscovered.containsKey(uid) || !servicesDiscovered.get(uid))) {
                isServiceDiscovered = false;
                break;
            }
        }

        for (int i = 0; i < pendingItems.size(); i++) {
            String uid = pendingItems.get(i).getHardwareVersion();
            if (!TextUtils.isEmpty(uid) && (!servicesDiscovered.containsKey(uid) || !servicesDiscovered.get(uid))) {
                return false;
            }
        }
        return isServiceDiscovered;
    }

    public HashMap<String, String> getDeviceNames() {
        return discoveredDeviceNames;
    }


    /**
     * Returns the live set, so a caller's changes affect pool trimming and connection filtering
     * here.
     */
    public Set<String> getRelevantDevices() {
        return relevantDevices;
    }

    private void setScanCallbackFlag(String uid, boolean status) {
        if (scanCallbackFlags == null) {
            scanCallbackFlags = new HashMap<>();
        }

        scanCallbackFlags.put(uid, status);
    }

    /**
     * Stores true for an unseen uid before reading it, so each device gets one onConnected per
     * scan until its flag is cleared.
     */
    private boolean getScanCallbackFlag(String uid) {
        if (scanCallbackFlags == null) {
            scanCallbackFlags = new HashMap<>();
        }

        if (!scanCallbackFlags.containsKey(uid)) {
            scanCallbackFlags.put(uid, true);
        }

        return scanCallbackFlags.get(uid);
    }

    /**
     * Calls a method named refresh on the connection by reflection; its boolean result and any
     * failure are only logged, never thrown.
     */
    private void refreshDeviceCache(BluetoothGatt gatt) {

        try {
            BluetoothGatt localBluetoothGatt = gatt;
            Method localMethod = localBluetoothGatt.getClass().getMethod("refresh");
            boolean bool = ((Boolean) localMethod.invoke(localBluetoothGatt)).booleanValue();
            SdkLogger.logFrom("LockerSdk", "MTU", "refreshDeviceCache result: " + bool);
        } catch (Exception localException) {
            SdkLogger.logFrom("LockerSdk", "MTU", "refreshDeviceCache failed: " + localException.getMessage());
        }
    }

    /**
     * Sends an open token through beginEncryptedWrite, tagged TOKEN_TYPE_OPEN, to the primary
     * characteristic. Unless the call comes from inline auth, an OPEN_COMPARTMENT_RESPONSE timer
     * then waits for the reply. Without a connection or characteristic, a uid whose
     * servicesDiscovered entry is absent or false only gets a log line. -7 goes to onInternalEvent
     * only when that entry is true or the uid is empty.
     */
    @SuppressLint("MissingPermission")
    public void writeOpenToken(String uid, String tokenValue, boolean fromInlineAuth, boolean fromFirmwareUpdate) {
        BluetoothGatt gatt = gattConnections.get(uid);
        BluetoothGattCharacteristic characteristic = findPrimaryCharacteristic(uid, gatt);

        // Falls back to 20 bytes per chunk until onMtuUpdated stores a size for this uid.
        int chunkSize = chunkSizes.get(uid) != null ? chunkSizes.get(uid) : 20;

        // Stops any read watch from an earlier firmware-update write and resets writeCompleted to
        // false before the new write starts.
        cancelTimeoutWatch(uid);

        if (gatt != null && characteristic != null) {

            if (fromFirmwareUpdate) {
                // This replaces the single listener on the shared writer, not one per uid. The
                // open-token status events (705/706) are still sent for every device. endWrite
                // still runs for every uid, but the read watch starts only for this uid.
                commandWriter.setSubscriber((uid1, commandGuid, status) -> {
                    if (uid.equals(uid1)) {
                        SdkLogger.log("LockerSdk", "writeToken: starting read operation for firmware update check, uid: " + uid1 + ", commandGuid: " + commandGuid + ", status: " + status);
                        writeCompleted.put(uid, true);
                        startTimeoutWatch(uid, fromFirmwareUpdate);
                    }

                    endWrite(uid1);
                    reportOpenWrite(uid1, commandGuid, status);
                });
            }

            // Opens a 400 ms window before sending, so isWriteInProgress reports true while chunks
            // go out; the listener's endWrite closes it once the writer reports completion.
            beginWrite(uid, 400);

            commandWriter.beginEncryptedWrite(gatt, characteristic, chunkSize, tokenValue, "TOKEN_TYPE_OPEN");

            SdkLogger.logFrom("LockerSdk", "Message", "writeToken: writing token to uid " + uid);

            if (!fromInlineAuth) {
                // Cancelling first stops the running timer, because startTimeout replaces the map
                // entry without stopping the timer it held.
                cancelTimeout(uid, TimeoutType.OPEN_COMPARTMENT_RESPONSE);
                startTimeout(uid, TimeoutType.OPEN_COMPARTMENT_RESPONSE);
            }
        } else {
            if (!TextUtils.isEmpty(uid) && servicesDiscovered != null && (servicesDiscovered.get(uid) == null || !servicesDiscovered.get(uid))) {
                SdkLogger.logFrom("LockerSdk", "Services", "Unable to open compartment because services still not discovered, uid " + uid);
            } else {
                SdkLogger.logFrom("LockerSdk", "Services", "Unable to open compartment due device disconnected, " + uid);

                LockerCallback cb = LockerManager.lockerCallback;
                if (cb != null) {
                    cb.onInternalEvent(uid, -7);
                }
            }
        }
    }

    /**
     * Replaces any window for the uid with a fresh one starting now. Windows used in this class:
     * 300 ms for auth, 400 ms for open tokens, 500 ms for version-2 tokens and 6000 ms for
     * firmware tokens.
     */
    public void beginWrite(String uid, long timeoutMillis) {
        if (writeStatuses == null) {
            writeStatuses = new HashMap<>();
        }
        WriteStatus status = new WriteStatus();
        status.uid = uid;
        status.inProgress = true;
        status.timeoutMillis = timeoutMillis;
        status.startTime = System.currentTimeMillis();
        if (writeStatuses.containsKey(uid)) {
            writeStatuses.remove(uid);
        }
        writeStatuses.put(uid, status);
    }

    /**
     * Closes the uid's window; a uid without one is ignored.
     */
    public void endWrite(String uid) {
        if (writeStatuses == null) {
            writeStatuses = new HashMap<>();
        }
        if (writeStatuses.containsKey(uid)) {
            writeStatuses.remove(uid);
        }
    }

    /**
     * Same mapping as the default listener: a TOKEN_TYPE_OPEN result gives 705 on success and 706
     * on failure, and any other tag reports nothing.
     */
    private void reportOpenWrite(String uid, String commandGuid, boolean status) {
        if ("TOKEN_TYPE_OPEN".equals(commandGuid)) {
            int errorCode = status ? 705 : 706;
            LockerCallback cb = LockerManager.lockerCallback;
            if (cb != null) {
                cb.onStatusUpdate(uid, errorCode);
            }
        }
    }

    /**
     * A window counts as busy until its time runs out, and the first check after that removes it
     * and returns false. Example: beginWrite(uid, 400) at t=1000 gives true at t=1400, and at
     * t=1401 it gives false and the entry is gone.
     */
    public boolean isWriteInProgress(String uid) {
        if (writeStatuses != null && writeStatuses.containsKey(uid)
                && !TextUtils.isEmpty(uid)) {
            WriteStatus status = writeStatuses.get(uid);
            if (status == null) return false;
            if (status.inProgress) {
                if (System.currentTimeMillis() - status.startTime > status.timeoutMillis) {
                    writeStatuses.remove(uid);
                    SdkLogger.log("LockerSdk", "isWriteInProgress: Writing took too long, resetting flag, uid: " + uid);

                    return false;
                } else {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Writes firmware data through beginEncryptedWrite, tagged TOKEN_TYPE_FIRMWARE, to the primary
     * or secondary characteristic chosen by the flag. It opens no write window, and unless both
     * characteristics are present it returns without writing or disconnecting.
     */
    public void writeFirmwareData(String uid, String writeValue, boolean usePrimaryCharacteristic) {
        BluetoothGatt gatt = gattConnections.get(uid);
        BluetoothGattCharacteristic characteristic = findPrimaryCharacteristic(uid, gatt);
        BluetoothGattCharacteristic secondary = findSecondaryCharacteristic(uid, gatt);

        int chunkSize = chunkSizes.get(uid) != null ? chunkSizes.get(uid) : 20;

        if (gatt != null && characteristic != null && secondary != null) {
            commandWriter.beginEncryptedWrite(gatt, usePrimaryCharacteristic ? characteristic : secondary, chunkSize, writeValue, "TOKEN_TYPE_FIRMWARE");
        }
    }

    /**
     * Writes a firmware token to the primary characteristic behind a 6000 ms window and returns
     * true once the write starts. Without a connection or characteristic it disconnects the uid,
     * which clears its per-uid state, and returns false.
     */
    public boolean writeFirmwareToken(String uid, String writeValue) {
        BluetoothGatt gatt = gattConnections.get(uid);
        BluetoothGattCharacteristic characteristic = findPrimaryCharacteristic(uid, gatt);

        int chunkSize = chunkSizes.get(uid) != null ? chunkSizes.get(uid) : 20;

        SdkLogger.logFrom("LockerSdk", "Message", "writeFirmwareToken: writing token to uid " + uid);

        if (gatt != null && characteristic != null) {
            beginWrite(uid, 6000);
            commandWriter.beginEncryptedWrite(gatt, characteristic, chunkSize, writeValue, "TOKEN_TYPE_FIRMWARE");

            return true;
        } else {
            SdkLogger.logFrom("LockerSdk", "Services", "Unable to write token due device disconnected, " + uid);

            SdkLogger.log("LockerSdk", "CommunicationManager: SDK disconnecting device " + uid);
            disconnect(uid);

            return false;
        }
    }

    /**
     * Sends the key through beginPlainWrite, with no tag, to the firmware-service characteristic,
     * and opens no write window. When the connection or characteristic is absent it disconnects
     * the uid and returns false.
     */
    public boolean writeServerPublicKey(String uid, String writeValue) {
        BluetoothGatt gatt = gattConnections.get(uid);
        BluetoothGattCharacteristic characteristic = findFirmwareCharacteristic(uid, gatt);

        int chunkSize = chunkSizes.get(uid) != null ? chunkSizes.get(uid) : 20;

        SdkLogger.logFrom("LockerSdk", "Message", "writeServerPublicKey: writing token to uid " + uid + " Chunk Size: " + chunkSize);

        if (gatt != null && characteristic != null) {
            commandWriter.beginPlainWrite(gatt, characteristic, chunkSize, writeValue, null);

            return true;
        } else {
            SdkLogger.logFrom("LockerSdk", "Services", "Unable to write token due device disconnected, " + uid);

            SdkLogger.log("LockerSdk", "CommunicationManager: SDK disconnecting device " + uid);
            disconnect(uid);

            return false;
        }
    }

    /**
     * Like writeFirmwareToken, but the tag is TOKEN_TYPE and the window is 500 ms, so the default
     * listener reports no open status for it.
     */
    public boolean writeTokenV2(String uid, String writeValue) {
        BluetoothGatt gatt = gattConnections.get(uid);
        BluetoothGattCharacteristic characteristic = findPrimaryCharacteristic(uid, gatt);

        int chunkSize = chunkSizes.get(uid) != null ? chunkSizes.get(uid) : 20;

        SdkLogger.logFrom("LockerSdk", "Message", "writeTokenV2: writing token to uid " + uid);

        if (gatt != null && characteristic != null) {
            beginWrite(uid, 500);
            commandWriter.beginEncryptedWrite(gatt, characteristic, chunkSize, writeValue, "TOKEN_TYPE");

            return true;
        } else {
            SdkLogger.logFrom("LockerSdk", "Services", "Unable to write token due device disconnected, " + uid);

            SdkLogger.log("LockerSdk", "CommunicationManager: SDK disconnecting device " + uid);
            disconnect(uid);

            return false;
        }
    }

    /**
     * Stores the expected reply and the token first, so onMessageReceived and the auth timeout can
     * read them even when no write starts. The connection comes from the map, or else from
     * DeviceRegistry, and is then cached in the map. The token goes out through
     * beginEncryptedWrite, tagged TOKEN_TYPE_AUTH, behind a 300 ms window and a 12000 ms
     * AUTHENTICATION_RESPONSE timer.
     */
    @SuppressLint("MissingPermission")
    public void authenticate(String uid, String authToken, String expectedResponse, boolean fromFirmwareUpdate) {
        this.expectedResponses.put(uid, expectedResponse);
        this.authTokens.put(uid, authToken);

        BluetoothGatt gatt = (BluetoothGatt) (gattConnections.get(uid) != null ? gattConnections.get(uid) : DeviceRegistry.getInstance().getValue(uid, ActionKey.BLUETOOTH_GATT));
        if (gatt != null) {
            gattConnections.put(uid, gatt);
        }

        BluetoothGattCharacteristic characteristic = findPrimaryCharacteristic(uid, gatt);

        if (gatt != null && characteristic != null) {
            int chunkSize = chunkSizes.get(uid) != null ? chunkSizes.get(uid) : 20;
            if (fromFirmwareUpdate) {
                // Clears any earlier read watch before the listener is swapped, so no stale poll
                // runs beside the new write.
                cancelTimeoutWatch(uid);
                // Same listener replacement as in writeOpenToken; the replacement still reports
                // TOKEN_TYPE_OPEN results.
                commandWriter.setSubscriber((uid1, commandGuid, status) -> {
                    if (uid.equals(uid1)) {
                        SdkLogger.log("LockerSdk",
                                "authenticate: Write completed, uid: " + uid1 + ", commandGuid: " + commandGuid + ", status: " + status);
                        writeCompleted.put(uid, true);
                        startTimeoutWatch(uid, fromFirmwareUpdate);
                    }

                    endWrite(uid1);
                    reportOpenWrite(uid1, commandGuid, status);
                });
            }
            beginWrite(uid, 300);
            commandWriter.beginEncryptedWrite(gatt, characteristic, chunkSize, authToken, "TOKEN_TYPE_AUTH");

            // Restarting keeps a repeated authenticate from leaving the previous reply timer
            // running next to the new one.
            cancelTimeout(uid, TimeoutType.AUTHENTICATION_RESPONSE);
            startTimeout(uid, TimeoutType.AUTHENTICATION_RESPONSE);
        } else {
            // When the uid has no entry in servicesDiscovered, it is treated as disconnected.
            if (servicesDiscovered != null && Boolean.FALSE.equals(servicesDiscovered.get(uid))) {
                SdkLogger.logFrom("LockerSdk", "Services", "Unable to authenticate because services still not discovered, uid " + uid);
            } else {
                SdkLogger.logFrom("LockerSdk", "Services", "Unable to authenticate due device disconnected, " + uid);

                LockerCallback cb = LockerManager.lockerCallback;
                if (cb != null) {
                    cb.onInternalEvent(uid, -7);
                }
            }
        }
    }

    /**
     * Drops the uid from the request pool, the connection map, the pending MAC map and the device
     * map, leaving timers and flags to the callers.
     */
    private void resetConnectionPool(String uid) {
        connectionRequestPool.remove(uid);
        gattConnections.remove(uid);
        pendingMacAddresses.remove(uid);
        devices.remove(uid);
    }

    /**
     * Clears the uid's connection state and timers, disconnects and closes its GATT connection,
     * calls removeBond and finally forgets the connection. With ignoreCancelConnectionTimeout true
     * the CONNECTION_TIMEOUT timer keeps running; onConnectionStatusChanged does this before
     * scheduling a retry. Unlike disconnect, it does not call refreshDeviceCache.
     */
    @SuppressLint("MissingPermission")
    public void disconnectDevice(String uid, boolean ignoreCancelConnectionTimeout) {
        GattCache.gattByAddress.remove(uid);

        connectedUids.remove(uid);
        bondedUids.remove(uid);

        authTypes.remove(uid);
        allowedTokens.remove(uid);
        staleUids.remove(uid);

        servicesDiscovered.remove(uid);

        authTokens.remove(uid);

        if (!ignoreCancelConnectionTimeout) {
            cancelTimeout(uid, TimeoutType.CONNECTION_TIMEOUT);
        }
        cancelTimeout(uid, TimeoutType.CONNECTION_IN_ALREADY_SENT);
        cancelTimeout(uid, TimeoutType.CHARACTERISTIC_SUBSCRIPTION);
        cancelTimeout(uid, TimeoutType.CONNECTION_RETRY_AFTER_INTERVAL);
        cancelTimeout(uid, TimeoutType.AUTHENTICATION_RESPONSE);
        cancelTimeout(uid, TimeoutType.OPEN_COMPARTMENT_RESPONSE);

        // The handle is taken from this map or from the registry. resetConnectionPool removes the
        // map entry only at the end, since invokeDeviceMethod reads the handle from this map.
        BluetoothGatt gatt = (BluetoothGatt) (gattConnections.get(uid) != null ? gattConnections.get(uid) : DeviceRegistry.getInstance().getValue(uid, ActionKey.BLUETOOTH_GATT));

        if (gatt != null) {
            try {
                // The registry records DISCONNECTING before the calls, and DISCONNECTED only when
                // they throw.
                DeviceRegistry.getInstance().put(uid, ConnectionState.DISCONNECTING, ActionKey.LAST_ACTION_TYPE);

                gatt.disconnect();
                gatt.close();
            } catch (Exception e) {
                DeviceRegistry.getInstance().put(uid, ConnectionState.DISCONNECTED, ActionKey.LAST_ACTION_TYPE);
                SdkLogger.logFrom("LockerSdk", "Message", "disconnect catch exception: " + e.getMessage() + ", uid: " + uid);
            }

            invokeDeviceMethod(uid, "removeBond");

            SdkLogger.logFrom("LockerSdk", "device disconnected", uid);
        }

        resetConnectionPool(uid);
    }

    /**
     * Full teardown for one uid. It drops the uid from the connected, bonded, stale, auth-type,
     * token and services-discovered state and cancels six timer types, CONNECTION_TIMEOUT
     * included. It then refreshes the device cache, disconnects and closes the connection, calls
     * removeBond and forgets the connection. Expected replies, chunk sizes and retry counts stay,
     * and a uid with no connection still has its state cleared.
     */
    @SuppressLint("MissingPermission")
    public void disconnect(String uid) {
        GattCache.gattByAddress.remove(uid);

        connectedUids.remove(uid);
        bondedUids.remove(uid);
        authTypes.remove(uid);
        allowedTokens.remove(uid);
        staleUids.remove(uid);

        servicesDiscovered.remove(uid);
        authTokens.remove(uid);

        cancelTimeout(uid, TimeoutType.CONNECTION_IN_ALREADY_SENT);
        cancelTimeout(uid, TimeoutType.CHARACTERISTIC_SUBSCRIPTION);
        cancelTimeout(uid, TimeoutType.CONNECTION_TIMEOUT);
        cancelTimeout(uid, TimeoutType.CONNECTION_RETRY_AFTER_INTERVAL);
        cancelTimeout(uid, TimeoutType.AUTHENTICATION_RESPONSE);
        cancelTimeout(uid, TimeoutType.OPEN_COMPARTMENT_RESPONSE);

        BluetoothGatt gatt = (BluetoothGatt) (gattConnections.get(uid) != null ? gattConnections.get(uid) : DeviceRegistry.getInstance().getValue(uid, ActionKey.BLUETOOTH_GATT));

        if (gatt != null) {
            try {
                DeviceRegistry.getInstance().put(uid, ConnectionState.DISCONNECTING, ActionKey.LAST_ACTION_TYPE);

                // Runs before disconnect and close, while the handle is still open.
                refreshDeviceCache(gatt);

                gatt.disconnect();
                gatt.close();
            } catch (Exception e) {
                DeviceRegistry.getInstance().put(uid, ConnectionState.DISCONNECTED, ActionKey.LAST_ACTION_TYPE);
                SdkLogger.logFrom("LockerSdk", "Message", "disconnect catch exception: " + e.getMessage() + ", uid: " + uid);
            }

            invokeDeviceMethod(uid, "removeBond");

            SdkLogger.logFrom("LockerSdk", "device disconnected", uid);
        }

        resetConnectionPool(uid);
    }

    // Repeatedly reads the primary channel every 10 ms for up to 2 seconds
    private void startTimeoutWatch(String uid, boolean fromFirmwareUpdate) {
        // Only firmware-update flows poll; any other call returns at once and leaves an existing
        // watch alone.
        if (!fromFirmwareUpdate) {
            return;
        }
        // Clearing first means a uid never has two polling chains at the same time.
        cancelTimeoutWatch(uid);

        Handler handler = new Handler(Looper.getMainLooper());
        this.timeoutHandlers.put(uid, handler);
        this.timeoutStartTimes.put(uid, System.currentTimeMillis());

        // About 200 reads fit in the window. Each run measures elapsed time from the stored start;
        // once cancelTimeoutWatch removes that value, the default of 0 makes the elapsed time
        // exceed 2000 ms and the run ends the watch.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                long startTime = timeoutStartTimes.getOrDefault(uid, 0L);
                if (System.currentTimeMillis() - startTime < 2000L) {
                    subscribeToPrimaryChannel(uid);
                    handler.postDelayed(this, 10L);
                } else {
                    cancelTimeoutWatch(uid);
                }
            }
        }, 10L);
    }

    // Cancel the timeout watch for a specific UID
    public void cancelTimeoutWatch(String uid) {
        // removeCallbacksAndMessages(null) drops every pending post on this uid's own handler,
        // which breaks the self-posting chain.
        Handler handler = this.timeoutHandlers.get(uid);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            timeoutHandlers.remove(uid);
        }
        timeoutStartTimes.remove(uid);
        // Set even when no watch existed, so the next write starts as not completed.
        writeCompleted.put(uid, false);
    }

    /**
     * Issues a read of one characteristic in the primary service through gattCallback. It returns
     * false for an empty uid or a uid without a stored connection, and otherwise whatever
     * readCharacteristic returns.
     */
    public boolean subscribeToPrimaryChannel(String uid) {
        if (TextUtils.isEmpty(uid)) return false;
        if (!gattConnections.containsKey(uid)) return false;
        return gattCallback.readCharacteristic(gattConnections.get(uid), UUID.fromString("18FA8491-0AC4-8421-0677-329C013F34A0"), UUID.fromString("18FA8494-0AC4-8421-0677-329C013F34A0"));
    }

    /**
     * Same read for a characteristic of another service.
     */
    public boolean subscribeToSecondaryChannel(String uid) {
        if (TextUtils.isEmpty(uid)) return false;
        if (!gattConnections.containsKey(uid)) return false;
        return gattCallback.readCharacteristic(gattConnections.get(uid), UUID.fromString("463F49E1-17FE-15A2-6C88-B205A6316367"), UUID.fromString("463F49E2-17FE-15A2-6C88-B205A6316367"));
    }

    /**
     * Same read for a characteristic of the firmware service.
     */
    public boolean subscribeToFirmwareChannel(String uid) {
        if (TextUtils.isEmpty(uid)) return false;
        if (!gattConnections.containsKey(uid)) return false;
        return gattCallback.readCharacteristic(gattConnections.get(uid), UUID.fromString("EFD2C821-DFDE-C137-CD11-F3BE84914132"), UUID.fromString("EFD2C823-DFDE-C137-CD11-F3BE84914132"));
    }

    /**
     * True while the uid is marked by addOpenCompartmentUid; onSubscriptionChanged uses it to
     * choose between clearing the mark and reporting a connection.
     */
    public boolean hasPendingCharacteristics(String uid) {
        if (openCompartmentUids == null) {
            openCompartmentUids = new HashSet<>();
        }
        return openCompartmentUids.contains(uid);
    }

    /**
     * An empty target lets onScanResult start connections for any pooled or relevant uid.
     */
    public void setTargetUid(String targetUid) {
        this.targetUid = targetUid;
    }

    public String getTargetUid() {
        return targetUid;
    }

    /**
     * Stores and returns -1 for an unknown uid, so the map gains an entry on the first query for
     * each uid.
     */
    public int getLastErrorCode(String uid) {
        if (lastErrorCodes == null) {
            lastErrorCodes = new HashMap<>();
        }
        if (!lastErrorCodes.containsKey(uid)) {
            lastErrorCodes.put(uid, -1);
        }
        return lastErrorCodes.get(uid);
    }

    public HashMap<String, Long> getLastScanTimes() {
        return lastScanTimes;
    }

    public HashMap<String, BleWriter> getConnectionTimers() {
        return connectionTimers;
    }

    public void setLastErrorCode(String uid, int errorCode) {
        if (lastErrorCodes == null) {
            lastErrorCodes = new HashMap<>();
        }
        lastErrorCodes.put(uid, errorCode);
    }

    public Set<String> getConnectedUids() {
        return connectedUids;
    }

    /**
     * Null when no connect time is stored for the uid.
     */
    public Long getConnectTime(String uid) {
        return connectTimes != null && connectTimes.size() > 0 ? connectTimes.get(uid) : null;
    }

    /**
     * Returns 1 for an empty or unknown uid; otherwise the type the device announced.
     */
    public int getAuthType(String uid) {
        if (authTypes == null) {
            authTypes = new HashMap<>();
        }
        if (TextUtils.isEmpty(uid)) {
            return 1;
        }
        Integer authType = authTypes.get(uid);
        if (authType == null) {
            return 1;
        }
        return authType;
    }

    public HashMap<String, String> getDiscoveredDeviceNames() {
        return discoveredDeviceNames;
    }

    public Set<String> getBondedUids() {
        return bondedUids;
    }

    /**
     * Connects only when the address resolves to a device, Bluetooth is on, the address's uid from
     * DeviceRegistry is in the request pool, and no connection for that uid is stored yet. So
     * repeated calls for one uid open at most one connection until that connection leaves the map.
     */
    @SuppressLint("MissingPermission")
    public void requestConnection(String deviceMacAddress) {
        if (TextUtils.isEmpty(deviceMacAddress)) {
            return;
        }

        String uid = DeviceRegistry.getInstance().getUid(deviceMacAddress);

        BluetoothDevice device = getBluetoothDevice(deviceMacAddress);
        if (device != null && bleScanner.isBluetoothEnabled() && connectionRequestPool.contains(uid) && !gattConnections.containsKey(uid)) {

            // Trims relevantDevices before another connection is added.
            limitConnectionPool();

            SdkLogger.logFrom("LockerSdk", "connection request sent", uid);

            BluetoothGatt gatt = connectToDevice(device);
            // Stored in both the map and DeviceRegistry, because several methods here read the
            // connection from the registry.
            gattConnections.put(uid, gatt);

            DeviceRegistry.getInstance().put(uid, gatt, ActionKey.BLUETOOTH_GATT);
        }
    }

    /**
     * Forwards the characteristic value to onHardwarePublicKeyRead, or logs when no callback is
     * set.
     */
    @Override
    public void onSerialNumberRead(String uid, String characteristic) {
        if (LockerManager.lockerCallback != null) {
            LockerManager.lockerCallback.onHardwarePublicKeyRead(uid, characteristic);
        } else {
            SdkLogger.logFrom("LockerSdk", "CommunicationManager - onHardwarePublicKeyRead",
                    "Unable to notify locker callback because SydaTixLockerManager.lockerCallback == NULL, uid: " + uid);
        }
    }

    /**
     * Starts channel subscription for the found characteristics in mode 1.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void onCharacteristicsFound(String uid, List<BluetoothGattCharacteristic> characteristics) {
        subscribeChannels(uid, characteristics, 1);
    }

    /**
     * Advances the uid's subscription queue. A success, or a failure with characteristics still
     * pending, moves on to the next one. A failure with nothing pending completes the sequence:
     * the subscription timer stops, the uid is marked discovered, characteristics are cached and
     * the uid leaves the pool. A marked uid then has its mark cleared when the state is 1. Any
     * other uid takes its connection from DeviceRegistry if stored and is reported with status 2.
     */
    @Override
    public void onSubscriptionChanged(String uid, boolean successStatus) {
        if (successStatus) {
            channelSubscriptions.writeNext(uid);
        } else if (channelSubscriptions.hasPendingCharacteristics(uid)) {
            channelSubscriptions.writeNext(uid);
        } else {
            cancelTimeout(uid, TimeoutType.CHARACTERISTIC_SUBSCRIPTION);
            // Set before the callback, so areAllServicesDiscovered and writeOpenToken already see
            // the uid as ready.
            servicesDiscovered.put(uid, true);
            cacheCharacteristics(uid, gattConnections.get(uid));

            // After this, isConnectionRequested returns false for the uid.
            connectionRequestPool.remove(uid);

            if (hasPendingCharacteristics(uid)) {
                if (channelSubscriptions.getState(uid) == 1) {
                    SdkLogger.logFrom("LockerSdk", "CommunicationManager - onSubscribeNext", "channels subscribed, uid: " + uid);
                    removeOpenCompartmentUid(uid);
                } else {
                    SdkLogger.logFrom("LockerSdk", "CommunicationManager - onSubscribeNext", "channels unsubscribed, uid: " + uid);
                }
            } else {
                if (LockerManager.lockerCallback != null) {
                    SdkLogger.logFrom("LockerSdk", "CommunicationManager - onSubscribeNext", "SERVICES_DISCOVERED, uid: " + uid);

                    BluetoothGatt gatt = (BluetoothGatt) DeviceRegistry.getInstance().getValue(uid, ActionKey.BLUETOOTH_GATT);
                    if (gatt != null) {
                        gattConnections.put(uid, gatt);
                    }
                    LockerManager.lockerCallback.onConnectionStatusChanged(uid, 2);
                } else {
                    SdkLogger.logFrom("LockerSdk", "CommunicationManager - onSubscribeNext",
                            "Unable to notify locker callback because SydaTixLockerManager.lockerCallback == NULL, uid: " + uid);
                }
            }
        }
    }

    /**
     * Returns 1 when no subscriber exists, otherwise the subscriber's state for the uid.
     */
    @Override
    public int getSubscriptionMode(String uid) {
        return this.channelSubscriptions != null ? this.channelSubscriptions.getState(uid) : 1;
    }

    /**
     * Adds the token to the uid's set, creating the set on first use; a duplicate token is stored
     * once because the set is a HashSet.
     */
    public void addAllowedToken(String uid, String token) {
        if (allowedTokens == null) allowedTokens = new HashMap<>();
        HashSet<String> tokens = (HashSet<String>) allowedTokens.get(uid);
        if (tokens == null) {
            tokens = new HashSet<>();
        }
        tokens.add(token);
        allowedTokens.put(uid, tokens);
    }

    /**
     * Membership test that also stores an empty set for an unknown uid.
     */
    public boolean hasAllowedToken(String uid, String token) {
        if (allowedTokens == null) allowedTokens = new HashMap<>();

        HashSet<String> tokens = (HashSet<String>) allowedTokens.get(uid);
        if (tokens == null) {
            tokens = new HashSet<>();
            allowedTokens.put(uid, tokens);
        }
        return tokens.contains(token);
    }

    /**
     * Collects reply chunks per uid until the sender flags the last sequence. The first call for a
     * uid stores its sequence number with the whole data list, and later calls add each string
     * under their sequence number. The final call's own data is not added; the callback receives
     * the map with every uid's buffers, and only this uid's buffer is then removed.
     */
    @Override
    public void onResponsesReceived(String uid, int sequenceNumber, ArrayList<String> dataList, Boolean allSequencesReceived) {
        if (allSequencesReceived) {
            if (LockerManager.lockerCallback != null) {
                LockerManager.lockerCallback.onC127TokenAvailable(uid, chunkBuffers);
            }

            chunkBuffers.remove(uid);
        } else {
            if (chunkBuffers.containsKey(uid)) {
                CodeLabelList codeLabelList = chunkBuffers.get(uid);
                for (String data : dataList) {
                    codeLabelList.addEntry(sequenceNumber, data);
                }
            } else {
                ArrayList<Integer> intLists = new ArrayList<>();
                intLists.add(sequenceNumber);
                chunkBuffers.put(uid, new CodeLabelList(intLists, dataList));
            }
        }
    }

    /**
     * Stores and returns 0 for an unknown uid.
     */
    public int getRetryCount(String uid) {
        if (retryCounts == null) {
            retryCounts = new HashMap<>();
        }
        if (!retryCounts.containsKey(uid)) {
            retryCounts.put(uid, 0);
        }
        return retryCounts.get(uid);
    }

    public void setRetryCount(String uid, int count) {
        if (retryCounts == null) {
            retryCounts = new HashMap<>();
        }
        retryCounts.put(uid, count);
    }

    /**
     * Returns the count from before the increment, and the first call only stores 0. Example: for
     * a new uid, four calls return 0, 0, 1 and 2 and leave 3 stored.
     */
    public int incrementRetryCount(String uid) {
        if (retryCounts == null) {
            retryCounts = new HashMap<>();
        }
        if (!retryCounts.containsKey(uid)) {
            retryCounts.put(uid, 0);
            return 0;
        } else {
            int retryCount = retryCounts.get(uid);
            retryCounts.put(uid, retryCount + 1);
            return retryCount;
        }
    }

    /**
     * Handles an expired per-uid timer; each branch below owns the recovery for one TimeoutType.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void onRequestTimeout(String uid, TimeoutType timeoutType) {
        if (timeoutType == TimeoutType.BLE_SCAN_TIMEOUT) {
            // Clearing the flags lets each device fire onConnected again in the next scan. The
            // scan is stopped only when nothing is left to discover; otherwise the scanner is left
            // running.
            scanning = false;
            if (scanCallbackFlags == null) {
                scanCallbackFlags = new HashMap<>();
            }
            scanCallbackFlags.clear();
            if (areAllServicesDiscovered()) {
                stopScan();
            }
        } else if (timeoutType == TimeoutType.CHARACTERISTIC_SUBSCRIPTION) {
            // Acts when the uid has no true servicesDiscovered entry, no entry at all included.
            if ((!servicesDiscovered.isEmpty() && servicesDiscovered.get(uid) != null) ? !servicesDiscovered.get(uid) : true) {
                SdkLogger.logFrom("LockerSdk", "Services", "Failed to subscribe events, uid: " + uid);
                disconnect(uid);
                // Reconnects up to maxRetryCount times. With no earlier retry the count goes from
                // 0 to 1 and a retry timer starts; the next failure takes it to 2; a third failure
                // reports -10 through onError.
                int noOfRetries = 0;
                if (connectionRetries.size() > 0 && connectionRetries.containsKey(uid)) {
                    noOfRetries = connectionRetries.get(uid);
                }
                if (noOfRetries < maxRetryCount) {
                    connectionRetries.put(uid, ++noOfRetries);
                    startTimeout(uid, TimeoutType.CONNECTION_RETRY_AFTER_INTERVAL);
                    SdkLogger.logFrom("LockerSdk", "connection retry", noOfRetries + ", uid: " + uid);
                    // Like the branch below, this call checks the callback first.
                    if (LockerManager.lockerCallback != null) {
                        // Status 703 is sent with an empty uid.
                        LockerManager.lockerCallback.onStatusUpdate("", 703);
                    }
                } else if (LockerManager.lockerCallback != null) {
                    LockerManager.lockerCallback.onError(uid, -10);
                }
            }
        } else if (timeoutType == TimeoutType.CONNECTION_TIMEOUT) {
            // Removes this finished timer from the map, because startTimeout skips a uid whose
            // connection timer entry still exists.
            cancelTimeout(uid, TimeoutType.CONNECTION_TIMEOUT);

            // A uid that connected in the meantime is left alone. Otherwise both this manager's
            // connection and any system-level GATT connection mapped to the uid are closed, and
            // 140 is reported.
            if (!connectedUids.contains(uid)) {
                SdkLogger.logFrom("LockerSdk", "connection request time out", "uid: " + uid);
                disconnect(uid);
                disconnectByAddress(uid);
                if (LockerManager.lockerCallback != null) {
                    LockerManager.lockerCallback.onConnectionStatusChanged(uid, 140);
                }
            }
        } else if (timeoutType == TimeoutType.CONNECTION_RETRY_AFTER_INTERVAL) {
            SdkLogger.logFrom("LockerSdk", "connection retry", "executed, uid: " + uid);

            // addConnectionRequest sets connectionRetries to 0 when it takes a new request, so the
            // count is saved first and written back; that lets the subscription branch reach its
            // limit across retries.
            Integer noOfRetries = connectionRetries.get(uid);
            addConnectionRequest(uid);
            if (noOfRetries != null) {
                connectionRetries.put(uid, noOfRetries);
            }
        } else if (timeoutType == TimeoutType.AUTHENTICATION_RESPONSE) {
            SdkLogger.logFrom("LockerSdk", "Services", "Failed to get auth response, uid: " + uid);

            // Read before disconnect, which removes the uid's auth token.
            String authToken = authTokens.get(uid);
            String expectedResponse = expectedResponses.get(uid);

            String macAddress = DeviceRegistry.getInstance().getMacAddress(uid);
            // Drops both directions of the MAC-to-uid mapping, so lookups by MAC or by uid find
            // nothing until the mapping is stored again.
            if (!TextUtils.isEmpty(macAddress)) {
                DeviceRegistry.getInstance().remove(macAddress, ActionKey.MAC_ADDRESS);
                DeviceRegistry.getInstance().remove(uid, ActionKey.UID);
            }

            disconnect(uid);

            if (LockerManager.lockerCallback != null) {
                LockerManager.lockerCallback.onAuthenticationFailedResponse(uid, authToken, expectedResponse);
            }
        } else if (timeoutType == TimeoutType.OPEN_COMPARTMENT_RESPONSE) {
            // Only reports -15; the connection stays open.
            SdkLogger.logFrom("LockerSdk", "Services", "Failed to get open compartment response, errorCode: -15, uid: " + uid);
            if (LockerManager.lockerCallback != null) {
                LockerManager.lockerCallback.onError(uid, -15);
            }
        } else if (timeoutType == TimeoutType.CONNECTION_IN_ALREADY_SENT) {
            // A pending MAC that has not led to a connection within alreadySentTimeout is torn
            // down the same way as a connection timeout.
            if (!connectedUids.contains(uid)) {
                cancelTimeout(uid, TimeoutType.CONNECTION_IN_ALREADY_SENT);
                SdkLogger.logFrom("LockerSdk", "Services", "Restore from connectionRequestAlreadySent state, uid: " + uid);
                disconnect(uid);
                disconnectByAddress(uid);
                if (LockerManager.lockerCallback != null) {
                    LockerManager.lockerCallback.onConnectionStatusChanged(uid, 140);
                }
            }
        }
    }

    /**
     * Adds a reply accepted for any uid; the list keeps duplicates.
     */
    public void addValidToken(String token) {
        if (validTokens == null) {
            validTokens = new ArrayList<>();
        }
        validTokens.add(token);
    }

    /**
     * A reply arrived, so the auth timer stops first. The reply succeeds when it equals the uid's
     * expected reply or any entry in validTokens, and onAuthenticationStatusChanged gets the
     * result; only the message length is logged.
     */
    @Override
    public void onMessageReceived(String uid, String message) {
        cancelTimeout(uid, TimeoutType.AUTHENTICATION_RESPONSE);
        boolean result = false;
        String expectedResponse = expectedResponses.get(uid);
        if (Objects.equals(expectedResponse, message)) {
            result = true;
        }

        if (!result) {
            for (String token : validTokens) {
                if (Objects.equals(token, message)) {
                    result = true;
                    break;
                }
            }
        }

        SdkLogger.logFrom("LockerSdk", "auth response available", "length: " + (message == null ? 0 : message.length()) + ", uid: " + uid);
        if (LockerManager.lockerCallback != null) {
            LockerManager.lockerCallback.onAuthenticationStatusChanged(uid, result);
        }
    }

    /**
     * Logs only the length of the received string and forwards it unchanged to onTokenAvailable,
     * even when it is empty or null.
     */
    @Override
    public void onC2Response(String uid, String c2String) {
        if (!TextUtils.isEmpty(c2String)) {
            SdkLogger.logFrom("LockerSdk", "hardware token received", "uid: " + uid + ", C2.length: " + c2String.length());
        } else {
            SdkLogger.logFrom("LockerSdk", "hardware token received", "uid: " + uid + ", C2.length: 0");
        }
        if (LockerManager.lockerCallback != null) {
            LockerManager.lockerCallback.onTokenAvailable(uid, c2String);
        }
    }

    /**
     * Stores the reported value unchanged as the uid's chunk size for all later writes, then
     * reports it through onCommandResult.
     */
    @Override
    public void onMtuUpdated(String uid, int mtu) {
        chunkSizes.put(uid, mtu);
        if (LockerManager.lockerCallback != null) {
            LockerManager.lockerCallback.onCommandResult(uid, mtu);
        }
    }

    /**
     * Forwards a write result to onServerPublicKeyWritten, or logs when no callback is set.
     */
    @Override
    public void onWriteCompleted(String uid, boolean status) {
        if (LockerManager.lockerCallback != null) {
            LockerManager.lockerCallback.onServerPublicKeyWritten(uid, status);
        } else {
            SdkLogger.logFrom("LockerSdk", "CommunicationManager - onServerPublicKeyWrite",
                    "Unable to notify locker callback because SydaTixLockerManager.lockerCallback == NULL, status: " + status);
        }
    }

    /**
     * Forwards the read value to onServerPublicKeyRead, or logs when no callback is set.
     */
    @Override
    public void onSoftwareVersionRead(String uid, String pin) {
        if (LockerManager.lockerCallback != null) {
            LockerManager.lockerCallback.onServerPublicKeyRead(uid, pin);
        } else {
            SdkLogger.logFrom("LockerSdk", "CommunicationManager - onServerPublicKeyRead",
                    "Unable to notify locker callback because SydaTixLockerManager.lockerCallback == NULL, uid: " + uid);
        }
    }

    /**
     * Sorts incoming packets by their leading bytes. Door-status packets go only to
     * onStatusAvailable, and status packets ending in 100 or 101 go only to onStatusUpdate. Every
     * other packet reaches onHardwareDataReceived, auth-type announcements included.
     */
    @Override
    public void onDataReceived(String uid, byte[] data) {
        // Door status notification
        if ((data.length == 4 || data.length == 6) && data[0] == 6 && (data[1] == 2 || data[1] == 4)) {
            // Example: a four-byte packet {6, 2, x, y} or a six-byte one starting 6, 4 matches;
            // the early return keeps such packets out of every later check.
            SdkLogger.logFrom("LockerSdk", "open door detected", ByteUtils.toHexString(data) + ", uid: " + uid);
            LockerManager.lockerCallback.onStatusAvailable(uid, data);
            return;
        }

        // Authentication type announcement
        if (data.length == 4 && data[0] == 3 && data[1] == 2 && data[2] == 0) {
            // Example: {3, 2, 0, 30} stores auth type 2 and {3, 2, 0, 9} stores 1. Any other last
            // byte leaves the stored type as it was, and the packet still falls through to the
            // checks below.
            if (data[3] == 9 || data[3] == 30) {
                int authType = data[3] == 30 ? 2 : 1;
                authTypes.put(uid, authType);
                SdkLogger.log("LockerSdk", "onPlainDataAvailable authType: " + authType + " uid: " + uid);
            }
        }

        if (data.length == 4 && data[0] == 3 && data[1] == 2 && data[2] == 0 && (data[3] == 100 || data[3] == 101)) {
            // A last byte of 100 also ends the pending auth and open waits and drops the stored
            // token and expected reply; 101 is only forwarded.
            if (data[3] == 100) {
                cancelTimeout(uid, TimeoutType.AUTHENTICATION_RESPONSE);
                cancelTimeout(uid, TimeoutType.OPEN_COMPARTMENT_RESPONSE);

                expectedResponses.remove(uid);
                authTokens.remove(uid);

                SdkLogger.log("LockerSdk", "STATUS_DEVICE_BUSY uid: " + uid);
            }

            if (LockerManager.lockerCallback != null) {
                // The status sent is the raw last byte, 100 or 101.
                LockerManager.lockerCallback.onStatusUpdate(uid, data[3]);
            }
            return;
        }

        if (LockerManager.lockerCallback != null) {
            LockerManager.lockerCallback.onHardwareDataReceived(uid, data);
        }
    }


    /**
     * Any status for the uid ends the already-sent wait, and state 22 calls removeBond first when
     * a connection exists. For a relevant uid, newState 2 marks it connected with services
     * pending, records the time, stops the scan and starts the subscription timer. Otherwise,
     * state 133 or 22 disconnects while keeping the connection timer and schedules a retry; 19, 8
     * or 140 disconnects and forwards the state; newState 102 reports 2 without disconnecting.
     * Other cases are ignored, and uids outside relevantDevices are disconnected.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void onConnectionStatusChanged(String uid, int state, int newState) {
        cancelTimeout(uid, TimeoutType.CONNECTION_IN_ALREADY_SENT);

        if (state == 22) {
            BluetoothGatt gatt = gattConnections.get(uid);
            if (gatt != null) {
                invokeDeviceMethod(uid, "removeBond");
                SdkLogger.log("LockerSdk", "CommunicationManager: SDK executing METHOD_REMOVE_BOND (STATUS_ISSUE_WITH_BOUND), uid: " + uid);
            }
        }

        if (relevantDevices != null && relevantDevices.contains(uid)) {
            if (newState != 2) {
                if (state == 133 || state == 22) {
                    SdkLogger.log("LockerSdk", "CommunicationManager: SDK disconnecting device, uid: " + uid + ", newState: " + newState + ", state: " + state);
                    // true keeps the running CONNECTION_TIMEOUT, so the retry reuses the first
                    // request's deadline: startTimeout will not start a second one while it
                    // exists.
                    disconnectDevice(uid, true);
                    scheduleRetry(uid);
                } else if (state == 19 || state == 8 || state == 140) {
                    SdkLogger.log("LockerSdk", "CommunicationManager: SDK disconnecting device, uid: " + uid + ", newState: " + newState + ", state: " + state);
                    disconnect(uid);
                    if (LockerManager.lockerCallback != null) {
                        LockerManager.lockerCallback.onConnectionStatusChanged(uid, state);
                    }
                } else if (newState == 102) {
                    SdkLogger.log("LockerSdk", "CommunicationManager: STATUS_DEVICE_DUPLICATE_CONNECTION_RECEIVED, uid: " + uid + ", newState: " + newState + ", state: " + state);
                    if (LockerManager.lockerCallback != null) {
                        LockerManager.lockerCallback.onConnectionStatusChanged(uid, 2);
                    }
                }
            } else {
                // false here and true after onSubscriptionChanged completes; the subscription
                // timer started below covers the time between.
                servicesDiscovered.put(uid, false);

                connectedUids.add(uid);

                if (connectTimes == null) {
                    connectTimes = new HashMap<>();
                }

                connectTimes.put(uid, System.currentTimeMillis());

                // The scan stops as soon as any relevant device connects.
                stopScan();
                startTimeout(uid, TimeoutType.CHARACTERISTIC_SUBSCRIPTION);
            }
        } else {
            SdkLogger.log("LockerSdk", "onConnectionStatusChanged device not in relevant devices, uid: " + uid);
            disconnect(uid);
        }
    }

    /**
     * Forwards the code to onError, or logs it when no callback is set.
     */
    @Override
    public void onActionReceived(String uid, int errorCode) {
        if (LockerManager.lockerCallback != null) {
            LockerManager.lockerCallback.onError(uid, errorCode);
        } else {
            SdkLogger.logFrom("LockerSdk", "CommunicationManager - onError",
                    "Unable to notify locker callback because SydaTixLockerManager.lockerCallback == NULL, uid: " + uid + ", errorCode: " + errorCode);
        }
    }

    /**
     * A door-state event answers an open request, so the open timer stops and the uid's mark is
     * cleared before the codes are forwarded.
     */
    @Override
    public void onDoorStateChanged(String uid, int primaryCode, int secondaryCode) {
        cancelTimeout(uid, TimeoutType.OPEN_COMPARTMENT_RESPONSE);
        removeOpenCompartmentUid(uid);
        if (LockerManager.lockerCallback != null) {
            LockerManager.lockerCallback.onCompartmentStateChanged(uid, primaryCode, secondaryCode);
        }
    }

    /**
     * newState 2 with a non-empty uid counts as connected: the connection timer stops and the uid
     * waits for services. Unlike onConnectionStatusChanged, this neither stops the scan nor starts
     * the subscription timer.
     */
    @Override
    public void onDeviceStateChanged(String uid, int newState) {
        if (!TextUtils.isEmpty(uid) && newState == 2) {
            cancelTimeout(uid, TimeoutType.CONNECTION_TIMEOUT);
            servicesDiscovered.put(uid, false);
            connectedUids.add(uid);
        }
    }

    /**
     * Stops and removes the uid's timer of the given type, and ignores a uid without one. The
     * removal matters because startTimeout refuses to start CONNECTION_TIMEOUT or
     * CONNECTION_IN_ALREADY_SENT while an entry remains.
     */
    public void cancelTimeout(String uid, TimeoutType timeoutType) {
        if (timeoutType == TimeoutType.BLE_SCAN_TIMEOUT) {
            if (bleScanTimers.size() > 0 && bleScanTimers.containsKey(uid)) {
                bleScanTimers.get(uid).cancel();
                bleScanTimers.remove(uid);
            }
        } else if (timeoutType == TimeoutType.CHARACTERISTIC_SUBSCRIPTION) {
            if (subscriptionTimers.size() > 0 && subscriptionTimers.containsKey(uid)) {
                if (subscriptionTimers.get(uid) != null) {
                    subscriptionTimers.get(uid).cancel();
                }
                subscriptionTimers.remove(uid);
            }
        } else if (timeoutType == TimeoutType.CONNECTION_TIMEOUT) {
            if (connectionTimers.size() > 0 && connectionTimers.containsKey(uid)) {
                if (connectionTimers.get(uid) != null) {
                    connectionTimers.get(uid).cancel();
                }
                connectionTimers.remove(uid);
            }
        } else if (timeoutType == TimeoutType.CONNECTION_RETRY_AFTER_INTERVAL) {
            if (retryTimers.size() > 0 && retryTimers.containsKey(uid)) {
                if (retryTimers.get(uid) != null) {
                    retryTimers.get(uid).cancel();
                }
                retryTimers.remove(uid);
            }
        } else if (timeoutType == TimeoutType.AUTHENTICATION_RESPONSE) {
            if (authTimers.size() > 0 && authTimers.containsKey(uid)) {
                if (authTimers.get(uid) != null) {
                    authTimers.get(uid).cancel();
                }
                authTimers.remove(uid);
            }
        } else if (timeoutType == TimeoutType.OPEN_COMPARTMENT_RESPONSE) {
            if (openCompartmentTimers.size() > 0 && openCompartmentTimers.containsKey(uid)) {
                if (openCompartmentTimers.get(uid) != null) {
                    openCompartmentTimers.get(uid).cancel();
                }
                openCompartmentTimers.remove(uid);
            }
        } else if (timeoutType == TimeoutType.CONNECTION_IN_ALREADY_SENT) {
            if (alreadySentTimers.size() > 0 && alreadySentTimers.containsKey(uid)) {
                if (alreadySentTimers.get(uid) != null) {
                    alreadySentTimers.get(uid).cancel();
                }
                alreadySentTimers.remove(uid);
            }
        }
    }

    /**
     * Stores a per-uid flag; clearNotifyFlags empties the map.
     */
    public void setNotifyFlag(String uid, boolean status) {
        if (notifyFlags == null) {
            notifyFlags = new HashMap<>();
        }
        notifyFlags.put(uid, status);
    }

    /**
     * Handles a request for the uid passed as macAddress in one of four ways. When the connection
     * map and the connected set have both reached the parallel limit, it disconnects each
     * connected uid that isMatchingDevice rejects, drops it from relevantDevices and schedules a
     * retry of this request. A uid already pooled only logs -5. A uid that is not pooled, stored
     * or connected becomes relevant, pooled and the target with 0 retries, and a scan starts.
     * Anything else only logs.
     */
    public void addConnectionRequest(String macAddress) {

        SharedPreferences prefs = context.getSharedPreferences("MultiConnectPrefs", Context.MODE_PRIVATE);
        int maxParallel = prefs.getInt("MAX_PARALLEL_CONNECTION_COUNT", maxParallelConnections);

        if (gattConnections.size() >= maxParallel && this.connectedUids.size() >= maxParallel) {
            SdkLogger.log("LockerSdk", "addConnectionRequest: SDK disconnecting device " + this.connectedUids.toArray()[0].toString());

            // Example: limit 7, with seven stored connections and seven connected uids. Each of
            // the seven that isMatchingDevice rejects is closed, and each closure starts another
            // retry timer for the requested uid, replacing the map entry.
            for (Object connectedUid : this.connectedUids.toArray()) {
                SdkLogger.logFrom("LockerSdk", "Message", "ERROR_CODE_CONNECTION_POOL_FULL requested device, uid: " + macAddress);

                String uid = connectedUid.toString();

                if (!DeviceRegistry.getInstance().isMatchingDevice(uid)) {
                    SdkLogger.log("LockerSdk", "addConnectionRequest: SDK disconnecting device " + uid);
                    disconnect(uid);

                    relevantDevices.remove(uid);

                    startTimeout(macAddress, TimeoutType.CONNECTION_RETRY_AFTER_INTERVAL);
                }
            }

        } else if (connectionRequestPool.size() > 0 && connectionRequestPool.contains(macAddress)) {
            SdkLogger.logFrom("LockerSdk", "addConnectionRequest - error code", -5 + ", uid: " + macAddress);
        } else if (!connectionRequestPool.contains(macAddress) && !gattConnections.containsKey(macAddress) && !this.connectedUids.contains(macAddress)) {
            relevantDevices.add(macAddress);
            connectionRequestPool.add(macAddress);
            connectionRetries.put(macAddress, 0);
            targetUid = macAddress;

            // The registry MAC is used to connect without waiting for the scan only when
            // DeviceRegistry enables MAC-based connection for the uid; otherwise the scan has to
            // find the device.
            String deviceMacAddress = DeviceRegistry.getInstance().getMacAddress(macAddress);

            SdkLogger.logFrom("LockerSdk", "connection request", "added macAddress: " + deviceMacAddress + ", uid: " + macAddress);

            startScan();

            boolean isMacEnabled = DeviceRegistry.getInstance().isEnabled(macAddress);

            SdkLogger.logFrom("LockerSdk", "addConnectionRequest - isMacBasedConnectivityEnabled: " + isMacEnabled + ", macAddress", deviceMacAddress + ", uid: " + macAddress);

            if (!TextUtils.isEmpty(deviceMacAddress) && !isMacEnabled) {
                deviceMacAddress = null;
            }

            if (!TextUtils.isEmpty(deviceMacAddress)) {
                pendingMacAddresses.put(macAddress, deviceMacAddress);
                SdkLogger.logFrom("LockerSdk", "Requesting to connect device without performing a BLE scan, macAddress", deviceMacAddress + ", uid: " + macAddress);
                // Both branches start the connection timer before anything else happens, so a
                // connect that never reports back still meets the CONNECTION_TIMEOUT branch of
                // onRequestTimeout.
                startTimeout(macAddress, TimeoutType.CONNECTION_TIMEOUT);
                requestConnection(deviceMacAddress);
            } else {
                startTimeout(macAddress, TimeoutType.CONNECTION_TIMEOUT);
            }
        } else {
            SdkLogger.logFrom("LockerSdk", "connection request", "already exist " + macAddress);
        }
    }

    public int getChunkSize(String uid) {
        return chunkSizes.get(uid) != null ? chunkSizes.get(uid) : 20;
    }

    /**
     * Asks the connection for the given MTU and returns whether the request went out. The chunk
     * size changes only later, when onMtuUpdated reports the result. Returns false for an empty
     * uid or a uid without a connection.
     */
    @SuppressLint("MissingPermission")
    public boolean requestChunkSize(String uid, int chunkSize) {
        if (TextUtils.isEmpty(uid)) {
            return false;
        }

        BluetoothGatt gatt = gattConnections.get(uid);

        if (gatt == null) {
            return false;
        }

        SdkLogger.logFrom("LockerSdk", "Message", "updateChunkSize: requesting MTU to " + chunkSize + ", uid: " + uid);

        return gatt.requestMtu(chunkSize);
    }

    /**
     * Passes each packet acknowledgement for the uid to the shared writer.
     */
    @Override
    public void onDataWritten(String uid) {
        commandWriter.onPacketAck(uid);
    }

    public Set<String> getStaleUids() {
        return staleUids;
    }

    /**
     * Refuses to scan, and stops the scanner, while DeviceRegistry reports it is initialized.
     * Otherwise, if the scanner is idle, it posts the scan watcher and reports status 700. The
     * watcher re-posts itself every scanRestartDelay ms until areAllServicesDiscovered holds, then
     * stops the scan. The scanning flag and the scanner start are set on every allowed call, even
     * while a scan already runs.
     */
    public void startScan() {
        if (DeviceRegistry.getInstance().isInitialized()) {
            SdkLogger.log("LockerSdk", "start scan not allow due to isBluetoothRebootAttempted: " + DeviceRegistry.getInstance().isInitialized());
            bleScanner.stopScan();
            return;
        }

        if (!bleScanner.getScanning()) {
            if (scanHandler == null) {
                scanHandler = new Handler(Looper.getMainLooper());
            }

            if (scanTimeoutTask == null) {
                // Built once and kept in a field, because the task re-posts itself through that
                // same field.
                scanTimeoutTask = () -> {

                    if (!areAllServicesDiscovered()) {
                        scanHandler.postDelayed(scanTimeoutTask, scanRestartDelay);
                    } else {
                        SdkLogger.log("LockerSdk", "ble scan scan timeout reached");
                        stopScan();
                    }
                };
            }

            scanHandler.postDelayed(scanTimeoutTask, scanRestartDelay);

            SdkLogger.log("LockerSdk", "start scan");
            LockerManager.lockerCallback.onStatusUpdate("", 700);
        }

        scanning = true;
        bleScanner.startScan();
    }

    /**
     * Connects with autoConnect false over the LE transport; every event goes to gattCallback.
     */
    @SuppressLint("MissingPermission")
    private BluetoothGatt connectToDevice(BluetoothDevice device) {
        return device.connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE);
    }

    /**
     * Starts a timer for the uid with this manager as listener; an empty uid or a null type does
     * nothing. Durations in ms: scan 40000; subscription 4000, or 15000 on API 28 and lower;
     * connection 3000, or 5000 on API 28 and lower, and 10000 whenever MAC-based connection is
     * disabled; retry 50, or 1200 on API 28 and lower; authentication 12000; open compartment the
     * timeout field; already sent 10000.
     */
    public void startTimeout(String uid, TimeoutType timeoutType) {
        if (!TextUtils.isEmpty(uid) && timeoutType != null) {
            if (timeoutType == TimeoutType.BLE_SCAN_TIMEOUT) {
                bleScanTimers.put(uid, new BleWriter(uid, this, scanTimeout, TimeoutType.BLE_SCAN_TIMEOUT));
                bleScanTimers.get(uid).start();
            } else if (timeoutType == TimeoutType.CHARACTERISTIC_SUBSCRIPTION) {
                long connectionRequestTimeout = subscriptionTimeout;
                if (Build.VERSION.SDK_INT <= 28) {
                    connectionRequestTimeout = 15000;
                }
                subscriptionTimers.put(uid, new BleWriter(uid, this, connectionRequestTimeout, TimeoutType.CHARACTERISTIC_SUBSCRIPTION));
                subscriptionTimers.get(uid).start();
            } else if (timeoutType == TimeoutType.CONNECTION_TIMEOUT) {
                // Skipped while a connection timer exists, so retries within one request share a
                // single deadline.
                if (connectionTimers.size() == 0 || !connectionTimers.containsKey(uid)) {
                    long connectionRequestTimeout;

                    int noOfRetries = getRetryCount(uid);

                    if (Build.VERSION.SDK_INT <= 28) {
                        connectionRequestTimeout = 5000;
                    } else {
                        connectionRequestTimeout = 3000;
                    }

                    // This check runs after the API-level choice and overrides it: on API 27 with
                    // MAC-based connection disabled the timer is 10000 ms, not 5000.
                    if (!DeviceRegistry.getInstance().isEnabled(uid)) {
                        connectionRequestTimeout = 10 * 1000;
                    }

                    SdkLogger.log("LockerSdk", "startRequestTimeoutHandler - connectionRequestTimeout: " + connectionRequestTimeout + ", retryCount: " + noOfRetries + ", uid: " + uid);
                    connectionTimers.put(uid, new BleWriter(uid, this, connectionRequestTimeout, TimeoutType.CONNECTION_TIMEOUT));
                    connectionTimers.get(uid).start();
                }
            } else if (timeoutType == TimeoutType.CONNECTION_RETRY_AFTER_INTERVAL) {
                long connectionRequestTimeout = retryInterval;

                if (Build.VERSION.SDK_INT <= 28) {
                    connectionRequestTimeout = 1200;
                }

                retryTimers.put(uid, new BleWriter(uid, this, connectionRequestTimeout, TimeoutType.CONNECTION_RETRY_AFTER_INTERVAL));
                retryTimers.get(uid).start();
            } else if (timeoutType == TimeoutType.AUTHENTICATION_RESPONSE) {

                authTimers.put(uid, new BleWriter(uid, this, 12000, TimeoutType.AUTHENTICATION_RESPONSE));
                authTimers.get(uid).start();
            } else if (timeoutType == TimeoutType.OPEN_COMPARTMENT_RESPONSE) {
                // setTimeout is read here as milliseconds, as LockerManager passes them. A value
                // below 1000 ms is replaced by 12000 ms.
                long responseTimeout = timeout;
                if (responseTimeout < 1000L) {
                    responseTimeout = 12000;
                }
                openCompartmentTimers.put(uid, new BleWriter(uid, this, responseTimeout, TimeoutType.OPEN_COMPARTMENT_RESPONSE));
                openCompartmentTimers.get(uid).start();
            } else if (timeoutType == TimeoutType.CONNECTION_IN_ALREADY_SENT) {
                // Started once per uid, so repeated scan hits while the MAC is pending do not
                // extend the wait.
                if (alreadySentTimers.size() == 0 || !alreadySentTimers.containsKey(uid)) {
                    alreadySentTimers.put(uid, new BleWriter(uid, this, alreadySentTimeout, TimeoutType.CONNECTION_IN_ALREADY_SENT));
                    alreadySentTimers.get(uid).start();
                }
            }
        }
    }

    /**
     * Walks the GATT devices the system reports as connected and maps each address to a uid
     * through DeviceRegistry. An empty uid closes every such device that has a registry
     * connection; a given uid closes only the matching device and stops at the first match.
     * Returns true when at least one disconnect and close completed without throwing.
     */
    @SuppressLint("MissingPermission")
    private boolean disconnectByAddress(String uid) {
        BluetoothManager bluetoothManager = (BluetoothManager) this.context.getSystemService(Context.BLUETOOTH_SERVICE);

        boolean isDeviceDisconnected = false;

        for (BluetoothDevice bluetoothDevice : bluetoothManager.getConnectedDevices(BluetoothProfile.GATT)) {
            String devicedUid = (String) DeviceRegistry.getInstance().getValue(bluetoothDevice.getAddress(), ActionKey.MAC_ADDRESS);

            if (TextUtils.isEmpty(uid)) {
                BluetoothGatt bluetoothGatt = (BluetoothGatt) DeviceRegistry.getInstance().getValue(devicedUid, ActionKey.BLUETOOTH_GATT);
                if (bluetoothGatt != null) {
                    DeviceRegistry.getInstance().put(devicedUid, ConnectionState.DISCONNECTING, ActionKey.LAST_ACTION_TYPE);
                    try {
                        bluetoothGatt.disconnect();
                        bluetoothGatt.close();
                        isDeviceDisconnected = true;
                    } catch (Exception e) {
                    }
                }
            } else if (!TextUtils.isEmpty(uid) && uid.equalsIgnoreCase(devicedUid)) {
                BluetoothGatt bluetoothGatt = (BluetoothGatt) DeviceRegistry.getInstance().getValue(devicedUid, ActionKey.BLUETOOTH_GATT);
                if (bluetoothGatt != null) {
                    DeviceRegistry.getInstance().put(devicedUid, ConnectionState.DISCONNECTING, ActionKey.LAST_ACTION_TYPE);
                    try {
                        bluetoothGatt.disconnect();
                        bluetoothGatt.close();
                        isDeviceDisconnected = true;
                    } catch (Exception e) {
                    }
                }
                break;
            }
        }
        return isDeviceDisconnected;
    }

    /**
     * Starts the retry timer; when it expires, onRequestTimeout calls addConnectionRequest again
     * for the uid.
     */
    public void scheduleRetry(String uid) {
        startTimeout(uid, TimeoutType.CONNECTION_RETRY_AFTER_INTERVAL);
    }

    /**
     * Reacts only to results whose scan record has two or more service UUIDs, and takes the second
     * one, upper-cased, as the uid. Each such result reaches onDataReceived as JSON with address,
     * name, uid and RSSI. The first sighting stores the MAC-to-uid mapping and a DISCONNECTED
     * state in DeviceRegistry. After that, an unconnected uid may fire onConnected once per scan,
     * and a uid that passes the target check may start a connection.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void onScanResult(ScanResult scanResult) {
        if (scanResult != null && Objects.requireNonNull(scanResult.getScanRecord()).getServiceUuids() != null
                && scanResult.getScanRecord().getServiceUuids().size() >= 2) {
            String deviceName = scanResult.getDevice().getName();
            String deviceMacAddress = scanResult.getDevice().getAddress();
            String uid = scanResult.getScanRecord().getServiceUuids().get(1).toString().toUpperCase();
            int rssi = scanResult.getRssi();

            if (discoveredDeviceNames == null) {
                discoveredDeviceNames = new HashMap<>();
            }
            if (lastScanTimes == null) {
                lastScanTimes = new HashMap<>();
            }

            try {
                JSONObject scanResultJSONObject = new JSONObject();
                scanResultJSONObject.put("id", scanResult.getDevice().getAddress());
                scanResultJSONObject.put("name", scanResult.getDevice().getName());
                scanResultJSONObject.put("uid", uid);
                scanResultJSONObject.put("rssi", scanResult.getRssi());
                LockerCallback cb = LockerManager.lockerCallback;
                if (cb != null) {
                    cb.onDataReceived(uid, scanResultJSONObject);
                }
            } catch (Exception e) {
                SdkLogger.logFrom("LockerSdk", "CommunicationManager - onDeviceScan",
                        "unable to trigger onDeviceScan(uid, scanResultJSONObject) due to failed to create JSONObject, uid: " + uid + ", exception: " + e.getMessage());
            }

            boolean isAlreadyConnected = connectedUids == null ? false : connectedUids.contains(uid);

            if (!discoveredDeviceNames.containsKey(uid)) {
                if (isAlreadyConnected) {
                    SdkLogger.logFrom("LockerSdk", "onDeviceScan: add new discovered device in pool ", "mac: " + deviceMacAddress + ", rssi: " + rssi + ", uid: " + uid + ", isConnected: " + "true");
                } else {
                    SdkLogger.logFrom("LockerSdk", "onDeviceScan: add new discovered device in pool ", "mac: " + deviceMacAddress + ", rssi: " + rssi + ", uid: " + uid);
                }

                // Both directions are stored, so code here can go from MAC to uid and back.
                DeviceRegistry.getInstance().put(deviceMacAddress, uid, ActionKey.MAC_ADDRESS);
                DeviceRegistry.getInstance().put(uid, deviceMacAddress, ActionKey.UID);
                DeviceRegistry.getInstance().put(uid, ConnectionState.DISCONNECTED, ActionKey.LAST_ACTION_TYPE);

                discoveredDeviceNames.put(uid.toUpperCase(), scanResult.getDevice().getName());

                lastScanTimes.put(uid.toUpperCase(), System.currentTimeMillis());
                // A pending MAC left by a direct registry connect is cleared on the first
                // sighting, so the code below treats the uid as having no request sent.
                pendingMacAddresses.remove(uid);
            }

            isAlreadyConnected = connectedUids == null ? false : connectedUids.contains(uid);

            if (!isAlreadyConnected) {

                long currentTimeStamp = System.currentTimeMillis();
                long fallbackTimeStamp = System.currentTimeMillis();

                // Example: a uid first seen at t=0 had t=0 stored just above, so the difference is
                // 0 and nothing is logged; a hit at t=20000 or later logs 'device found' and
                // restarts the 20 s window.
                if (currentTimeStamp - (lastScanTimes.containsKey(uid.toUpperCase()) ? lastScanTimes.get(uid) : fallbackTimeStamp) >= 20000L) {
                    lastScanTimes.put(uid.toUpperCase(), System.currentTimeMillis());

                    if (isAlreadyConnected) {
                        SdkLogger.logFrom("LockerSdk", "device found", deviceMacAddress + " : " + uid + ", rssi: " + rssi + ", isConnected: " + "true");
                    } else {
                        SdkLogger.logFrom("LockerSdk", "device found", deviceMacAddress + " : " + uid + ", rssi: " + rssi);
                    }
                }

                // Fires only for devices whose advertised name equals a fixed name, ignoring case,
                // then clears the uid's flag so later hits in the same scan stay quiet.
                if (scanning && getScanCallbackFlag(uid)) {
                    if (!TextUtils.isEmpty(deviceName) && deviceName.equalsIgnoreCase("SydaTix")) {
                        SdkLogger.logFrom("LockerSdk", "ble scan callback triggered", deviceMacAddress + " : " + uid);

                        setScanCallbackFlag(uid, false);
                        LockerCallback cb = LockerManager.lockerCallback;
                        if (cb != null) {
                            cb.onConnected(uid);
                        }
                    }
                }

                // With an empty target any uid passes; otherwise only the target uid may go on to
                // connect.
                if (TextUtils.isEmpty(targetUid) || TextUtils.equals(uid, targetUid)) {
                    // A pending MAC means a connect is already underway, and the already-sent
                    // timer bounds how long it may stay that way.
                    if (pendingMacAddresses.containsKey(uid)) {
                        if (alreadySentTimers == null) {
                            alreadySentTimers = new HashMap<>();
                        }
                        if (!alreadySentTimers.containsKey(uid)) {
                            SdkLogger.log("LockerSdk", "onDeviceScan: connection request already sent uid: " + uid);
                            startTimeout(uid, TimeoutType.CONNECTION_IN_ALREADY_SENT);
                        }
                    } else {
                        // A pooled uid and a relevant but unpooled uid both get their connection
                        // timer cancelled, their MAC recorded and status 702. The relevant one is
                        // also added to the pool, so requestConnection accepts it; any other uid
                        // is ignored.
                        if (connectionRequestPool.contains(uid)) {
                            cancelTimeout(uid, TimeoutType.CONNECTION_TIMEOUT);

                            SdkLogger.logFrom("LockerSdk", "onDeviceScan: REQUIRED_DEVICE_FOUND (device identified from connection request pool), uid: ", uid);

                            pendingMacAddresses.put(uid, scanResult.getDevice().getAddress());

                            LockerCallback cb = LockerManager.lockerCallback;
                            if (cb != null) {
                                cb.onStatusUpdate(uid, 702);
                            }

                        } else if (relevantDevices.contains(uid)) {
                            cancelTimeout(uid, TimeoutType.CONNECTION_TIMEOUT);

                            SdkLogger.logFrom("LockerSdk", "onDeviceScan: REQUIRED_DEVICE_FOUND (device identified from relevant devices pool), uid: ", uid);

                            connectionRequestPool.add(uid);
                            pendingMacAddresses.put(uid, scanResult.getDevice().getAddress());

                            LockerCallback cb = LockerManager.lockerCallback;
                            if (cb != null) {
                                cb.onStatusUpdate(uid, 702);
                            }
                        } else {
                            return;
                        }

                        // The connect runs 1000 ms later on the main looper, and both conditions
                        // are checked again then, because within that time a disconnect may have
                        // emptied the pool or another path may have stored a connection.
                        if (connectionRequestPool.contains(uid) && !gattConnections.containsKey(uid)) {
                            Handler delayHandler = new Handler(Looper.getMainLooper());
                            delayHandler.postDelayed(() -> {
                                if (connectionRequestPool.contains(uid) && !gattConnections.containsKey(uid)) {
                                    SdkLogger.logFrom("LockerSdk", "Requesting to connect device with performing a BLE scan, macAddress", deviceMacAddress + ", uid: " + uid);
                                    // A fresh connection timer starts only when none is running,
                                    // per startTimeout.
                                    startTimeout(uid, TimeoutType.CONNECTION_TIMEOUT);
                                    requestConnection(deviceMacAddress);
                                }
                            }, 1000);
                        }
                    }
                }

            }
        }
    }

    /**
     * Reports 701 only while the scanner is running, but asks it to stop in every case.
     */
    public void stopScan() {
        if (bleScanner.getScanning()) {
            SdkLogger.log("LockerSdk", "stop scan");
            LockerManager.lockerCallback.onStatusUpdate("", 701);
        }

        bleScanner.stopScan();
    }

    public void removeOpenCompartmentUid(String uid) {
        if (openCompartmentUids == null) {
            openCompartmentUids = new HashSet<>();
        }
        openCompartmentUids.remove(uid);
    }

    /**
     * Passes the flag to the scanner's setScanning; this manager's own scanning field stays as it
     * is.
     */
    public void setScanEnabled(boolean enabled) {
        this.bleScanner.setScanning(enabled);
    }
    public void clearNotifyFlags() {
        this.notifyFlags.clear();
    }

    public void clearOpenCompartmentUids() {
        if (this.openCompartmentUids != null) {
            this.openCompartmentUids.clear();
        }
    }

    public void clearDiscoveredDeviceNames() {
        if (this.discoveredDeviceNames == null) {
            return;
        }
        this.discoveredDeviceNames.clear();
    }

    public void clearValidTokens() {
        if (this.validTokens != null) {
            this.validTokens.clear();
        }
    }

    /**
     * Registers the uid's characteristics with the subscriber in the given mode and starts the
     * first subscription when any are pending. A null list is rebuilt through
     * gattCallback.findCharacteristics from the registry's connection; with no registry connection
     * it only logs. If the list is still null after that, the uid is disconnected and a retry is
     * scheduled.
     */
    public void subscribeChannels(String uid, List<BluetoothGattCharacteristic> list, int i) {
        if (channelSubscriptions == null) {
            channelSubscriptions = new GattSubscriber();
        }

        if (list == null) {
            BluetoothGatt bluetoothGatt = (BluetoothGatt) DeviceRegistry.getInstance().getValue(uid, ActionKey.BLUETOOTH_GATT);
            if (bluetoothGatt == null) {
                SdkLogger.logFrom("LockerSdk", "Services", "subscribeBLEChannels bluetoothGatt object is NULL, uid: " + uid);
                return;
            }

            list = gattCallback.findCharacteristics(bluetoothGatt);
        }

        if (list != null) {
            // Registration uses the registry's connection, not the map entry; requestConnection
            // stores the same handle in both.
            BluetoothGatt bluetoothGatt = (BluetoothGatt) DeviceRegistry.getInstance().getValue(uid, ActionKey.BLUETOOTH_GATT);
            channelSubscriptions.register(uid, bluetoothGatt, list, i);
            if (channelSubscriptions.hasPendingCharacteristics(uid)) {
                channelSubscriptions.writeNext(uid);
            }
        } else {
            SdkLogger.logFrom("LockerSdk", "Services", "characteristics not found disconnected, uid: " + uid);
            SdkLogger.log("LockerSdk", "CommunicationManager: SDK disconnecting device uid: " + uid);
            disconnect(uid);
            scheduleRetry(uid);
        }
    }

    /**
     * Clears the request pool, device map, pending MACs and connection map for all uids, without
     * closing connections or stopping timers.
     */
    public void resetConnections() {
        this.connectionRequestPool.clear();
        this.devices.clear();
        this.pendingMacAddresses.clear();
        this.gattConnections.clear();
    }

    /**
     * Clears state for one uid, or for every uid when the uid is empty, without closing GATT
     * connections. The single-uid path cancels five timer types, leaving the scan and already-sent
     * timers running. Both paths drop chunk sizes, so later writes use 20-byte chunks until a new
     * size is reported.
     */
    public void resetResources(String uid) {
        if (!TextUtils.isEmpty(uid)) {
            GattCache.gattByAddress.remove(uid);

            connectedUids.remove(uid);
            bondedUids.remove(uid);
            authTypes.remove(uid);
            allowedTokens.remove(uid);
            staleUids.remove(uid);

            servicesDiscovered.remove(uid);
            expectedResponses.remove(uid);
            authTokens.remove(uid);

            cancelTimeout(uid, TimeoutType.CHARACTERISTIC_SUBSCRIPTION);
            cancelTimeout(uid, TimeoutType.CONNECTION_TIMEOUT);
            cancelTimeout(uid, TimeoutType.CONNECTION_RETRY_AFTER_INTERVAL);
            cancelTimeout(uid, TimeoutType.AUTHENTICATION_RESPONSE);
            cancelTimeout(uid, TimeoutType.OPEN_COMPARTMENT_RESPONSE);

            SdkLogger.logFrom("LockerSdk", "clearResources executed", "uid: " + uid);

            resetConnectionPool(uid);
            chunkSizes.remove(uid);
        } else {
            GattCache.gattByAddress.clear();
            connectedUids.clear();
            bondedUids.clear();
            authTypes.clear();
            allowedTokens.clear();
            staleUids.clear();
            servicesDiscovered.clear();
            expectedResponses.clear();
            authTokens.clear();

            // Every timer map, including the already-sent timers, is cancelled in this bulk clear.
            for (Map.Entry<String, BleWriter> timers : bleScanTimers.entrySet()) {
                String key = timers.getKey();
                bleScanTimers.get(key).cancel();
            }

            for (Map.Entry<String, BleWriter> timers : subscriptionTimers.entrySet()) {
                String key = timers.getKey();
                subscriptionTimers.get(key).cancel();
            }

            for (Map.Entry<String, BleWriter> timers : connectionTimers.entrySet()) {
                String key = timers.getKey();
                connectionTimers.get(key).cancel();
            }

            for (Map.Entry<String, BleWriter> timers : retryTimers.entrySet()) {
                String key = timers.getKey();
                retryTimers.get(key).cancel();
            }

            for (Map.Entry<String, BleWriter> timers : authTimers.entrySet()) {
                String key = timers.getKey();
                authTimers.get(key).cancel();
            }

            for (Map.Entry<String, BleWriter> timers : openCompartmentTimers.entrySet()) {
                String key = timers.getKey();
                openCompartmentTimers.get(key).cancel();
            }

            for (Map.Entry<String, BleWriter> timers : alreadySentTimers.entrySet()) {
                String key = timers.getKey();
                alreadySentTimers.get(key).cancel();
            }

            // The maps are cleared only after the loops, because removing an entry does not cancel
            // the timer it held.
            bleScanTimers.clear();
            subscriptionTimers.clear();
            connectionTimers.clear();
            retryTimers.clear();
            authTimers.clear();
            openCompartmentTimers.clear();
            alreadySentTimers.clear();

            resetConnectionPool();
            chunkSizes.clear();
        }
    }

    /**
     * Same reset as resetConnections; the all-uids path of resetResources calls it.
     */
    private void resetConnectionPool() {
        connectionRequestPool.clear();
        devices.clear();
        pendingMacAddresses.clear();
        gattConnections.clear();
    }

    public enum DeviceType {
        UNKNOWN,
        LOCKER,
        PIN_PAD
    }
}
