/*
 * The screen shows either Loading during a reset request or the editable form with its
 * required-field flag.
 */
package forgotpassword

sealed class ForgotPasswordScreenState {
    data object Loading : ForgotPasswordScreenState()

    data class VallarelForgotPasswordScreenState(
        val email: String = "",
        val showEmailRequired: Boolean = false
    ) : ForgotPasswordScreenState()
}
