package locker

/**
 * The isHardwareError flag tells locker-side errors apart from the others.
 */
data class LockerErrorReportEvent(
    override val eventTimestamp: Long,
    override val orderId: Long,
    override val shipmentId: Long,
    /**
     * The code of the reported error.
     */
    val errorCode : Int,
    val isHardwareError : Boolean,
): LockerReportEvent()
