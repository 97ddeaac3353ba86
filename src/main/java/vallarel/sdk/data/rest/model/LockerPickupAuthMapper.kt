package vallarel.sdk.data.rest.model

import vallarel.sdk.domain.entities.locker.LockerAuth

/**
 * A null auth maps to LockerAuth.empty; missing challenge or response become empty strings.
 */
internal fun LockerPickupAuth?.toLockerAuth(): LockerAuth {
    this ?: return LockerAuth.empty
    return LockerAuth(
        challenge.orEmpty(),
        response.orEmpty()
    )
}
