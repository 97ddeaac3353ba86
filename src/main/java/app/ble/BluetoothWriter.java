/*
 * Sends a string payload to a BLE characteristic as mtu-sized packets and tracks one request per
 * device address. A begin method turns the payload into bytes with ByteUtils, stores the request
 * and sends packet 0. Each later packet goes out only when onPacketAck is called for that device,
 * and the last ack reports success. Writes run on the main looper 20 ms after being queued.
 */
package app.ble;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sydatix.infinity.ble.sdk.utils.SdkLogger;

import app.devicemodel.ByteUtils;

import app.ble.cache.DeviceRegistry;

import java.util.HashMap;

public class BluetoothWriter {

    /**
     * Created lazily on the main looper and shared by packet writes and timeout tasks, so
     * removeCallbacks can cancel a timer that was posted earlier.
     */
    private Handler handler = null;
    /**
     * Keyed by device address, with at most one active request per device; a finished request
     * stays here until the next write for that address replaces it.
     */
    private HashMap<String, WriteRequest> requests = new HashMap<>();
    /**
     * May be null, in which case completions and timeouts go unreported.
     */
    private WriteCallback subscriber;

    public void setSubscriber(WriteCallback subscriber) {
        this.subscriber = subscriber;
    }

    public void beginEncryptedWrite(final BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int mtu, String payload, final String tokenType) {

        if (gatt == null || gatt.getDevice() == null || TextUtils.isEmpty(gatt.getDevice().getAddress())) {
            return;
        }

        final String address = gatt.getDevice().getAddress();

        if (requests == null) {
            requests = new HashMap<>();
        }

        // A new write to the same address drops the unfinished one; its timeout task is
        // cancelled.
        if (requests.containsKey(address)) {
            WriteRequest previous = requests.remove(address);
            if (handler != null && previous != null && previous.timeoutTask != null) {
                handler.removeCallbacks(previous.timeoutTask);
            }
        }

        WriteRequest oReq = new WriteRequest();
        oReq.tokenType = tokenType;
        oReq.packetIndex = 0;
        oReq.mtu = mtu;
        oReq.gatt = gatt;
        oReq.characteristic = characteristic;

        // Only this token type is timed: if the final ack hasn't come within 2000 ms, the
        // subscriber gets success false, with the uid looked up from the address when the timer
        // fires.
        if ("TOKEN_TYPE_OPEN".equals(tokenType)) {
            oReq.timeoutTask = new Runnable() {
                public void run() {
                    if (subscriber != null) {
                        subscriber.onWriteFinished(DeviceRegistry.getInstance().getUid(address), tokenType, false);
                    }
                }
            };

            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }
            handler.postDelayed(oReq.timeoutTask, 2000L);
        }



        oReq.payload = ByteUtils.decodeBase64WithPrefix(payload, mtu, true);
        // Example: a 45-byte payload with mtu 20 gives ceil(2.25) = 3 packets, indices 0 to 2.
        oReq.packetCount = (int) Math.ceil(((double) (oReq.payload.length) / mtu));
        // This must be stored before sendNextPacket, which reads the request back from the map.
        requests.put(address, oReq);

        sendNextPacket(address);
    }

    public void beginPlainWrite(final BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int mtu, String payload, final String tokenType) {
        if (gatt == null || gatt.getDevice() == null || TextUtils.isEmpty(gatt.getDevice().getAddress())) {
            return;
        }

        final String address = gatt.getDevice().getAddress();

        if (requests == null) {
            requests = new HashMap<>();
        }

        // Any earlier request for this address is discarded, and the new payload starts from
        // packet 0.
        if (requests.containsKey(address)) {
            requests.remove(address);
        }

        WriteRequest oReq = new WriteRequest();
        oReq.tokenType = tokenType;
        oReq.packetIndex = 0;
        oReq.mtu = mtu;
        oReq.gatt = gatt;
        oReq.characteristic = characteristic;

        oReq.payload = ByteUtils.utf8WithLengthPrefix(payload, true);
        oReq.packetCount = (int) Math.ceil(((double) (oReq.payload.length) / mtu));
        requests.put(address, oReq);

        sendNextPacket(address);
    }

    /**
     * Takes the chunk at the current packetIndex and posts its no-response write 20 ms later; the
     * write result is only logged, and only onPacketAck moves the index on.
     */
    @SuppressLint("MissingPermission")
    private void sendNextPacket(String address) {
        WriteRequest oReq = requests.get(address);
        if (oReq == null) {
            return;
        }

        byte[] payloadToSend = ByteUtils.chunk(oReq.payload, oReq.packetIndex, oReq.mtu);
        final int mPacketIndex = oReq.packetIndex;
        final int mtu = oReq.mtu;
        final int mPacketCount = oReq.packetCount;
        ByteUtils.toHexString(payloadToSend);

        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.postDelayed(() -> {
            oReq.characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
            oReq.characteristic.setValue(payloadToSend);
            boolean success = oReq.gatt.writeCharacteristic(oReq.characteristic);

            SdkLogger.log("Sydatix", "BluetoothWriter: writeNext - writeCharacteristic initiated: "+success);
        }, 20);
    }

    /**
     * The uid is resolved to an address through DeviceRegistry, so acks with no matching request
     * are ignored. With 3 packets, the third ack raises packetIndex to 3, cancels any timer and
     * reports success; earlier acks send the next chunk.
     */
    @SuppressLint("MissingPermission")
    public void onPacketAck(String uid) {
        String address = DeviceRegistry.getInstance().getMacAddress(uid);
        WriteRequest oReq = requests.get(address);
        if (oReq != null) {
            oReq.packetIndex++;
            if (oReq.packetIndex >= oReq.packetCount) {
                if (handler != null && oReq.timeoutTask != null) {
                    handler.removeCallbacks(oReq.timeoutTask);
                    oReq.timeoutTask = null;
                }
                if (subscriber != null) {
                    subscriber.onWriteFinished(uid, oReq.tokenType, true);
                }
                return;
            }

            sendNextPacket(address);
        }
    }

    /**
     * success is true only from the final ack and false only from the open-token timeout.
     */
    public interface WriteCallback {
        void onWriteFinished(String uid, String tokenType, boolean success);
    }

    /**
     * Per-write state; packetIndex is the next packet to send and runs from 0 up to packetCount.
     */
    public static class WriteRequest {

        private String tokenType;
        private int packetIndex;
        private int packetCount;
        private int mtu;

        private BluetoothGatt gatt;
        private BluetoothGattCharacteristic characteristic;
        private byte[] payload;
        private Runnable timeoutTask;
    }

}
