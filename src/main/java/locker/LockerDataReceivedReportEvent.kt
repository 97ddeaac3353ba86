package locker

/**
 * Carries the raw string the locker hardware sent.
 */
data class LockerDataReceivedReportEvent(
    override val eventTimestamp: Long,
    override val orderId: Long,
    override val shipmentId: Long,
    /**
     * The data received from the locker.
     */
    val lockerHardwareString : String,
) : LockerReportEvent()
