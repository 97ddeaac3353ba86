/*
 * Auth counts as complete only when response and challenge are non-empty.
 */
package locker

import vallarel.sdk.domain.entities.locker.LockerAuth

val LockerAuth.isLockerAuthComplete: Boolean
    get() = response.isNotEmpty() && challenge.isNotEmpty()
