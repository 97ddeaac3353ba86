package vallarel.sdk.data.rest.model

import vallarel.sdk.domain.entities.locker.LockerPickupOrDelivery

/**
 * A null source gives LockerPickupOrDelivery.getEmpty(); a missing compartmentId becomes 0 and missing
 * auths become an empty list.
 */
internal fun RestLockerPickupOrDelivery?.toLockerPickupOrDelivery(): LockerPickupOrDelivery {
    this ?: return LockerPickupOrDelivery.getEmpty()
    return LockerPickupOrDelivery(
        auth = this.auth?.map { restPickupAuth -> restPickupAuth.toLockerAuth() }
            .orEmpty(),
        compartmentId = this.compartmentId ?: 0,
        parcelId = this.parcelId,
        pieceId = this.pieceId.orEmpty(),
        token = this.token
    )
}
