/*
 * Turns notifications on or off for a device's list of characteristics, handling one
 * characteristic per call. register stores the gatt, the list and a state for a uid and resets
 * progress. Each writeNext call takes the next characteristic, sets local notification and writes
 * its configuration descriptor. The caller repeats writeNext while hasPendingCharacteristics is
 * true, so descriptor writes go out one at a time.
 */
package app.ble;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import com.sydatix.infinity.ble.sdk.utils.SdkLogger;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class GattSubscriber {

    /**
     * Keyed by uid; calling register again replaces the entry and restarts at index 0.
     */
    private HashMap<String, SubscriptionState> subscriptions = new HashMap<>();

    @SuppressLint("MissingPermission")
    private void applySubscription(String uid, BluetoothGattCharacteristic characteristic) {

        SubscriptionState oReq = subscriptions.get(uid);
        if (oReq == null) {
            return;
        }

        if (oReq.gatt == null) {
            SdkLogger.logFrom("Sydatix", "BluetoothSubscriber - subscribeNotification",
                "Failed to subscribe notifications because bluetoothGatt == NULL, uid: "+uid);
            return;
        }

        // Client Characteristic Configuration descriptor
        BluetoothGattDescriptor descriptor =
            characteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));

        if (descriptor == null) {
            SdkLogger.logFrom("Sydatix", "BluetoothSubscriber - subscribeNotification",
                "Failed to subscribe notifications because descriptor == NULL, uid: "+uid);
            return;
        }

        if(oReq.state == 2) {
            descriptor.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
            SdkLogger.logFrom("Sydatix", ("unsubscription requested"), uid);
            oReq.gatt.setCharacteristicNotification(characteristic, false);
        }
        else {
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            SdkLogger.logFrom("Sydatix", ("subscription requested"), uid);
            oReq.gatt.setCharacteristicNotification(characteristic, true);
        }

        // Local notification routing is set first, then the descriptor value is sent to the
        // device.
        oReq.gatt.writeDescriptor(descriptor);
    }

    public int getState(String uid) {
        SubscriptionState oReq = subscriptions.get(uid);
        if (oReq == null) {
            // An unregistered uid reports 1, the same default that a new SubscriptionState holds.
            return 1;
        }
        return oReq.state;
    }


    public boolean hasPendingCharacteristics(String uid) {
        SubscriptionState oReq = subscriptions.get(uid);
        if (oReq == null) {
            return false;
        }

        return oReq.nextIndex < oReq.characteristics.size();
    }


    public void register(String uid, BluetoothGatt gatt, List<BluetoothGattCharacteristic> characteristics, int type) {


        if (subscriptions == null) {
            subscriptions = new HashMap<>();
        }

        SubscriptionState oReq = new SubscriptionState();
        oReq.uid = uid;
        oReq.nextIndex = 0;
        oReq.state = type;
        oReq.gatt = gatt;
        oReq.characteristics = characteristics;

        subscriptions.put(uid, oReq);
    }

    public static class SubscriptionState {

        private String uid;
        private int nextIndex;
        private List<BluetoothGattCharacteristic> characteristics;
        private BluetoothGatt gatt;
        private int state = 1;
    }

    public void writeNext(String uid) {
        SubscriptionState oReq = subscriptions.get(uid);

        if (oReq == null) {
            return;
        }

        if (oReq.characteristics != null && oReq.nextIndex < oReq.characteristics.size()) {
            // The index advances before the write, so a characteristic that fails is not retried.
            final BluetoothGattCharacteristic ch = oReq.characteristics.get(oReq.nextIndex++);
            applySubscription(uid, ch);
        }
    }
}
