/*
 * Report event recording which Bluetooth status was seen for an order and shipment.
 */
package locker

data class LockerBluetoothReportEvent(
    override val eventTimestamp: Long,
    override val orderId: Long,
    override val shipmentId: Long,
    val bluetoothStatus : BluetoothStatus,
): LockerReportEvent()
