/*
 * Callbacks for the account-deletion screen, extending LoadCallback of User with the screen's own
 * show and hide calls.
 */
package app.settings.presenter

import app.favorites.presenter.LoadCallback
import vallarel.sdk.domain.entities.user.User

interface UserAccountDeactivationView : LoadCallback<User> {
    fun showDeleteConfirmed()
    fun showDeactivated()
    fun showDeleteCancelled()
    fun showPasswordPrompt()
    fun hidePasswordPrompt()
}
