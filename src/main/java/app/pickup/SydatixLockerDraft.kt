package app.pickup

import vallarel.sdk.domain.entities.locker.LockerPickupOrDelivery
import vallarel.sdk.domain.entities.locker.SydatixLocker
import vallarel.sdk.domain.entities.locker.SydatixLockerPieces

/**
 * Keeps only the locker uid and the id of its parent pickup or delivery.
 */
class SydatixLockerDraft(
    val id: Long,
    val pickupOrDeliveryId: Long,
    val uid: String,
) {
    /**
     * id starts at 0, and the locker's pieces are not stored.
     */
    constructor(pickupOrDeliveryId: Long, sydatixLocker: SydatixLocker) :
        this(0, pickupOrDeliveryId, sydatixLocker.uid)

    /**
     * The caller must pass the pieces back in, and they are wrapped in SydatixLockerPieces. Both
     * ids are dropped from the rebuilt locker.
     */
    fun toSydatixLocker(pieces: List<LockerPickupOrDelivery>): SydatixLocker =
        SydatixLocker(uid = uid, pieces = SydatixLockerPieces(pieces))
}
