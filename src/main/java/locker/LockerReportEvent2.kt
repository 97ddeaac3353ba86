/*
 * Shared base holding the timestamp, order id and shipment id for locker report events.
 */
package locker

sealed class LockerReportEvent {
    abstract val eventTimestamp: Long
    abstract val orderId: Long
    abstract val shipmentId: Long
}
