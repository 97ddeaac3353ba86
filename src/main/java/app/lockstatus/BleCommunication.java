/*
 * Turns raw GATT traffic from lockers and a pin pad into CommunicationCallback events, building on
 * the connect, MTU and service-discovery sequence that BleObserver drives. Notifications on the
 * subscribe characteristic feed a multi-packet reassembly buffer. Frames on the response
 * characteristic are matched by their leading bytes to mode switches, response-session boundaries,
 * messages, door states and actions. A shared lastValue lets the response path and characteristic
 * reads drop a value equal to the one just before it, and such repeats only cancel the pending
 * timeout watch. findCharacteristics fills a per-address list of characteristics awaiting
 * descriptor confirmation that onDescriptorWritten drains, and writes to one characteristic are
 * paired under a two-second timer.
 */
package app.lockstatus;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.devicemodel.ByteUtils;

import com.sydatix.infinity.ble.sdk.BLELockerWrapper;
import com.sydatix.infinity.ble.sdk.utils.SdkLogger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import app.ble.cache.DeviceRegistry;

/**
 * The state below is not keyed by device, so the reassembly buffer, the pin-pad session and
 * lastValue serve every connection that reports through this instance.
 */
class BleCommunication extends BleObserver {
    /**
     * Receives every decoded event; the timeout-watch calls also cast it to CommunicationManager,
     * so any other implementation makes those paths throw ClassCastException.
     */
    private final CommunicationCallback callback;

    /**
     * 已接收的数据长度
     */
    private int bytesReceived = 0;
    /**
     * 数据缓存区，用于存储蓝牙通道c2的数据
     */
    private byte[] c2Buffer = null;

    /**
     * 用于存储蓝牙通道c2的数据总长度
     */
    private int c2Size;
    /**
     * True between the session-start and session-end response frames; while it is set, pin-pad
     * notifications outside pinPadMode are appended to responseBuffer.
     */
    private boolean collectingResponse = false;
    /**
     * Set from the last byte of a CB 03 00 78 response frame; a 00 there routes pin-pad
     * notifications into C2 reassembly instead of the response session.
     */
    private boolean pinPadMode = false;
    /**
     * Taken from byte 5 of the session-start frame.
     */
    int compartmentId;
    /**
     * Set from the last byte of a CB 03 00 7F response frame; only 01 makes it true and triggers a
     * report.
     */
    private boolean flagEnabled = false;
    /**
     * Maps a device MAC to the characteristic UUID strings still waiting for descriptor-write
     * confirmation; findCharacteristics replaces the whole map and onDescriptorWritten removes
     * entries as confirmations arrive.
     */
    private HashMap<String, List<String>> subscriptions = new HashMap<>();
    private ByteArrayOutputStream responseBuffer;
    /**
     * Built by ByteUtils.fromBigEndian from bytes 7 to 10 of the session-start frame and passed
     * back with each responses report.
     */
    private int sessionId;
    /**
     * Previous value seen by onResponseData or onCharacteristicRead, used only by isChangedValue.
     */
    private byte[] lastValue = null;
    /**
     * Replaced with a fresh list when a session opens and stays null until the first session
     * starts.
     */
    ArrayList<String> responses;


    BleCommunication(CommunicationCallback callback) {
        this.callback = callback;
    }

    /**
     * Reads three 16-bit big-endian fields from bytes 0 to 5 and adds 6; for example bytes 00 10
     * 00 04 00 02 give 16 + 6 + 4 + 2 = 28. A packet shorter than six bytes makes the indexing
     * throw, which handleC2Response catches.
     */
    private int calculateC2Size(int[] displayedPacket) {
        return ((displayedPacket[0] << 8) | displayedPacket[1]) + 6 + ((displayedPacket[2] << 8) | displayedPacket[3]) + ((displayedPacket[4] << 8) | displayedPacket[5]);
    }

    /**
     * Prefers a characteristic with the given UUID that advertises PROPERTY_READ, since a service
     * may hold several with one UUID; falls back to service.getCharacteristic, which can return
     * one without read support, or null.
     */
    private BluetoothGattCharacteristic findReadableCharacteristic(BluetoothGattService service, UUID uuid) {
        BluetoothGattCharacteristic characteristic = null;
        for (BluetoothGattCharacteristic characteristic1 : service.getCharacteristics()) {
            if (((characteristic1.getProperties() & BluetoothGattCharacteristic.PROPERTY_READ) != 0) && uuid.equals(characteristic1.getUuid())) {
                characteristic = characteristic1;
                break;
            }
        }
        if (characteristic == null) {
            characteristic = service.getCharacteristic(uuid);
        }
        return characteristic;
    }

    /**
     * The first packet sizes the buffer from its header, is copied at index 0 and counts length
     * minus 1; later packets land one index past the count, and the payload goes out as Base64
     * once the count reaches buffer length minus 1. Example: size 28, a 20-byte first packet gives
     * count 19, then an 8-byte packet fills indexes 20 to 27, count 27 equals 28 minus 1, so it is
     * delivered. A packet that would overrun the buffer makes arraycopy throw, which discards the
     * partial payload.
     */
    private void handleC2Response(int[] displayedPacket, byte[] value, String uid) {
        try {
            if (bytesReceived == 0 && c2Buffer == null) {
                c2Size = calculateC2Size(displayedPacket);
                SdkLogger.log("Sydatix", "handleC2Response.calculateC2Size - c2Size: " + c2Size
                        + ", uid: " + uid);
                c2Buffer = new byte[c2Size];
                System.arraycopy(value, 0, c2Buffer, 0, value.length);
                bytesReceived += value.length - 1;
            } else if (bytesReceived < c2Size) {
                //这么处理会丢失一个byte，不知道为啥但先加一个进行容错处理
                System.arraycopy(value, 0, c2Buffer, bytesReceived + 1, value.length);
                bytesReceived += value.length;
            }
            if (c2Buffer != null && bytesReceived == c2Buffer.length - 1) {
                callback.onC2Response(uid, ByteUtils.encodeBase64(c2Buffer));
                bytesReceived = 0;
                c2Buffer = null;
            }
        } catch (Exception ignored) {
            // Clearing both fields lets the next packet start a new payload with its own header.
            bytesReceived = 0;
            c2Buffer = null;
        }
    }


    /**
     * value[1] is a signed length byte; it must be non-negative and fit in the bytes after the
     * two-byte header, so a 10-byte frame accepts 0 to 8 and bytes from 0x80 up read as negative
     * and fail. Callers first check that more than four bytes exist.
     */
    private boolean hasCompletePayload(byte[] value) {
        return value[1] >= 0 && value[1] <= value.length - 2;
    }

    /**
     * Reports a change only when the value differs from the one just before it, then stores the
     * new value; the first call returns true for any non-null value.
     */
    private boolean isChangedValue(byte[] value) {
        boolean isChanged = !Arrays.equals(value, lastValue);
        lastValue = value;
        return isChanged;
    }


    /**
     * BleObserver calls this for every characteristic write callback, whatever its status or
     * characteristic, before the paired-write timing in onCharacteristicWrite runs.
     */
    @Override
    void onWriteValue(String macAddress, byte[] value) {
        String uid = DeviceRegistry.getInstance().getUid(macAddress);
        callback.onDataWritten(uid);
    }

    /**
     * Dropped when the MAC has no uid, even though BleObserver tries to cache one before calling.
     */
    @Override
    void onConnectionStatus(String macAddress, int status, int newState) {
        String uid = DeviceRegistry.getInstance().getUid(macAddress);
        SdkLogger.logFrom("Sydatix", "connection status update BleCommunication-onConnectionStatusChanged, macAddress: " + macAddress, "status: " + status + ", newState: " + newState + ", uid: " + uid);
        if (!TextUtils.isEmpty(uid)) {
            callback.onConnectionStatusChanged(uid, status, newState);
        }
    }

    /**
     * Removes the confirmed characteristic from the address's pending list and drops the address
     * once that list is empty; a null uuid removes nothing.
     */
    @Override
    void onDescriptorWritten(String macAddress, String uuid) {
        String uid = DeviceRegistry.getInstance().getUid(macAddress);

        if (subscriptions.get(macAddress) != null && subscriptions.get(macAddress).size() > 0) {
            subscriptions.get(macAddress).remove(uuid);
        }

        if (subscriptions.get(macAddress) != null && subscriptions.get(macAddress).size() == 0) {
            subscriptions.remove(macAddress);
        }


        // True while the address still has characteristics waiting; after findCharacteristics
        // lists two, the first confirmation reports true and the second reports false.
        boolean subscriptionStatus = subscriptions.get(macAddress) != null && subscriptions.get(macAddress).size() > 0;


        // Mode 1 logs as a subscription and any other mode as an unsubscription; the reported
        // status does not depend on the mode.
        if (callback.getSubscriptionMode(uid) == 1) {
            SdkLogger.logFrom("Sydatix", "subscription successful", uid);
        } else {
            SdkLogger.logFrom("Sydatix", "unsubscription successful", uid);
        }
        callback.onSubscriptionChanged(uid, subscriptionStatus);
    }


    /**
     * BleObserver passes the uid here despite the parameter name; an empty one is dropped.
     */
    @Override
    public void onLinkStateChanged(String macAddress, int status) {
        if (!TextUtils.isEmpty(macAddress)) {
            callback.onDeviceStateChanged(macAddress, status);
        }
    }

    /**
     * Lockers always feed C2 reassembly; the pin pad does so only in pinPadMode, otherwise it
     * buffers raw packets while a response session is open and drops them when none is. No
     * duplicate check applies on this path.
     */
    @Override
    void onNotificationData(String macAddress, byte[] value) {
        String uid = DeviceRegistry.getInstance().getUid(macAddress);
        int[] displayedPacket = ByteUtils.toUnsignedInts(value);
        CommunicationManager.DeviceType deviceType = getDeviceType(uid);
        if (deviceType == CommunicationManager.DeviceType.PIN_PAD) {
            if (pinPadMode) {
                handleC2Response(displayedPacket, value, uid);
            } else if (collectingResponse) {
                try {
                    // ByteArrayOutputStream does not throw here; the catch only satisfies the
                    // checked signature inherited from OutputStream.
                    responseBuffer.write(value);
                } catch (IOException e) {
                }
            }
        } else if (deviceType == CommunicationManager.DeviceType.LOCKER) {
            handleC2Response(displayedPacket, value, uid);
        }
    }

    /**
     * Reports mtu minus 3, the payload left after the 3-byte ATT header; a granted 256 from
     * BleObserver's request gives 253.
     */
    @Override
    void onMtuNegotiated(String uid, int mtu) {
        callback.onMtuUpdated(uid, mtu - 3);
        SdkLogger.logFrom("Sydatix", "MTU updated", (mtu - 3) + ", uid: " + uid);
    }

    @Override
    void onResponseData(String macAddress, byte[] value) {
        int[] ints = ByteUtils.toUnsignedInts(value);
        String uid = DeviceRegistry.getInstance().getUid(macAddress);
        // Five-byte CB 03 00 78 frame: a last byte of 00 turns pinPadMode on, and any other last
        // byte turns it off.
        if (ints.length == 5 && ints[0] == 0xCB && ints[1] == 0x03 && ints[2] == 0x00 && ints[3] == 0x78) {
            pinPadMode = ints[4] == 0x00;
        }
        // Five-byte CB 03 00 7F frame: only a last byte of 01 reports, passing the latest
        // session's list, which is null before any session has started.
        if (ints.length == 5 && ints[0] == 0xCB && ints[1] == 0x03 && ints[2] == 0x00 && ints[3] == 0x7F) {
            flagEnabled = ints[4] == 0x01;
            if (flagEnabled) {
                callback.onResponsesReceived(uid, sessionId, responses, flagEnabled);
            }
        }

        // Eleven-byte CB 09 xx 7F frames mark a session; byte 2 is not checked. A byte 6 of 00
        // opens the session with a fresh list and buffer, and a byte 6 of 01 closes it by
        // reporting all buffered notifications as one Base64 entry.
        if (ints.length == 11 && ints[0] == 0xCB && ints[1] == 0x09 && ints[3] == 0x7F) {
            if (ints[6] == 0x00) {
                compartmentId = ints[5];
                collectingResponse = true;
                responses = new ArrayList<>();
                sessionId = ByteUtils.fromBigEndian(new int[]{ints[7], ints[8], ints[9], ints[10]});
                responseBuffer = new ByteArrayOutputStream();
            }
            if (ints[6] == 0x01) {
                responses.add(ByteUtils.encodeBase64(responseBuffer.toByteArray()));
                callback.onResponsesReceived(uid, sessionId, responses, false);
                collectingResponse = false;
            }
        }
        // Every frame, including the ones handled above, then passes the duplicate check; a value
        // equal to the previous one only cancels the timeout watch.
        if (isChangedValue(value)) {
            // Message frame: byte 0 is 05 or CD and byte 1 gives the payload length, so 05 03 AA
            // BB CC yields AA BB CC. Returning afterwards keeps onDataReceived from firing twice.
            if (ints.length > 4 && (ints[0] == 0x05 || ints[0] == 0xCD) && hasCompletePayload(value)) {
                byte[] displayedPacket2 = new byte[value[1]];
                System.arraycopy(value, 2, displayedPacket2, 0, value[1]);
                ((CommunicationManager) callback).cancelTimeoutWatch(uid);
                callback.onMessageReceived(uid, ByteUtils.encodeBase64(displayedPacket2));
                callback.onDataReceived(uid, value);
                return;
            } else if (ints.length == 4 && ints[0] == 0x01) {
                ((CommunicationManager) callback).cancelTimeoutWatch(uid);

                SdkLogger.logFrom("Sydatix", "door state changed", "compartment id: " + value[2] + ", state: " + value[3] + ", uid: " + uid);
                // value[2] and value[3] are signed bytes, so values from 0x80 up reach the
                // callback as negative ints.
                callback.onDoorStateChanged(uid, value[2], value[3]);
            } else if (ints.length == 4 && (ints[0] == 0x02 || ints[0] == 0xCA)) {
                ((CommunicationManager) callback).cancelTimeoutWatch(uid);
                callback.onActionReceived(uid, value[3]);
            }
            // Door, action and unrecognised changed frames all reach this line, so each new value
            // except message frames is reported here exactly once.
            callback.onDataReceived(uid, value);
        } else {
            ((CommunicationManager) callback).cancelTimeoutWatch(uid);
        }
    }

    /**
     * The callback gets null when the expected service or characteristic layout is missing.
     */
    @Override
    void onServicesReady(String uid, BluetoothGatt gatt) {
        List<BluetoothGattCharacteristic> characteristic = findCharacteristics(gatt);
        callback.onCharacteristicsFound(uid, characteristic);
    }


    /**
     * 获取订阅的特征值
     */
    @SuppressLint("NewApi")
    public List<BluetoothGattCharacteristic> findCharacteristics(BluetoothGatt gatt) {
        List<BluetoothGattCharacteristic> characteristics = null;
        String SERVICE_UUID = "18FA8491-0AC4-8421-0677-329C013F34A0";
        String SUBSCRIBE_CHARACTERISTIC_UUID = "18FA8493-0AC4-8421-0677-329C013F34A0";
        String RESPONSE_CHARACTERISTIC_UUID = "18FA8494-0AC4-8421-0677-329C013F34A0";
        //read all services and characteristics
        List<BluetoothGattService> services = gatt.getServices();
        SdkLogger.logFrom("Sydatix", "Services", "number of services " + services.size() + ", macAddress: " + gatt.getDevice().getAddress());
        int count = 0;
        BluetoothGattService mGattService2 = null;
        // The loop keeps scanning after a match, so the last service with this UUID wins.
        for (int x = 0; x < services.size(); x++) {
            if ((services.get(x).getUuid()).toString().equalsIgnoreCase(SERVICE_UUID)) {
                mGattService2 = services.get(x);
            }
        }

        // The layout is fixed: at least three characteristics, with subscribe at index 1 and
        // response at index 2; anything else returns null.
        if (mGattService2 == null || mGattService2.getCharacteristics().size() < 3) {
            return characteristics;
        }
        if (!SUBSCRIBE_CHARACTERISTIC_UUID.equalsIgnoreCase(mGattService2.getCharacteristics().get(1).getUuid().toString()) || !RESPONSE_CHARACTERISTIC_UUID.equalsIgnoreCase(mGattService2.getCharacteristics().get(2).getUuid().toString())) {
            return characteristics;
        }
        characteristics = new ArrayList<>();
        // Replacing the whole map discards entries left for other addresses; both UUIDs are then
        // recorded for this address so onDescriptorWritten can count the confirmations.
        subscriptions = new HashMap<>();

        if (SUBSCRIBE_CHARACTERISTIC_UUID.equalsIgnoreCase(mGattService2.getCharacteristics().get(1).getUuid().toString()) && RESPONSE_CHARACTERISTIC_UUID.equalsIgnoreCase(mGattService2.getCharacteristics().get(2).getUuid().toString())) {
            characteristics.add(mGattService2.getCharacteristics().get(1));
            characteristics.add(mGattService2.getCharacteristics().get(2));

            List<String> listUUID = new ArrayList<>();
            listUUID.add(mGattService2.getCharacteristics().get(1).getUuid().toString());
            listUUID.add(mGattService2.getCharacteristics().get(2).getUuid().toString());

            subscriptions.put(gatt.getDevice().getAddress(), listUUID);
        } else {
            //read characteristics
            for (BluetoothGattService service : services) {
                for (BluetoothGattCharacteristic ch : service.getCharacteristics()) {
                    if (ch.getUuid().toString().equalsIgnoreCase(SUBSCRIBE_CHARACTERISTIC_UUID) || ch.getUuid().toString().equalsIgnoreCase(RESPONSE_CHARACTERISTIC_UUID)) {
                        characteristics.add(ch);
                        List<String> listUUID = new ArrayList<>();
                        listUUID.add(ch.getUuid().toString());


                        subscriptions.put(gatt.getDevice().getAddress(), listUUID);

                        count++;
                        if (count == 2) {
                            break;
                        }
                    }
                }
                if (count == 2) {
                    break;
                }
            }
        }
        return characteristics;
    }


    //读取特征值时，执行的回调
    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic
            characteristic, int status) {
        super.onCharacteristicRead(gatt, characteristic, status);
        // Every successful read, whatever its characteristic, first passes the same change check
        // and frame matching as onResponseData, so it also updates lastValue. Unlike that path,
        // matched events arrive 500 ms later on the main thread and unmatched values are not
        // reported.
        if (status == BluetoothGatt.GATT_SUCCESS) {
            byte[] value = characteristic.getValue();
            int[] displayedPacket = ByteUtils.toUnsignedInts(value);
            String uid = DeviceRegistry.getInstance().getUid(gatt.getDevice().getAddress());
            if (!isChangedValue(value)) {
                ((CommunicationManager) callback).cancelTimeoutWatch(uid);
            } else if (displayedPacket.length > 4 && (displayedPacket[0] == 0x05 || displayedPacket[0] == 0xCD) && hasCompletePayload(value)) {
                byte[] displayedPacket2 = new byte[value[1]];
                System.arraycopy(value, 2, displayedPacket2, 0, value[1]);
                ((CommunicationManager) callback).cancelTimeoutWatch(uid);

                // The timeout watch is cancelled at once; only delivery waits.
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    callback.onMessageReceived(uid, ByteUtils.encodeBase64(displayedPacket2));
                    callback.onDataReceived(uid, value);
                }, 500);
            } else if (displayedPacket.length == 4 && displayedPacket[0] == 0x01) {
                SdkLogger.logFrom("Sydatix", "door state changed", "compartment id: " + value[2] + ", state: " + value[3] + ", uid: " + uid);
                ((CommunicationManager) callback).cancelTimeoutWatch(uid);
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    callback.onDoorStateChanged(uid, value[2], value[3]);
                    callback.onDataReceived(uid, value);
                }, 500);
            } else if (displayedPacket.length == 4 && (displayedPacket[0] == 0x02 || displayedPacket[0] == 0xCA)) {
                ((CommunicationManager) callback).cancelTimeoutWatch(uid);
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    callback.onActionReceived(uid, value[3]);
                    callback.onDataReceived(uid, value);
                }, 500);
            }
        }

        //463f49e2-17fe-15a2-6c88-b205a6316367  software version
        String uid;
        // Separate from the frame handling above: reads at status 0, which is GATT_SUCCESS, of the
        // two known characteristics are decoded as trimmed text, the first UUID giving the serial
        // number.
        if (gatt != null && characteristic != null) {
            uid = DeviceRegistry.getInstance().getUid(gatt.getDevice().getAddress());
            if (status == 0) {
                if ("EFD2C823-DFDE-C137-CD11-F3BE84914132".equalsIgnoreCase(characteristic.getUuid().toString())) {
                    callback.onSerialNumberRead(uid, ByteUtils.bytesToTrimmedString(characteristic.getValue()));
                } else if ("463F49E2-17FE-15A2-6C88-B205A6316367".equalsIgnoreCase(characteristic.getUuid().toString())) {
                    callback.onSoftwareVersionRead(uid, ByteUtils.bytesToTrimmedString(characteristic.getValue()));
                }
            }
        }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Keyed by characteristic UUID string, not by device, as is writeCounts.
     */
    private final Map<String, Runnable> pendingTimeouts = new HashMap<>();
    private Map<String, Integer> writeCounts = new HashMap<>();

    /**
     * Pairs write callbacks on one characteristic. The first arms a 2000 ms timer that reports its
     * own status; a second within that time cancels the timer and reports the second status.
     * Either way onWriteCompleted fires once per pair and the counts reset, so a third write
     * starts a new pair. Other characteristics only reach onWriteValue through super.
     */
    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        super.onCharacteristicWrite(gatt, characteristic, status);
        String uid;
        if (gatt != null && characteristic != null) {
            uid = DeviceRegistry.getInstance().getUid(gatt.getDevice().getAddress());
            String characteristicUUID = characteristic.getUuid().toString();

            if ("EFD2C822-DFDE-C137-CD11-F3BE84914132".equalsIgnoreCase(characteristicUUID)) {
                int count = writeCounts.getOrDefault(characteristicUUID, 0);
                count++;
                writeCounts.put(characteristicUUID, count);

                SdkLogger.logFrom("Sydatix", "Message", "onCharacteristicWrite: status: " + status + " count: " + count);

                if (count == 1) {
                    Runnable timeoutRunnable = () -> {
                        SdkLogger.logFrom("Sydatix", "Message", "Timeout reached before second write, triggering callback.");
                        writeCounts.clear();
                        pendingTimeouts.remove(characteristicUUID);
                        // Report the write result once the timeout expires
                        callback.onWriteCompleted(uid, status == BluetoothGatt.GATT_SUCCESS);
                    };
                    pendingTimeouts.put(characteristicUUID, timeoutRunnable);
                    mainHandler.postDelayed(timeoutRunnable, 2000);
                }

                if (count == 2) {
                    Runnable timeoutRunnable = pendingTimeouts.remove(characteristicUUID);
                    if (timeoutRunnable != null) {
                        mainHandler.removeCallbacks(timeoutRunnable);
                    }
                    writeCounts.clear();
                    // Report the final write result
                    callback.onWriteCompleted(uid, status == BluetoothGatt.GATT_SUCCESS);
                }
            }
        }
    }


    /**
     * Compares the uid that onNotificationData passes against BLELockerWrapper.pinPadUid, ignoring
     * case; an empty value on either side means LOCKER.
     */
    public CommunicationManager.DeviceType getDeviceType(String macAddress) {
        String pinPadUid = BLELockerWrapper.pinPadUid;
        if (TextUtils.isEmpty(macAddress) || TextUtils.isEmpty(pinPadUid)) {
            return CommunicationManager.DeviceType.LOCKER;
        }
        if (macAddress.equalsIgnoreCase(pinPadUid)) {
            return CommunicationManager.DeviceType.PIN_PAD;
        }
        return CommunicationManager.DeviceType.LOCKER;
    }


    /**
     * Returns false without reading when gatt, service or characteristic is missing; true only
     * means the read started, and its value arrives later in onCharacteristicRead.
     */
    @SuppressLint("MissingPermission")
    public boolean readCharacteristic(BluetoothGatt gatt, UUID serviceUuid, UUID characteristicUuid) {
        if (gatt == null) return false;
        BluetoothGattService service = gatt.getService(serviceUuid);
        if (service == null) return false;
        BluetoothGattCharacteristic characteristic = findReadableCharacteristic(service, characteristicUuid);
        if (characteristic == null) return false;
        return gatt.readCharacteristic(characteristic);
    }
}
