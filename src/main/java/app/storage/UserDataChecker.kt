/*
 * Reports user data as available exactly when the user store says the user is logged in.
 */
package app.storage

import api.UserStore

class UserDataChecker(private val userDataSource: UserStore) {

    fun isUserDataAvailable(): Boolean {
        return userDataSource.isLoggedIn
    }
}
