/*
 * Binds MviViewModel to the user account action, state and effect types, supplying a reducer built
 * on the injected user data source.
 */
package gr.vallarel.ui.account

import datasource.UserDataSource
import gr.vallarel.ui.account.mvi.UserAccountAction
import mvi.MviViewModel
import mvi.Reducer
import useraccount.UserAccountEffect
import useraccount.UserAccountReducer
import useraccount.UserAccountState

class UserAccountViewModel (
    private val userDataSource: UserDataSource,
    ): MviViewModel<UserAccountAction, UserAccountState, UserAccountEffect>() {

    /**
     * Each call builds a new UserAccountReducer around the same userDataSource.
     */
    override fun createReducer(): Reducer<UserAccountAction, UserAccountState, UserAccountEffect> =
        UserAccountReducer(userDataSource)

}
