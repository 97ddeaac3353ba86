/*
 * Lists every user action and sign-in result the login flow can report as one sealed hierarchy, so
 * a `when` over LoginEvent can be exhaustive. Edit events carry the new text, clicks carry
 * nothing, and the Requested events carry a SignInResult.
 */
package login

import api.LoginType
import signin.SignInResult

sealed class LoginEvent {
    data class TabChanged(val tab: LoginTab) : LoginEvent()
    data class EmailChanged(val email: String) : LoginEvent()
    data class PasswordChanged(val password: String) : LoginEvent()
    data object ForgotPasswordClicked : LoginEvent()
    data object LoginClicked : LoginEvent()
    data object FacebookSignInClicked : LoginEvent()
    data object GoogleSignInClicked : LoginEvent()
    data object AppleSignInClicked : LoginEvent()
    data object ClosePressed : LoginEvent()
    data object PrivacyPolicyClicked : LoginEvent()
    data object TermsOfUseClicked : LoginEvent()
    data object ScreenLoaded : LoginEvent()
    data class GoogleSignInRequested(val authenticationState: SignInResult) : LoginEvent()
    data class HandleUriReceived(val uri: String) : LoginEvent()
    /**
     * Unlike the other sign-in results, this one also records which LoginType started the browser
     * flow.
     */
    data class BrowserSignInRequested(
        val authenticationState: SignInResult,
        val loginType: LoginType,
    ) : LoginEvent()
    data class FacebookSignInRequested(val authenticationState: SignInResult) : LoginEvent()
}
