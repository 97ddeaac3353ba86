/*
 * Report event marking a locker connection for an order and shipment.
 */
package locker

data class LockerConnectedReportEvent(
    override val eventTimestamp: Long,
    override val orderId: Long,
    override val shipmentId: Long,
) : LockerReportEvent()
