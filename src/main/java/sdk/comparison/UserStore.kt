/*
 * Keeps one optional User, with get, set and presence check.
 */
package sdk.comparison

import vallarel.sdk.data.rest.model.User

interface UserStore {
    fun setUser(user: User?)
    fun getUser(): User?
    fun hasUser(): Boolean
}
