/*
 * Converts REST locker pieces into SydatixLockerPieces by mapping every delivery and pickup entry,
 * then keeping only one of the two lists.
 */
package vallarel.sdk.data.rest.model

import vallarel.sdk.domain.entities.locker.SydatixLockerPieces

/**
 * A null source gives SydatixLockerPieces.getEmpty().
 */
internal fun LockerPieces?.toSydatixLockerPieces(): SydatixLockerPieces {
    this ?: return SydatixLockerPieces.getEmpty()
    val delivery = this.delivery?.map { delivery -> delivery.toLockerPickupOrDelivery() }
    val pickup = this.pickup?.map { pickup -> pickup.toLockerPickupOrDelivery() }

    // delivery pieces take precedence over pickup pieces
    return when {
        !delivery.isNullOrEmpty() -> SydatixLockerPieces(delivery)

        // Reached only when delivery is null or empty; if pickup is too, the empty pieces are
        // returned.
        !pickup.isNullOrEmpty() -> SydatixLockerPieces(pickup)

        else -> SydatixLockerPieces.getEmpty()
    }
}
