package vallarel.sdk.data.rest.model

import vallarel.sdk.domain.entities.locker.LockerPickupOrDelivery

/**
 * A null source gives LockerPickupOrDelivery.EMPTY; a missing compartmentId becomes 0 and missing
 * auths become an empty list.
 */
internal fun RestLockerPickupOrDelivery?.toLockerPickupOrDelivery(): LockerPickupOrDelivery {
    this ?: return LockerPickupOrDelivery.EMPTY
    return LockerPickupOrDelivery(
        pickupAuths = this.pickupAuths?.map { restPickupAuth -> restPickupAuth.toLockerAuth() }
            .orEmpty(),
        compartmentId = this.compartmentId ?: 0,
        parcelId = this.parcelId,
        pieceId = this.pieceId.orEmpty(),
        token = this.token
    )
}
