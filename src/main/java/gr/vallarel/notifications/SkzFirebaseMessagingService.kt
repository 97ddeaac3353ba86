/*
 * Receives push messages and token refreshes from Firebase Cloud Messaging and passes them to the
 * app's notification code. Each incoming message builds a new PushNotificationPresenter from the
 * injected dependencies. Payloads that the filter marks as deep links go straight to
 * DeepLinkRouter and skip the presenter. Every other payload is handled by the presenter inside
 * runBlocking on an IO context. A token refresh goes to the lazily built NotificationDependencies
 * first, and then to EngageManager.
 */
package gr.vallarel.notifications

import androidx.work.WorkManager
import app.ui.EventLogger
import app.ui.RemoteConfig
import base.BaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import api.ContentSectionGateway
import api.MessageTrackingApi
import api.UserApi
import fcm.DeepLinkRouter
import app.device.DeviceDataProvider
import app.device.NotificationDependencies
import app.engage.EngageManager
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import logging.Logger
import push.PushPayloadFilter
import notifications.PushNotificationPresenter
import notifications.PushNotificationView

class SkzFirebaseMessagingService : BaseMessagingService() {

    companion object {
        private val TAG: String = SkzFirebaseMessagingService::class.java.simpleName
    }

    @Inject
    lateinit var applicationLogger: EventLogger
    @Inject
    lateinit var pushNotificationView: PushNotificationView
    @Inject
    lateinit var workManager: WorkManager
    @Inject
    lateinit var userDataSourceProvider: Provider<UserApi>
    @Inject
    lateinit var offlineHomeSectionsDataSource: ContentSectionGateway
    @Inject
    lateinit var pushNotificationReportDataSource: MessageTrackingApi
    @Inject
    lateinit var deviceDataProvider: DeviceDataProvider
    @Inject
    lateinit var featureFlags: RemoteConfig

    /**
     * This is a coroutine context, not a scope: it combines a name with the IO dispatcher.
     * runBlocking uses it, so the presenter's work runs on IO threads while the callback thread
     * waits.
     */
    private val coroutineScope = CoroutineName(TAG) + Dispatchers.IO

    /**
     * Built on first use in onNewToken, so the injected fields it reads are only accessed at that
     * point.
     */
    private val dependencies by lazy {
        NotificationDependencies(
            applicationContext,
            deviceDataProvider,
            true,
            applicationLogger,
            workManager
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        coroutineScope.cancel()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        // Built before the deep-link check, so a presenter is created even for messages that the
        // deep-link branch handles without using it.
        val presenter = PushNotificationPresenter(
            pushNotificationView,
            pushNotificationReportDataSource,
            userDataSourceProvider.get(),
            offlineHomeSectionsDataSource,
            applicationLogger
        )

        // Route deep link type notifications immediately.
        if (PushPayloadFilter.instance().isDeepLink(remoteMessage.data)) {
            DeepLinkRouter.instance().route(this, remoteMessage.data)
            return
        }

        // Blocks the calling thread until the message has been handled.
        runBlocking(coroutineScope) {
            presenter.handleMessage(remoteMessage.messageId, remoteMessage.data)
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Logger.withTag(TAG).debug("Refreshed token updated")

        // Sends the refreshed token to the shared dependencies with the flag true. After that,
        // EngageManager syncs the notification status and then registers the same token.
        dependencies.updatePushToken(true, token)
        EngageManager.syncNotificationStatus(this@SkzFirebaseMessagingService)
        EngageManager.registerPushToken(token, this@SkzFirebaseMessagingService)
    }
}
