/*
 * Overrides the BaseLoginHelper hooks with values for the APPLE provider. It supplies an
 * authorization Uri built from the data source URL, a provider name that depends on the inherited
 * isFallback flag, a click analytics event and its own exception type.
 */
package gr.vallarel.login.ui.helper

import analytics.AnalyticsEvent
import app.ui.AnalyticsLogger
import analytics.ApplicationErrorHandler
import app.ui.EventLogger
import android.content.Context
import android.content.Intent
import android.net.Uri
import common.Session
import datasource.AuthDataSource
import datasource.AuthProvider
import loginhelper.BaseLoginHelper
import vallarel.sdk.domain.entities.privacy.EnabledPermissions

class AppleLoginHelper(
    context: Context,
    launchingIntent: Intent,
    applicationErrorHandler: ApplicationErrorHandler,
    analyticsLogger: AnalyticsLogger,
    applicationLogger: EventLogger,
    session: Session,
    authDataSource: AuthDataSource,
    enabledPrivacyPermissions: EnabledPermissions
) : BaseLoginHelper(
    context,
    launchingIntent,
    applicationErrorHandler,
    analyticsLogger,
    applicationLogger,
    session,
    authDataSource,
    enabledPrivacyPermissions
) {

    /**
     * Lazy, so the URL is fetched from authDataSource and parsed only on first access, and later
     * reads reuse that same Uri.
     */
    override val authUri: Uri by lazy {
        Uri.parse(authDataSource.getAuthUrl(AuthProvider.APPLE))
    }

    /**
     * Computed on every read, so it follows the current isFallback value: true gives
     * "apple_fallback" and false gives "apple".
     */
    override val providerName: String
        get() = if (isFallback) "apple_fallback" else "apple"

    /**
     * The empty third argument and the provider name as the last argument mirror the Vallarel
     * helper.
     */
    override fun createAnalyticsEvent() =
        AnalyticsEvent("apple_connect_click", "login", "", providerName)

    /**
     * Declared as RuntimeException but returns AppleLoginException, which lets Apple failures be
     * told apart by type.
     */
    override fun createException(message: String): RuntimeException =
        AppleLoginException(message)

    /**
     * As an inner class it holds a reference to the enclosing helper, so it can only be created
     * from a helper instance.
     */
    inner class AppleLoginException(message: String) : RuntimeException(message)

}
