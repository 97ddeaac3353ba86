/*
 * One-shot outcomes that login logic emits for a screen to act on: closing, navigation, social or
 * browser sign-in, and errors.
 */
package login

import api.LoginType
import vallarel.sdk.router.RouteKey

sealed interface LoginEffect {
    data object CloseLogin: LoginEffect
    data object CancelLogin: LoginEffect
    data object Login: LoginEffect
    data class NavigateWithRouteKey(val routeKey: RouteKey): LoginEffect
    data object NavigateToForgotPassword: LoginEffect
    data object ShowPromoConsent: LoginEffect
    data object AttemptGoogleSignIn: LoginEffect
    data object AttemptFacebookSignIn: LoginEffect
    data class AttemptBrowserSignIn(
        val url: String,
        val loginType: LoginType,
    ): LoginEffect

    sealed interface LoginError: LoginEffect{
        /**
         * Defaults to null, so NoBrowser has no message, while Generic supplies its own, which may
         * also be null.
         */
        val message: String? get() = null

        data object NoBrowser: LoginError
        data class Generic(override val message: String?): LoginError
    }
}
