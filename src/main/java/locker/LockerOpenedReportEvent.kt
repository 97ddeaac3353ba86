/*
 * Report event marking a locker opening for an order and shipment.
 */
package locker

data class LockerOpenedReportEvent(
    override val eventTimestamp: Long,
    override val orderId: Long,
    override val shipmentId: Long,
): LockerReportEvent()
