package app.lockstatus;

import android.bluetooth.BluetoothGatt;

import java.util.HashMap;
import java.util.Map;

/**
 * GATT connections by device address, shared by the communication classes of this package.
 */
final class GattCache {

    static final Map<String, BluetoothGatt> gattByAddress = new HashMap<>();

    private GattCache() {
    }
}
