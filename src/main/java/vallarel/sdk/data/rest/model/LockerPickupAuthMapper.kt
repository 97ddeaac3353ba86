package vallarel.sdk.data.rest.model

import vallarel.sdk.domain.entities.locker.LockerAuth

/**
 * A null auth maps to LockerAuth.getEmpty(); missing challenge or response become empty strings.
 */
internal fun LockerPickupAuth?.toLockerAuth(): LockerAuth {
    this ?: return LockerAuth.getEmpty()
    return LockerAuth(
        challenge.orEmpty(),
        response.orEmpty()
    )
}
