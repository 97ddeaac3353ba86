/*
 * One-off navigation events that the actions handler emits as side effects for the screen.
 */
package forgotpassword

sealed interface ForgotPasswordNavigation {
    data object NavigateBack : ForgotPasswordNavigation
    data object NavigateToApp : ForgotPasswordNavigation
    data object NavigateToPasswordChanged : ForgotPasswordNavigation
}
