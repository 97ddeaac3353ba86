/*
 * Logs the user out in a fixed order: an analytics event, the auth service's logout, then Google
 * and Facebook sign-out.
 */
package logout

import android.content.Context
import api.AuthService
import app.domain.util.onFailure
import app.domain.util.onSuccess
import app.ui.AnalyticsLogger
import logging.Logger
import signin.logoutFromGoogle
import signin.signOutFromFacebook

class LogoutManagerImpl(
    private val context: Context,
    private val authDataSource: AuthService,
    private val analyticsLogger: AnalyticsLogger,
) : LogoutManager {

    override suspend fun logout() {
        analyticsLogger.logEvent("logout", "click", "")
        // A failed server logout is only logged. It is not thrown and does not stop the Google and
        // Facebook sign-out below.
        authDataSource
            .logout()
            .onSuccess { Logger.tag(TAG).info("AuthDataSource logout success") }
            .onFailure { e -> Logger.tag(TAG).error(e, "AuthDataSource logout failed") }

        val appContext = context.applicationContext
        logoutFromGoogle(appContext)
        signOutFromFacebook()
    }

    companion object {
        private val TAG = LogoutManagerImpl::class.java.simpleName
    }
}
