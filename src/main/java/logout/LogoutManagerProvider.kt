package logout

import android.content.Context
import api.AuthService
import app.ui.AnalyticsLogger

object LogoutManagerProvider {

    /**
     * Creates and returns a [LogoutManager] instance backed by
     * [LogoutManagerImpl].
     *
     * @param context Android context.
     * @param authDataSource The [AuthService] used to perform the logout with
     *   the server.
     * @param analyticsLogger The [AnalyticsLogger] used to log analytics events
     */
    fun createLogoutManager(
        context: Context,
        authDataSource: AuthService,
        analyticsLogger: AnalyticsLogger,
    ): LogoutManager {
        // Each call builds a new instance; nothing is cached or shared between callers.
        return LogoutManagerImpl(
            context = context,
            authDataSource = authDataSource,
            analyticsLogger = analyticsLogger,
        )
    }
}
