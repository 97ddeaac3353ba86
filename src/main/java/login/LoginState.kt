/*
 * Models the login screen as either an editable email form or a Loading state that holds no data.
 */
package login

sealed class LoginState {
    data class EmailLoginState(
        val email: String = "",
        val password: String = "",
        val showEmailRequired: Boolean = false,
        val showPasswordRequired: Boolean = false,
        val currentTab: LoginTab = LoginTab.Login,
    ) : LoginState() {
        /**
         * This is computed from currentTab and not stored, so it can never disagree with
         * currentTab.
         */
        val isRegisterTab: Boolean
            get() = currentTab == LoginTab.Register
    }

    data object Loading : LoginState()
}
