/*
 * Report event marking an unlock attempt for an order and shipment.
 */
package locker

data class LockerUnlockAttemptReportEvent(
    override val eventTimestamp: Long,
    override val orderId: Long,
    override val shipmentId: Long,
): LockerReportEvent()
