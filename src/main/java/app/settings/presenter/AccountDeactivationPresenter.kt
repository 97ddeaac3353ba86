/*
 * Drives the account-deletion screen: checkDeletionAllowed decides whether the view shows or hides
 * a password prompt, setDeleteConfirmed reports the user's choice, and verifyAndDeleteAccount
 * sends the delete request and routes its result back to the view. A loading flag from
 * BasePresenter blocks a second request while one is running, and both result handlers clear it.
 * Every view update goes through withView.
 */
package app.settings.presenter

import api.UserApi
import api.UserStore
import app.api.ApiException
import app.api.AuthSession
import app.domain.util.onFailure
import app.domain.util.onSuccess
import presenter.BasePresenter
import app.request.PasswordUseCase
import vallarel.sdk.domain.entities.user.DeleteAccountMessage
import vallarel.sdk.domain.entities.user.User

class AccountDeactivationPresenter(
    private val userDataSource: UserApi,
    private val userStoreDataSource: UserStore,
    private val session: AuthSession
) : BasePresenter<UserAccountDeactivationView>() {

    fun onDeactivationDone() {
        withView { v ->
            v.showDeactivated()
        }
    }

    /**
     * Clears the loading flag before reporting, so a later verifyAndDeleteAccount call is not
     * ignored by its isLoading guard.
     */
    private fun onDeleteAccountError(error: ApiException) {
        setLoading(false)
        withView { v ->
            v.showError(error)
        }
    }

    private fun onDeleteAccountSuccess(deleteAccountResult: DeleteAccountMessage) {
        setLoading(false)
        withView { v ->
            v.onEmpty()
            v.onFailure(deleteAccountResult.message)
        }
    }

    suspend fun verifyAndDeleteAccount(password: String?) {
        // Proceeds only when session.isExpired() returns true; the same check opens
        // checkDeletionAllowed.
        if (session.isExpired().not()) return
        if (isLoading()) return

        setLoading(true)
        // With a null password the builder is built without pass, so the request carries no
        // password; the !! below throws if build returns null.
        val passwordBuilder = PasswordUseCase.Builder()
        if (password != null) {
            passwordBuilder.pass(password)
        }
        userDataSource.deleteAccount(passwordBuilder.build()!!)
            .onSuccess { onDeleteAccountSuccess(it) }
            .onFailure { onDeleteAccountError(it) }
    }

    fun setDeleteConfirmed(isPositive: Boolean) {
        withView { v ->
            if (isPositive) {
                v.showDeleteConfirmed()
            } else {
                v.showDeleteCancelled()
            }
        }
    }

    fun checkDeletionAllowed() {
        if (session.isExpired().not() ||
            isLoading() ||
            userStoreDataSource.user?.isNew() == true
        ) return
        // Only VALLAREL and VALLAREL_HQ accounts are asked for a password; every other account type
        // hides the prompt.
        val showPassword = when (userStoreDataSource.user?.accountType) {
            User.AccountType.VALLAREL, User.AccountType.VALLAREL_HQ -> true
            else -> false
        }
        passwordPrompt(showPassword)
    }

    private fun passwordPrompt(passwordIsRequired: Boolean) {
        withView { v ->
            if (passwordIsRequired) {
                v.showPasswordPrompt()
            } else {
                v.hidePasswordPrompt()
            }
        }
    }
}
