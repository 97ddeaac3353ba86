/*
 * True only for a non-empty list in which every entry is ready.
 */
package locker

import vallarel.sdk.domain.entities.locker.SydatixLockerPieces

val SydatixLockerPieces.areAllPickupOrDeliveriesReady: Boolean
    get() = pickupOrDelivery.isNotEmpty() && pickupOrDelivery.all { it.isPickupOrDeliveryReady }
