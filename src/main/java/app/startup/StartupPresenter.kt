/*
 * Decides where the app goes at launch from a deep link, push notification, shortcut or plain
 * start. Every URL entry point funnels into the private startWith(WebUrl, source), which records
 * campaign parameters, resolves the URL to an Action through the fetch API and falls back to
 * opening the URL itself on failure. Actions that need a signed-in user are parked in pendingUrl
 * and pendingAction while login is requested, and the host then calls navigatePendingAction or
 * navigatePendingUrl to continue. A launch without a URL fetches configuration, then routes to the
 * region or home screen.
 */
package app.startup

import api.ActionFetchApi
import api.ConfigApi
import api.ConfigurationStore
import api.MessageTrackingApi
import app.api.AuthSession
import app.domain.util.orNullIfBlank
import app.request.ApplicationConfigurationFetcher
import app.ui.AnalyticsLogger
import app.ui.EventLogger
import gr.vallarel.utils.PreferenceStore
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.notifications.PushNotification
import vallarel.sdk.domain.entities.shortcuts.AppShortcut
import vallarel.sdk.router.GoToAccount
import vallarel.sdk.router.GoToCart
import vallarel.sdk.router.GoToHome
import vallarel.sdk.router.GoToOrders
import vallarel.sdk.router.GoToRegion
import vallarel.sdk.router.GoToSkuReviewEditor
import vallarel.sdk.router.GoToUrl
import vallarel.sdk.router.GoToUserFavorites
import vallarel.sdk.router.GoToUserNotifications
import vallarel.sdk.router.GoToUserReviews
import vallarel.sdk.router.GoToWebView
import result.Failure
import result.Success
import app.region2.RegionManager

class StartupPresenter(
    private val view: StartupView,
    private val dataSource: ActionFetchApi,
    private val preferenceStore: PreferenceStore,
    private val session: AuthSession,
    private val analyticsLogger: AnalyticsLogger,
    private val pushNotificationReportDataSource: MessageTrackingApi,
    private val applicationLogger: EventLogger,
    private val applicationConfigurationLocalDataSource: ConfigurationStore,
    private val applicationConfigurationRemoteDataSource: ConfigApi,
    private val regionManager: RegionManager
) {
    /**
     * Set together by setPending and cleared together by clearPending, so a pending action is
     * always paired with the URL it was resolved from.
     */
    private var pendingAction: Action? = null
    private var pendingUrl: WebUrl? = null

    private companion object {
        /**
         * Campaign query keys that trackCampaignParams copies into analytics properties.
         */
        private val UTM_PARAMS = arrayListOf("utm_source", "utm_medium", "utm_campaign", "utm_content", "utm_term")
    }

    private fun clearPending() {
        pendingUrl = null
        pendingAction = null
    }

    /**
     * Follows the raw pending URL rather than the resolved action. It does nothing when no URL is
     * pending, and it clears both fields after navigating.
     */
    fun navigatePendingUrl() {
        val url = pendingUrl ?: return
        view.navigateTo(GoToUrl(url.value))
        clearPending()
    }

    /**
     * Replays the stored action, for example once login completes. It is a no-op when none is
     * pending.
     */
    fun navigatePendingAction() {
        val action = pendingAction ?: return
        view.navigateTo(action)
        clearPending()
    }

    /**
     * This is a one-shot flag. When it is set, the token and device fingerprint are dropped, and
     * then the flag itself is removed so the reset is not repeated.
     */
    private fun invalidateStaleSession() {
        if (preferenceStore.getBoolean("invalidate_session_on_start_up", false)) {
            session.clearToken()
            preferenceStore.remove("device.fingerprint")
            preferenceStore.remove("invalidate_session_on_start_up")
        }
    }

    /**
     * Keys absent from the URL are skipped rather than set.
     */
    private fun trackCampaignParams(webUrl: WebUrl) {
        UTM_PARAMS.forEach { key ->
            webUrl.getParam(key)?.let { analyticsLogger.setProperty(key, it) }
        }
    }

    /**
     * Because && binds tighter than ||, a GoToWebView counts only when isAuth is true. An
     * unauthenticated web view goes straight to navigation.
     */
    private fun isTabAction(action: Action): Boolean {
        return action is GoToOrders || action is GoToWebView && action.isAuth ||
            action is GoToCart || action is GoToUserNotifications ||
            action is GoToSkuReviewEditor || action is GoToAccount ||
            action is GoToUserFavorites || action is GoToUserReviews
    }

    private fun setPending(webUrl: WebUrl, action: Action) {
        pendingUrl = webUrl
        pendingAction = action
    }

    /**
     * The lambda forwards any throwable the fetcher reports to the event logger.
     */
    private suspend fun observeConfiguration() {
        ApplicationConfigurationFetcher(
            applicationConfigurationLocalDataSource,
            applicationConfigurationRemoteDataSource
        ) { applicationLogger.logThrowable(it) }.fetchAndSave()
    }

    private suspend fun refreshRegion() {
        regionManager.ensureRegion()
    }

    private suspend fun startWith(
        webUrl: WebUrl,
        urlSource: ActionFetchApi.ActionSource
    ) {
        trackCampaignParams(webUrl)

        // A failed lookup still navigates, because the URL is opened as a GoToUrl.
        val action = when (val result = dataSource.fetchAction(webUrl, urlSource)) {
            is Success -> result.value
            is Failure -> GoToUrl(webUrl.value)
        }

        // Actions that need a signed-in user are kept until the login finishes.
        if (isTabAction(action) && !view.isLoggedIn()) {
            setPending(webUrl, action)
            view.requireLogin()
        } else {
            // removeTask is requested only for a GoToUrl while the view reports being task root,
            // for example after a failed lookup on a cold deep link.
            view.navigateTo(action, action is GoToUrl && view.isTaskRoot())
        }
    }

    suspend fun startWith(urlValue: String?, referrer: String?) {
        // Runs before any routing, so a flagged session is cleared even for deep links.
        invalidateStaleSession()

        // When parse gives null, the launch is handled as a plain start.
        val url: WebUrl? = WebUrl.parse(urlValue)
        when {
            url != null -> {
                val urlSource = ActionFetchApi.ActionSource.Deeplink(
                    referrer?.orNullIfBlank()
                )
                startWith(url, urlSource)
            }

            else -> {
                // Configuration is fetched and stored before the region check, so both home and
                // region screens start with it.
                observeConfiguration()
                // The first open shows the region screen; later starts save the network country
                // as the region, if none is selected yet, before going home.
                if (regionManager.isFirstOpen()) {
                    view.navigateTo(GoToRegion)
                } else {
                    refreshRegion()
                    view.navigateTo(GoToHome(isColdOpening = true))
                }
            }
        }
    }

    suspend fun startWith(pushNotification: PushNotification) {
        val url: WebUrl = pushNotification.actionUrl
        val deeplinkSource =
            ActionFetchApi.ActionSource.PushNotification

        // The click is reported only after startWith returns, so it comes after any navigation or
        // login request.
        startWith(url, deeplinkSource)
        pushNotificationReportDataSource.trackMessage(
            pushNotification.id,
            MessageTrackingApi.MessageEventType.CLICKED
        )
    }

    suspend fun handleShortcut(appShortcut: AppShortcut) {
        // Shortcuts take the same resolve-and-login path as deep links, but without a referrer or
        // a click report.
        startWith(appShortcut.url, ActionFetchApi.ActionSource.AppShortcut)
    }
}
