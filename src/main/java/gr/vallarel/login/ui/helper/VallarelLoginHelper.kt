/*
 * Plugs the VALLAREL provider into BaseLoginHelper. It supplies the authorization Uri fetched from
 * the data source, a provider name that switches on the inherited isFallback flag, a click
 * analytics event and a provider-specific exception type.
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

/**
 * Login helper for the VALLAREL provider; shared behaviour lives in BaseLoginHelper.
 */
class VallarelLoginHelper(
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
     * providerName is read when the event is built, so the event carries whatever fallback state
     * holds at that moment, e.g. "vallarel_fallback".
     */
    override fun createAnalyticsEvent() =
        AnalyticsEvent("vallarel_connect_click", "login", "", providerName)

    /**
     * The message is wrapped in VallarelLoginException while the declared return type stays
     * RuntimeException.
     */
    override fun createException(message: String): RuntimeException =
        VallarelLoginException(message)

    /**
     * Inner, so each instance keeps a reference to the helper that created it.
     */
    inner class VallarelLoginException(message: String) : RuntimeException(message)

    /**
     * The URL is requested and parsed once, on the first read, and every later read returns that
     * cached Uri.
     */
    override val authUri: Uri by lazy { Uri.parse(authDataSource.getAuthUrl(AuthProvider.VALLAREL)) }

    /**
     * This getter runs on each access, so switching isFallback changes the name without recreating
     * the helper.
     */
    override val providerName: String
        get() = if (isFallback) "vallarel_fallback" else "vallarel"

}
