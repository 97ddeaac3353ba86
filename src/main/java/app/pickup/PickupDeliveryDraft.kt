/*
 * Flattens a locker pickup or delivery into non-null fields and rebuilds it with an auth list that
 * the caller supplies.
 */
package app.pickup

import vallarel.sdk.domain.entities.locker.LockerAuth
import vallarel.sdk.domain.entities.locker.LockerPickupOrDelivery

class PickupDeliveryDraft(
    val id: Long,
    val sydatixLockerId: Long,
    val compartmentId: Int,
    val parcelId: Int,
    val pieceId: String,
    val token: String,
) {
    /**
     * A null parcelId is stored as 0 and a null token as an empty string, and id starts at 0.
     */
    constructor(sydatixLockerId: Long, delivery: LockerPickupOrDelivery) : this(
        0,
        sydatixLockerId,
        delivery.compartmentId,
        delivery.parcelId ?: 0,
        delivery.pieceId,
        delivery.token ?: "",
    )

    /**
     * Reverses that mapping: a parcelId of 0 or below and an empty token become null, so a real
     * parcelId of 0 also comes back as null.
     */
    fun toDelivery(auth: List<LockerAuth>): LockerPickupOrDelivery =
        LockerPickupOrDelivery(
            auth = auth,
            compartmentId = compartmentId,
            parcelId = parcelId.takeIf { it > 0 },
            pieceId = pieceId,
            token = token.takeIf(String::isNotEmpty),
        )
}
