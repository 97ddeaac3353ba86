/*
 * User inputs from the forgot-password screen; ForgotPasswordActionsHandler registers one handler
 * for each of these four actions.
 */
package forgotpassword

sealed class ForgotPasswordAction {
    data class PasswordChangeRequested(val email: String) : ForgotPasswordAction()
    data object BackPressed : ForgotPasswordAction()
    data class EmailChanged(val email: String) : ForgotPasswordAction()
    data object NavigateToAppPressed : ForgotPasswordAction()
}
