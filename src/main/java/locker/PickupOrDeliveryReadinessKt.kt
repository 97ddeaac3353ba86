/*
 * Ready needs non-empty auth, every auth complete, and compartmentId above zero.
 */
package locker

import vallarel.sdk.domain.entities.locker.LockerPickupOrDelivery

val LockerPickupOrDelivery.isPickupOrDeliveryReady: Boolean
    get() = auth.isNotEmpty() && auth.all { it.isLockerAuthComplete } && compartmentId > 0
