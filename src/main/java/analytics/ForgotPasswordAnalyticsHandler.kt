/*
 * Maps each forgot-password screen action to an event name under the forgot_password category.
 * EmailChanged returns early, so typing logs nothing.
 */
package analytics

import app.ui.AnalyticsLogger
import forgotpassword.ForgotPasswordAction

/** Analytics of the forgot-password screen: its taps (never the typed e-mail). */
class ForgotPasswordAnalyticsHandler(private val analyticsLogger: AnalyticsLogger) {

    fun track(action: ForgotPasswordAction) {
        // The when is used as a value, so it must cover every action type. A new action type fails
        // to compile until it is named here.
        val name = when (action) {
            is ForgotPasswordAction.PasswordChangeRequested -> "reset_password_click"
            ForgotPasswordAction.BackPressed -> "back_click"
            ForgotPasswordAction.NavigateToAppPressed -> "continue_click"
            is ForgotPasswordAction.EmailChanged -> return
        }
        analyticsLogger.trackAnalyticsAction("forgot_password", name, null)
    }
}
