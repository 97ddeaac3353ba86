/*
 * Receives events BleCommunication decodes from GATT traffic; the implementation must be a
 * CommunicationManager, because BleCommunication casts it to cancel timeout watches.
 */
package app.lockstatus;

import android.bluetooth.BluetoothGattCharacteristic;

import java.util.ArrayList;
import java.util.List;

interface CommunicationCallback {

    void onDoorStateChanged(String macAddress, int compartmentId, int dataValue);

    void onSerialNumberRead(String macAddress, String serialNumber);

    void onSoftwareVersionRead(String macAddress, String softwareVersion);

    void onActionReceived(String macAddress, int action);

    void onDeviceStateChanged(String macAddress, int status);

    void onMessageReceived(String macAddress, String message);

    void onResponsesReceived(String macAddress, int sessionId, ArrayList<String> responses, Boolean flagEnabled);

    void onDataWritten(String macAddress);

    /**
     * A mode of 1 is logged as a subscription and any other value as an unsubscription.
     */
    int getSubscriptionMode(String macAddress);

    void onCharacteristicsFound(String macAddress, List<BluetoothGattCharacteristic> characteristics);

    void onDataReceived(String uid, byte[] value);

    void onWriteCompleted(String uid, boolean success);

    void onMtuUpdated(String uid, int mtu);

    /**
     * c2 is the reassembled notification buffer encoded as Base64.
     */
    void onC2Response(String uid, String  c2);

    void onSubscriptionChanged(String uid, boolean subscriptionStatus);

    void onConnectionStatusChanged(String uid, int status, int newState);
}
