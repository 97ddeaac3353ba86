/*
 * Flat record of one locker challenge and response, tied to its pickup or delivery by
 * pickupOrDeliveryId and converted in both directions.
 */
package app.pickup

import vallarel.sdk.domain.entities.locker.LockerAuth

class LockerAuthDraft(
    val id: Long,
    val pickupOrDeliveryId: Long,
    val challenge: String,
    val response: String,
) {
    constructor(pickupOrDeliveryId: Long, auth: LockerAuth) :
        this(0, pickupOrDeliveryId, auth.challenge, auth.response)

    /**
     * Only the challenge and response are carried back; both ids are dropped.
     */
    fun toLockerAuth(): LockerAuth =
        LockerAuth(challenge, response)
}
