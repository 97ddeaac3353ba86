/*
 * Wraps the MoEngage SDK and several helper singletons behind one object. initialize stores the
 * parser, parses the "crm" remote-config string into a filter config, then builds and starts the
 * SDK instance. Both tracking methods copy an attribute map into a Properties object for the
 * analytics helper, and trackFilteredEvent first asks that filter config. The push, in-app,
 * identity and logout methods delegate to their singletons. crmConfig and parser are shared state
 * that only initialize sets, so filtered events are dropped until it has run.
 */
package app.engage

import analytics.MoEAnalyticsHelper
import android.app.Application
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.moengage.core.MoEngage
import com.moengage.pushbase.push.PushMessageListener
import core.DataCenter
import core.Properties
import core.PushOptInManager
import core.SessionManager
import fcm.DeepLinkRouter
import filters.CrmFilterConfig
import inapp.InAppManager
import parser.JsonParser
import push.PushPayloadFilter
import app.ui.RemoteConfig
import app.config.model.FcmConfig
import app.config.model.LogConfig
import app.config.model.PushConfig
import app.partner.InstallType

object EngageManager {
    private const val APP_ID = "YOUR_MOENGAGE_APP_ID"
    /**
     * Stays null until initialize runs, and also if the parser yields null for the "crm" string.
     */
    private var crmConfig: CrmFilterConfig? = null
    private var parser: JsonParser? = null

    private fun loadCrmConfig(remoteConfig: RemoteConfig) {
        // With no parser set, the safe call leaves crmConfig null rather than throwing.
        crmConfig = parser?.parse(remoteConfig.getString("crm"))
    }

    fun initialize(context: Application, icon: Int, remoteConfig: RemoteConfig, parser: JsonParser) {
        // The parser must be assigned before loadCrmConfig runs, or the config would never be
        // parsed.
        this.parser = parser
        loadCrmConfig(remoteConfig)
        val sdkInstance = MoEngage.Builder(context, APP_ID, DataCenter.DATA_CENTER_2)
            .setLogConfig(LogConfig(5, false))
            .setPushConfig(PushConfig(icon, icon))
            .setFcmConfig(FcmConfig(false))
            .build()
        MoEngage.initialize(sdkInstance)
    }

    fun trackEvent(event: String, attributes: Map<String, Any?>, context: Context) {
        val properties = Properties()
        attributes.forEach { (key, value) -> properties.addAttribute(key, value) }
        MoEAnalyticsHelper.trackEvent(context, event, properties)
    }

    fun trackFilteredEvent(event: String, attributes: Map<String, Any?>, context: Context) {
        // Comparing to true treats a missing config and a refusal alike, so events are dropped
        // when no config exists.
        if (crmConfig?.isAllowed(event, attributes) != true) return
        val properties = Properties()
        attributes.forEach { (key, value) -> properties.addAttribute(key, value) }
        MoEAnalyticsHelper.trackEvent(context, event, properties)
    }

    fun reportInstallOrUpdate(latestVersionCode: Int, context: Application) {
        // Version codes above 759 are reported as an update, anything else as a fresh install.
        val type = if (latestVersionCode > 759) InstallType.UPDATE else InstallType.INSTALL
        MoEAnalyticsHelper.setAppStatus(context, type)
    }

    fun registerPushListener(listener: PushMessageListener) {
        PushPayloadFilter.instance().registerListener(listener)
    }

    fun setPushOptIn(hasPermission: Boolean, context: Context) {
        if (hasPermission) PushOptInManager.optIn(context) else PushOptInManager.optOut(context)
    }

    fun registerPushToken(token: String, context: Context) {
        DeepLinkRouter.instance().setPushToken(context, token)
        // The token is handed to the router before the payload filter is initialized.
        PushPayloadFilter.instance().initialize(context)
    }

    fun initInApp(context: Context) {
        InAppManager.instance().init(context)
    }

    fun syncNotificationStatus(context: Context) {
        // Reads whether the system currently allows notifications for this app and passes that
        // flag to the filter.
        PushPayloadFilter.instance().updateStatus(context, NotificationManagerCompat.from(context).areNotificationsEnabled())
    }

    fun setUserIdentity(uuid: String, email: String, context: Context) {
        MoEAnalyticsHelper.setUniqueId(context, uuid)
        MoEAnalyticsHelper.setEmailId(context, email)
    }

    fun logout(context: Context) {
        SessionManager.logout(context)
    }
}
