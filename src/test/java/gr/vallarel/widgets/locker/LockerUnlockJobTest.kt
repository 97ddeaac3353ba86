package gr.vallarel.widgets.locker

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.os.Looper
import com.sydatix.infinity.ble.sdk.BLELockerWrapper
import com.sydatix.infinity.ble.sdk.LockerListener
import java.time.Duration
import locker.SydatixLockerDevice
import locker.getLockerName
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.ShopServer
import vallarel.sdk.data.rest.model.LockerData
import vallarel.sdk.data.rest.model.LockerPickupAuth
import vallarel.sdk.data.rest.model.LockerPieces
import vallarel.sdk.data.rest.model.RestLockerPickupOrDelivery
import vallarel.sdk.data.rest.model.SydatixUnlockData
import vallarel.sdk.data.rest.model.toSydatixUnlockData

/**
 * The locker stand-in (stubs/locker) in range of the host's Bluetooth (Robolectric's shadows): a scan finds it, and
 * each GATT connection to its address is handed to it. Used by the start command's `bluetooth on` and these tests.
 */
fun lockerInRange(adapter: BluetoothAdapter, device: SydatixLockerDevice) {
    val result = device.scanResult()
    shadowOf(result.device).setName(SydatixLockerDevice.NAME)
    shadowOf(result.device).setGattConnectionInterceptor { gatt ->
        val host = shadowOf(gatt)
        val service = device.service()
        host.addDiscoverableService(service)
        service.characteristics.forEach { host.allowCharacteristicNotification(it) }
        host.gattCallback = device.connect(gatt, host.gattCallback) { gatt.connect() }
    }
    shadowOf(adapter.bluetoothLeScanner).addScanResult(result)
}

/** A locker of the shop's data file (its uid's last 12 digits its address) with the parcels that wait in it. */
fun shopLocker(parcels: List<Map<String, String>>) =
    SydatixLockerDevice(parcels.first()["uid"]!!, parcels.first()["uid"]!!.takeLast(12).chunked(2).joinToString(":"), parcels.map {
        SydatixLockerDevice.Parcel(it["compartment"]!!.toInt(), it["challenge"]!!, it["response"]!!, it["token"]!!)
    })

/**
 * The unlock that the locker sheet's coordinator (SydatixLockerCoordinator) runs over the Sydatix SDK: connect
 * with the locker's uid and service point, and once the SDK grants access (status 2), open with the order's open data.
 * The order's unlock data is the shop's (stubs/server), read through the app's REST model and mapper.
 */
@RunWith(RobolectricTestRunner::class)
class LockerUnlockJobTest {
    private val events = mutableListOf<String>()

    @After
    fun disconnect() {
        BLELockerWrapper.getInstance()?.disconnectAll()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }

    @Test
    fun theOrdersCompartmentOpens() {
        assertEquals(events.toString(), "compartment 14 state 1", unlock { it })
    }

    /** A code that the locker holds no parcel for (a wrong one): the locker gives no response, the SDK refuses it. */
    @Test
    fun aWrongCodeIsRefusedByTheLocker() {
        assertEquals(events.toString(), "error -11", unlock { it.reversed() })
    }

    /** Runs the unlock of the shop's order with the order's challenge as [code] makes it: the compartment's state or the refusal. */
    private fun unlock(code: (String) -> String): String {
        val context = RuntimeEnvironment.getApplication()
        shadowOf(context).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        val adapter = context.getSystemService(BluetoothManager::class.java)!!.adapter
        adapter.enable()
        val server = ShopServer.start()
        val parcel = try { server.lockerParcels().single() } finally { server.stop() }
        lockerInRange(adapter, shopLocker(listOf(parcel)))
        val unlockData = SydatixUnlockData(carrierName = "Vallarel Point", spId = parcel["sp_id"], name = parcel["name"],
            lockers = listOf(LockerData().apply {
                uid = parcel["uid"]
                pieces = LockerPieces().apply {
                    pickup = listOf(RestLockerPickupOrDelivery().apply {
                        auth = listOf(LockerPickupAuth().apply { challenge = code(parcel["challenge"]!!); response = parcel["response"] })
                        compartmentId = parcel["compartment"]!!.toInt()
                        parcelId = 902
                        pieceId = "VL-0902-1"
                        token = parcel["token"]
                    })
                }
            })).toSydatixUnlockData()
        current = object : LockerListener {
            override fun onAccessGranted(uid: String?, status: Int) {
                if (status == 2) BLELockerWrapper.getInstance().openCompartment(unlockData.openData)
            }
            override fun onProgress(uid: String?, compartment: Int, state: Int) { events += "compartment $compartment state $state" }
            override fun onLockStateChanged(uid: String?, isHardwareError: Boolean, code: Int) { events += "error $code" }
            override fun onAccessDenied(uid: String?, percentage: Int) {}
            override fun onStatusValues(uid: String?, openIds: IntArray?) {}
            override fun onCodeReceived(uid: String?, percentage: Int) {}
            override fun onInformative(uid: String?, event: Int) {}
        }
        BLELockerWrapper.getInstance(context, forwarder, false, "android").connectWithSpId(unlockData.getLockerName(), unlockData.spId)
        val deadline = System.currentTimeMillis() + 10_000
        val last = { events.lastOrNull { it.startsWith("compartment") || it == "error -11" } }
        while (last() == null && System.currentTimeMillis() < deadline) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return last().orEmpty()
    }

    companion object {
        /** The SDK keeps the listener of its first instance (one a process); it hands each test's on. */
        private var current: LockerListener? = null
        private val forwarder = object : LockerListener {
            override fun onAccessGranted(uid: String?, status: Int) { current?.onAccessGranted(uid, status) }
            override fun onProgress(uid: String?, compartment: Int, state: Int) { current?.onProgress(uid, compartment, state) }
            override fun onLockStateChanged(uid: String?, isHardwareError: Boolean, code: Int) { current?.onLockStateChanged(uid, isHardwareError, code) }
            override fun onAccessDenied(uid: String?, percentage: Int) {}
            override fun onStatusValues(uid: String?, openIds: IntArray?) {}
            override fun onCodeReceived(uid: String?, percentage: Int) {}
            override fun onInformative(uid: String?, event: Int) {}
        }
    }
}
