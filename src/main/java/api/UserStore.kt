/*
 * Holds a writable, nullable current user alongside a read-only login flag.
 */
package api

import vallarel.sdk.domain.entities.user.User

interface UserStore {
    var user: User?
    val isLoggedIn: Boolean
}
