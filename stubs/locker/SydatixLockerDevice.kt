package locker

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Base64
import java.io.ByteArrayOutputStream
import java.util.UUID

/**
 * Stand-in of a Sydatix parcel locker, a Bluetooth LE device (not rebuilt; no part of the app). It advertises the
 * Sydatix service with its uid, offers the service's write, notification and response characteristics, and answers
 * what the locker SDK (`app.lockstatus.CommunicationManager`) writes, packet by packet as the SDK's
 * `BluetoothWriter` sends it (a length byte, then the token's bytes): a parcel's auth challenge with the parcel's
 * response, the open token of a parcel whose challenge was answered by opening its compartment (a door-state
 * packet); a challenge of no parcel it holds (a wrong code) with an empty response, which the SDK refuses. The host's Bluetooth (the start command's Robolectric shadows) hands it each GATT connection to its
 * address through [connect].
 */
class SydatixLockerDevice(val uid: String, val address: String, private val parcels: List<Parcel>) {

    /** A parcel that waits in a compartment, with the unlock data that the shop gave for it. */
    class Parcel(val compartment: Int, val challenge: String, val response: String, val token: String)

    private val handler = Handler(Looper.getMainLooper())
    private val received = ByteArrayOutputStream()
    private var authorized: Parcel? = null
    private var lastWrite = 0L
    private var packetSize = 0

    /** The advertisement a scan finds: flags, the Sydatix service and the locker's uid, and its name. */
    fun scanResult(): ScanResult {
        val record = ByteArrayOutputStream()
        record.write(byteArrayOf(2, 0x01, 0x06))
        record.write(33); record.write(0x07) // complete list of 128-bit service UUIDs, least significant byte first
        for (uuid in listOf(SERVICE, UUID.fromString(uid))) record.write(littleEndian(uuid))
        record.write(NAME.length + 1); record.write(0x09); record.write(NAME.toByteArray())
        val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address)
        return ScanResult(device, ScanRecord.parseFromBytes(record.toByteArray()), -60, SystemClock.elapsedRealtimeNanos())
    }

    /** The GATT service a connection discovers: write (…8492), notification (…8493) and response (…8494). */
    fun service(): BluetoothGattService = BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY).apply {
        addCharacteristic(BluetoothGattCharacteristic(WRITE, BluetoothGattCharacteristic.PROPERTY_WRITE or
            BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE))
        for (id in listOf(NOTIFY, RESPONSE)) addCharacteristic(BluetoothGattCharacteristic(id, BluetoothGattCharacteristic.PROPERTY_NOTIFY or
            BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ).apply {
            addDescriptor(BluetoothGattDescriptor(CONFIG, BluetoothGattDescriptor.PERMISSION_READ or BluetoothGattDescriptor.PERMISSION_WRITE))
        })
    }

    /**
     * A GATT connection of the app to this locker: the returned callback stands between the host and the app's
     * [callback], reads what the app writes and answers on the response characteristic; the link comes up a moment
     * later, as a device's does.
     */
    fun connect(gatt: BluetoothGatt, callback: BluetoothGattCallback, up: () -> Unit): BluetoothGattCallback {
        received.reset()
        authorized = null
        handler.postDelayed(up, 100)
        return object : BluetoothGattCallback() {
            override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) = callback.onConnectionStateChange(gatt, status, newState)
            override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) = callback.onMtuChanged(gatt, mtu, status)
            override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) = callback.onServicesDiscovered(gatt, status)
            override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) =
                callback.onDescriptorWrite(gatt, descriptor, status)
            override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) =
                callback.onCharacteristicRead(gatt, characteristic, status)

            override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
                val packet = characteristic.value
                callback.onCharacteristicWrite(gatt, characteristic, status)
                if (characteristic.uuid == WRITE && packet != null) handler.post { receive(gatt, callback, packet) }
            }
        }
    }

    /**
     * One packet of a token: the first starts with the packet size, every packet but the last has that size. A
     * parcel's challenge or its open token is answered as soon as it is whole; a token that ended unknown, with an
     * empty response.
     */
    private fun receive(gatt: BluetoothGatt, callback: BluetoothGattCallback, packet: ByteArray) {
        val now = SystemClock.uptimeMillis()
        if (now - lastWrite > 1000) received.reset() // a pause ends an unfinished token
        lastWrite = now
        if (received.size() == 0) {
            packetSize = packet[0].toInt() and 0xff
            received.write(packet, 1, packet.size - 1)
        } else {
            received.write(packet)
        }
        val token = received.toByteArray()
        parcels.firstOrNull { decode(it.challenge).contentEquals(token) }?.let { parcel ->
            received.reset()
            authorized = parcel
            return answer(gatt, callback, decode(parcel.response))
        }
        val parcel = authorized
        if (parcel != null && decode(parcel.token).contentEquals(token)) {
            received.reset()
            return answer(gatt, callback, byteArrayOf(0x01, 0x00, parcel.compartment.toByte(), 0x01), response = false)
        }
        if (packet.size < packetSize) {
            received.reset()
            answer(gatt, callback, ByteArray(3))
        }
    }

    /** An auth response ([response]: 0x05, its size, its bytes) or another packet, on the response characteristic. */
    private fun answer(gatt: BluetoothGatt, callback: BluetoothGattCallback, value: ByteArray, response: Boolean = true) {
        val characteristic = gatt.getService(SERVICE)?.getCharacteristic(RESPONSE) ?: return
        characteristic.value = if (response) byteArrayOf(0x05, value.size.toByte()) + value else value
        handler.postDelayed({ callback.onCharacteristicChanged(gatt, characteristic) }, 50)
    }

    private fun decode(text: String): ByteArray = Base64.decode(text, Base64.DEFAULT)

    private fun littleEndian(uuid: UUID): ByteArray {
        val bytes = ByteArray(16)
        for (i in 0 until 8) bytes[i] = (uuid.leastSignificantBits ushr (8 * i)).toByte()
        for (i in 0 until 8) bytes[8 + i] = (uuid.mostSignificantBits ushr (8 * i)).toByte()
        return bytes
    }

    companion object {
        const val NAME = "SydaTix"
        val SERVICE: UUID = UUID.fromString("18FA8491-0AC4-8421-0677-329C013F34A0")
        val WRITE: UUID = UUID.fromString("18FA8492-0AC4-8421-0677-329C013F34A0")
        val NOTIFY: UUID = UUID.fromString("18FA8493-0AC4-8421-0677-329C013F34A0")
        val RESPONSE: UUID = UUID.fromString("18FA8494-0AC4-8421-0677-329C013F34A0")
        val CONFIG: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
    }
}
