/*
 * Keeps a process-wide, in-memory registry of BLE peripherals keyed by mac or uid, with the mac
 * and uid pairing backed by the ble_devices table. open must run first: it sets the database that
 * loadBleDevices, cacheByMac, cacheByUid and MAC_ADDRESS puts use, and then loads every stored
 * pair into both lookup maps. Additions go through put, which queues each change on one background
 * thread in call order. getValue and remove act at once on the calling thread. The enable flags,
 * the initialized flag and the session config are plain fields set by their setters.
 */
package app.ble.cache;

import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import app.lockdata.SessionInfo;

import com.sydatix.infinity.ble.sdk.utils.SdkLogger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DeviceRegistry {
    private final Map<String, CacheEntry<ConnectionState>> peripheralStates = new ConcurrentHashMap<>();
    /**
     * macToUid is keyed by mac with uid values, and uidToMac is the reverse; separate MAC_ADDRESS
     * and UID puts fill them.
     */
    private final Map<String, CacheEntry<String>> macToUid = new ConcurrentHashMap<>();
    private final Map<String, CacheEntry<String>> uidToMac = new ConcurrentHashMap<>();
    private final Map<String, CacheEntry<BluetoothGatt>> gatts = new ConcurrentHashMap<>();
    private final Map<String, CacheEntry<ConnectionState>> lastActionTypes = new ConcurrentHashMap<>();
    /**
     * Has a single worker thread, so queued puts are applied strictly in the order they were
     * submitted.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Only an explicit false stored here disables a mac; see isEnabled.
     */
    private final Map<String, Boolean> flags = new HashMap<>();
    private SQLiteDatabase database = null;
    private boolean initialized = false;
    private SessionInfo settings;

    /**
     * The instance is created once, when this call first loads InstanceHolder.
     */
    public static DeviceRegistry getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private DeviceRegistry() {
        SdkLogger.log("LockerSdk", "BluetoothCentralRepository INSTANCE Created");
    }

    /**
     * A config is valid only with a report that has a non-empty hardware version, a non-empty
     * region and at least one entry; anything else, including a null config, fails.
     */
    private boolean isConfigValid(SessionInfo config) {
        if (config == null || config.getReport() == null) {
            return false;
        }
        if (TextUtils.isEmpty(config.getReport().getHardwareVersion()) ||
                config.getReport().getEntries() == null ||
                config.getReport().getEntries().size() <= 0 ||
                TextUtils.isEmpty(config.getReport().getRegion())) {
            return false;
        }
        return true;
    }


    /**
     * The cast to T is unchecked, so the caller must ask for the value type of the chosen map; a
     * mismatch shows up as ClassCastException where the result is used. An empty key or an absent
     * entry gives null.
     */
    public <T> T getValue(String key, ActionKey type) {

        if (TextUtils.isEmpty(key)) {
            return null;
        }

        CacheEntry<?> entry;

        entry = switch (type) {
            case PERIPHERAL_STATE ->
                    peripheralStates.get(key);
            case MAC_ADDRESS ->
                    macToUid.get(key);
            case UID ->
                    uidToMac.get(key);
            case BLUETOOTH_GATT ->
                    gatts.get(key);
            case LAST_ACTION_TYPE ->
                    lastActionTypes.get(key);
            default -> null;
        };

        if (entry == null) return null;

        return (T) entry.getValue();
    }

    /**
     * Reads macToUid, so it finds a pair only after the queued MAC_ADDRESS put has run.
     */
    public String getUid(String mac) {
        DeviceRegistry deviceRegistry = DeviceRegistry.getInstance();
        return deviceRegistry.getValue(mac, ActionKey.MAC_ADDRESS);
    }

    public String getMacAddress(String uid) {
        DeviceRegistry deviceRegistry = DeviceRegistry.getInstance();
        return deviceRegistry.getValue(uid, ActionKey.UID);
    }

    /**
     * Must be called before any method that uses the database field, which stays null until this
     * point.
     */
    public void open(Context context) {
        BleDatabaseHelper bleDatabaseHelper = new BleDatabaseHelper(context);
        database = bleDatabaseHelper.getWritableDatabase();
        loadBleDevices();
    }

    public boolean isInitialized() {
        return this.initialized;
    }

    /**
     * Returns true for an empty mac and for a mac never passed to setEnabled; for example, a mac
     * set to false gives false, and setting it to true again gives true.
     */
    public boolean isEnabled(final String mac) {
        return TextUtils.isEmpty(mac) || !Boolean.FALSE.equals(flags.get(mac));
    }

    /**
     * Compares the uid, ignoring case, with the report's hardware version; an invalid or missing
     * config, or an empty uid, gives false.
     */
    public boolean isMatchingDevice(String uid) {
        String macAddress = isConfigValid(settings) ? settings.getReport().getHardwareVersion() : null;

        return !TextUtils.isEmpty(uid) && !TextUtils.isEmpty(macAddress) && uid.equalsIgnoreCase(macAddress);
    }

    /**
     * Does nothing when no row has this uid; otherwise it queues both directions of the stored
     * pair.
     */
    public void cacheByUid(String uid) {
        BleDevice bleDevice = BleDeviceRepository.findByUid(database, uid);
        if (bleDevice == null) {
            return;
        }
        put(bleDevice.getMac(), bleDevice.getUid(), ActionKey.MAC_ADDRESS);
        put(bleDevice.getUid(), bleDevice.getMac(), ActionKey.UID);
    }

    public void cacheByMac(String mac) {
        BleDevice bleDevice = BleDeviceRepository.findByMac(database, mac);
        if (bleDevice == null) {
            return;
        }
        put(bleDevice.getMac(), bleDevice.getUid(), ActionKey.MAC_ADDRESS);
        put(bleDevice.getUid(), bleDevice.getMac(), ActionKey.UID);
    }

    /**
     * Each row is queued as a MAC_ADDRESS put and then a UID put. The MAC_ADDRESS task inserts the
     * row again, and CONFLICT_REPLACE turns that into an overwrite of the same mac, so no
     * duplicate row appears.
     */
    public void loadBleDevices() {
        SdkLogger.log("LockerSdk", "BluetoothCentralRepository loadBleDevices BEGIN");
        List<BleDevice> bleDevices = BleDeviceRepository.getAll(database);
        for (int i = 0; i < bleDevices.size(); i++) {
            DeviceRegistry.getInstance().put(bleDevices.get(i).getMac(), bleDevices.get(i).getUid(), ActionKey.MAC_ADDRESS);
            DeviceRegistry.getInstance().put(bleDevices.get(i).getUid(), bleDevices.get(i).getMac(), ActionKey.UID);
        }
        SdkLogger.log("LockerSdk", "BluetoothCentralRepository loadBleDevices END");
    }

    /**
     * Removes from memory only; the ble_devices table is left unchanged.
     */
    public void remove(String key, ActionKey type) {

        if (TextUtils.isEmpty(key)) {
            return;
        }

        switch (type) {
            case PERIPHERAL_STATE -> peripheralStates.remove(key);
            case MAC_ADDRESS -> macToUid.remove(key);
            case UID -> uidToMac.remove(key);
            case BLUETOOTH_GATT -> gatts.remove(key);
            case LAST_ACTION_TYPE -> lastActionTypes.remove(key);
        }

    }

    /**
     * An empty key or a null value is ignored. The write runs on a shared single-thread
     * executor, so it happens after put returns, and an immediate getValue may still miss it.
     */
    public <T> void put(
            String key,
            T value,
            ActionKey type
    ) {
        if (TextUtils.isEmpty(key) || value == null) {
            return;
        }

        executor.execute(new Runnable() {
            @Override
            public void run() {
                switch (type) {
                    case PERIPHERAL_STATE ->
                            peripheralStates.put(key, new CacheEntry<>((ConnectionState) value));
                    case MAC_ADDRESS -> {
                        // Drop a stale pairing when the uid is already mapped to a different mac
                        if(DeviceRegistry.this.uidToMac.containsKey(value)) {
                            String uidValue = DeviceRegistry.this.getValue((String) value, ActionKey.UID);
                            if(!TextUtils.isEmpty(uidValue) && !uidValue.equalsIgnoreCase(key)) {

                                // For example, if uid u1 is paired with mac A and B→u1 is put,
                                // then A and u1 are dropped here and A's row is deleted. The check
                                // below then stores B→u1.
                                DeviceRegistry.this.remove(uidValue, ActionKey.MAC_ADDRESS);
                                DeviceRegistry.this.remove((String) value, ActionKey.UID);

                                BleDeviceRepository.deleteByMac(database, uidValue);
                            }
                        }

                        // An existing entry for this mac is kept as it is, so a later, different
                        // uid for the same mac is neither cached nor written to the table.
                        if(!DeviceRegistry.this.macToUid.containsKey(key)) {
                            DeviceRegistry.this.macToUid.put(key, new CacheEntry<>((String)value));

                            BleDeviceRepository.insert(database, key, (String)value);
                        }
                    }
                    // Stored directly without the pairing check, so a UID put for a uid that is
                    // already mapped replaces its mac.
                    case UID ->
                            uidToMac.put(key, new CacheEntry<>((String) value));
                    case BLUETOOTH_GATT ->
                            DeviceRegistry.this.gatts.put(key, new CacheEntry<>((BluetoothGatt) value));
                    case LAST_ACTION_TYPE ->
                            DeviceRegistry.this.lastActionTypes.put(key, new CacheEntry<>((ConnectionState) value));
                }
            }
        });


    }

    /**
     * Drops the uid's mac pairing in both directions, from memory only.
     */
    public void removeDevice(String uid) {
        // getMacAddress must run before the UID entry is removed, because it needs that entry to
        // find the mac.
        remove(getMacAddress(uid), ActionKey.MAC_ADDRESS);
        remove(uid, ActionKey.UID);
    }

    /**
     * Only stores the flag; within this class only isInitialized reads it.
     */
    public void setInitialized(boolean value) {
        this.initialized = value;
    }

    public void setConfig(SessionInfo config) {
        settings = config;
    }

    public void setEnabled(
            final String mac,
            final boolean enabled
    ) {
        if (TextUtils.isEmpty(mac)) {
            return;
        }

        flags.put(mac, enabled);
    }

    private static class InstanceHolder {
        private static final DeviceRegistry INSTANCE = new DeviceRegistry();
    }
}
