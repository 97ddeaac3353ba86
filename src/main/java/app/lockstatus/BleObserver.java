/*
 * Adapts Android's BluetoothGattCallback into a smaller set of hooks and drives each connection
 * through a fixed sequence. On connect it records the gatt and requests a 256-byte MTU; the first
 * MTU change starts service discovery, and discovery ends in onServicesReady. Notifications are
 * split by characteristic UUID into notification data and response data. The static gattByAddress
 * map, keyed by uid and shared by every instance, detects a second connect callback for a device
 * already connected. Disconnects are filtered against the last action stored in DeviceRegistry,
 * and some statuses are rewritten before reaching onConnectionStatus.
 */
package app.lockstatus;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.text.TextUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import com.sydatix.infinity.ble.sdk.utils.SdkLogger;

import app.ble.cache.ActionKey;
import app.ble.cache.ConnectionState;
import app.ble.cache.DeviceRegistry;

abstract class BleObserver extends BluetoothGattCallback {
    /**
     * Keyed by uid despite its name; being public and static, it is shared by every instance and
     * by outside code.
     */
    public static Map<String, BluetoothGatt> gattByAddress = Collections.synchronizedMap(new HashMap<>());
    /**
     * Reset on each connect so only the first onMtuChanged afterwards starts discovery; a single
     * flag serves all devices reporting to this instance.
     */
    private boolean isMtuNegotiated;

    @Override
    public void onCharacteristicChanged(BluetoothGatt
                                                gatt, BluetoothGattCharacteristic
                                                characteristic) {
        super.onCharacteristicChanged(gatt, characteristic);
        // Null or empty values are ignored, as are characteristics other than the two below.
        if (characteristic.getValue() != null
                && characteristic.getValue().length != 0) {
            if (characteristic.getUuid().toString().equalsIgnoreCase("18FA8493-0AC4-8421-0677-329C013F34A0")) {
                onNotificationData(gatt.getDevice().getAddress(), characteristic.getValue());
            } else if (characteristic.getUuid().toString().equalsIgnoreCase("18FA8494-0AC4-8421-0677-329C013F34A0")) {
                onResponseData(gatt.getDevice().getAddress(), characteristic.getValue());
            }
        }
    }

    /**
     * characteristic write callback
     */
    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic
            characteristic, int status) {
        super.onCharacteristicWrite(gatt, characteristic, status);
        // Forwards every write callback, whatever its status.
        onWriteValue(gatt.getDevice().getAddress(), characteristic.getValue());

    }

    @Override
    @SuppressLint("MissingPermission")
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int
            newState) {
        super.onConnectionStateChange(gatt, status, newState);
        // The public field may have been set to null elsewhere, so it is recreated before use.
        if (gattByAddress == null) {
            gattByAddress = Collections.synchronizedMap(new HashMap<>());
        }
        String macAddress = gatt.getDevice().getAddress();
        String uid = DeviceRegistry.getInstance().getUid(macAddress);
        // A MAC not yet in DeviceRegistry is cached first so the events below carry a uid.
        if (TextUtils.isEmpty(uid)) {
            DeviceRegistry.getInstance().cacheByMac(macAddress);
            uid = DeviceRegistry.getInstance().getUid(macAddress);
        }

        // Runs for every state change, before any duplicate or disconnect filtering.
        onLinkStateChanged(uid, newState);
        SdkLogger.logFrom("Sydatix", "connection status update BleObserver-onConnectionStatusChanged, macAddress" + macAddress, "status: " + status + ", newState: " + newState + ", uid: " + uid);
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            // A second connected callback for a tracked uid closes both the stored gatt and this
            // one. It marks the last action as a duplicate disconnect so the disconnect callbacks
            // that follow are swallowed, and reports status 0 with newState 102.
            if (gattByAddress.containsKey(uid)) {
                SdkLogger.logFrom("Sydatix", "connection status update BleObserver-onConnectionStatusChanged, macAddress" + macAddress, "status: " + status + ", newState: " + newState + ", uid: " + uid + ", duplicate callback triggered from BLE stack");
                BluetoothGatt mBluetoothGatt = (BluetoothGatt) DeviceRegistry.getInstance().getValue(uid, ActionKey.BLUETOOTH_GATT);
                DeviceRegistry.getInstance().remove(uid, ActionKey.BLUETOOTH_GATT);
                DeviceRegistry.getInstance().put(uid, ConnectionState.DISCONNECTING_DUPLICATE_CONNECTION, ActionKey.LAST_ACTION_TYPE);
                try {
                    if (mBluetoothGatt != null) {
                        mBluetoothGatt.disconnect();
                        mBluetoothGatt.close();
                    }
                    gatt.disconnect();
                    gatt.close();
                } catch (Exception e) {
                    SdkLogger.logFrom("Sydatix", "connection status update BleObserver-onConnectionStatusChanged, duplicate events catch error, macAddress" + macAddress, "status: " + status);
                }
                onConnectionStatus(macAddress, 0, 102);
                gattByAddress.remove(uid);
                return;
            }
            gattByAddress.put(uid, gatt);
            DeviceRegistry.getInstance().put(uid, gatt, ActionKey.BLUETOOTH_GATT);
            // Cleared before requestMtu so the coming onMtuChanged is treated as the first.
            isMtuNegotiated = false;

            onConnectionStatus(gatt.getDevice().getAddress(), status, newState);
//            discovering services after MTU requested callback
            SdkLogger.logFrom("Sydatix", "MTU", "onConnectionStatusChanged - requestingMTU, macAddress: " + macAddress
                    + ", uid: " + uid);
            // Service discovery waits for the MTU reply in onMtuChanged.
            gatt.requestMtu(256);

        } else {
            if (gattByAddress != null && gattByAddress.containsKey(uid)) {
                gattByAddress.remove(uid);
            }

            ConnectionState lastAction = (ConnectionState) DeviceRegistry.getInstance().getValue(uid, ActionKey.LAST_ACTION_TYPE);
            // Disconnects caused by the duplicate teardown are not reported.
            if (lastAction == ConnectionState.DISCONNECTING_DUPLICATE_CONNECTION) {
                SdkLogger.logFrom("Sydatix", "BleObserver-onConnectionStatusChanged", "DISCONNECTING_DUPLICATE_CONNECTION, macAddress: " + macAddress + ", uid: " + uid + ", lastActionType: " + lastAction);
                return;
            }
            // A clean disconnect after a DISCONNECTING action is recorded as DISCONNECTED and not
            // reported; any other clean disconnect is reported with status rewritten to 8.
            if (newState == BluetoothProfile.STATE_DISCONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                SdkLogger.logFrom("Sydatix", "BleObserver-onConnectionStatusChanged", "device unexpectedly disconnected, macAddress: " + macAddress + ", uid: " + uid + ", lastActionType: " + lastAction);
                if (lastAction == ConnectionState.DISCONNECTING) {
                    DeviceRegistry.getInstance().put(uid, ConnectionState.DISCONNECTED, ActionKey.LAST_ACTION_TYPE);
                    return;
                } else {
                    status = 8;
                }
            }
            // Status 5 on disconnect is reported as 133.
            if (newState == BluetoothProfile.STATE_DISCONNECTED && status == 5) {
                SdkLogger.logFrom("Sydatix", "BleObserver-onConnectionStatusChanged", "device unexpectedly disconnected, macAddress: " + macAddress + ", uid: " + uid);
                status = 133;
            }
            onConnectionStatus(gatt.getDevice().getAddress(), status, newState);
        }
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt
                                          gatt, BluetoothGattDescriptor descriptor, int status) {
        super.onDescriptorWrite(gatt, descriptor, status);
        // Without a descriptor, characteristic or UUID the hook is still called, with a null
        // characteristic id.
        if (descriptor != null
                && descriptor.getCharacteristic() != null
                && descriptor.getCharacteristic().getUuid() != null) {

            onDescriptorWritten(gatt.getDevice().getAddress(), descriptor.getCharacteristic().getUuid().toString());
        } else {
            onDescriptorWritten(gatt.getDevice().getAddress(), null);
        }
    }


    /**
     * On the first MTU change after connecting, starts service discovery
     */
    @Override
    @SuppressLint("MissingPermission")
    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        super.onMtuChanged(gatt, mtu, status);
        // The status is not checked, so a failed request still passes its mtu on and starts
        // discovery.
        if (!isMtuNegotiated) {
            isMtuNegotiated = true;
            String macAddress = gatt.getDevice().getAddress();
            String uid = DeviceRegistry.getInstance().getUid(macAddress);
            onMtuNegotiated(uid, mtu);
            SdkLogger.log("Sydatix", "onMtuChanged - discoveringServices, macAddress: " + macAddress
                    + ", uid: " + uid);
            gatt.discoverServices();
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onServicesDiscovered(BluetoothGatt
                                             gatt, int status) {
        super.onServicesDiscovered(gatt, status);
        String uid = DeviceRegistry.getInstance().getUid(gatt.getDevice().getAddress());
        onServicesReady(uid, gatt);

    }

    /**
     * Receives the MAC; implementations resolve the uid themselves.
     */
    abstract void onConnectionStatus(String macAddress,int status,int newState);

    /**
     * Called with the uid resolved in onConnectionStateChange, not the MAC.
     */
    abstract void onLinkStateChanged(String macAddress, int newState);


    /**
     * Called with the uid and the raw negotiated MTU.
     */
    abstract void onMtuNegotiated(String macAddress, int mtu);

    /**
     * characteristicId is null when the descriptor lacked a characteristic or UUID.
     */
    abstract void onDescriptorWritten(String macAddress, String characteristicId);

    abstract void onWriteValue(String macAddress, byte[] value);

    /**
     * Values from the subscribe characteristic, never null or empty.
     */
    abstract void onNotificationData(String macAddress, byte[] value);

    /**
     * Values from the response characteristic, never null or empty.
     */
    abstract void onResponseData(String macAddress, byte[] value);



    /**
     * Called with the uid after each service discovery, whatever its status.
     */
    abstract void onServicesReady(String macAddress, BluetoothGatt gatt);

}
