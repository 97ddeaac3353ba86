/*
 * Turns the login screen's events, effects and states into analytics calls. Taps become actions
 * under one category, and the login and promo-consent effects become simple events. Login errors
 * go to the application logger. States send a screen view only when the shown tab changes.
 */
package tracking

import app.ui.AnalyticsLogger
import app.ui.EventLogger
import login.LoginEffect
import login.LoginEvent
import login.LoginState
import login.LoginTab

/**
 * Analytics of the login screen: the user's taps (never what is typed), the tab shown, the login
 * and registration results, and the errors.
 */
class LoginTracker(
    private val analyticsLogger: AnalyticsLogger,
    private val applicationLogger: EventLogger,
) {
    /**
     * The tab last reported as a screen view. It is null until the first report, so later states
     * with the same tab send nothing.
     */
    private var shownTab: LoginTab? = null

    fun trackEvent(event: LoginEvent) {
        // Any other event returns before logging, so only these taps are tracked.
        val action = when (event) {
            LoginEvent.LoginClicked -> "login_click"
            LoginEvent.GoogleSignInClicked -> "google_click"
            LoginEvent.FacebookSignInClicked -> "facebook_click"
            LoginEvent.AppleSignInClicked -> "apple_click"
            LoginEvent.ForgotPasswordClicked -> "forgot_password_click"
            LoginEvent.ClosePressed -> "close_click"
            LoginEvent.TermsOfUseClicked -> "terms_click"
            LoginEvent.PrivacyPolicyClicked -> "privacy_click"
            else -> return
        }
        analyticsLogger.trackAnalyticsAction(CATEGORY, action, null)
    }

    fun trackEffect(effect: LoginEffect) {
        // An error without a message is logged by its toString instead.
        when (effect) {
            LoginEffect.Login -> analyticsLogger.trackSimpleEvent("login")
            LoginEffect.ShowPromoConsent -> analyticsLogger.trackSimpleEvent("sign_up")
            is LoginEffect.LoginError -> applicationLogger.logError(effect.message ?: effect.toString())
            else -> Unit
        }
    }

    fun trackState(state: LoginState) {
        if (state !is LoginState.EmailLoginState || state.currentTab == shownTab) return
        shownTab = state.currentTab
        analyticsLogger.trackScreen(if (state.isRegisterTab) "native/register" else "native/login")
    }

    private companion object {
        const val CATEGORY = "login"
    }
}
