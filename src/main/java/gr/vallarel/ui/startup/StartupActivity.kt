/*
 * Acts as the launch activity: it keeps the splash screen up while StartupPresenter decides where
 * to go. onCreate builds the action dispatcher and the presenter, then picks a start source on
 * lifecycleScope. A push notification extra wins, then an app shortcut bundle, then the
 * ACTION_VIEW data URI with the referrer passed on by DeepLinkCatcherActivity. The presenter calls
 * back through StartupView. navigateTo dispatches an action and finishes, requireLogin starts
 * login for a result, and onActivityResult resumes the pending action or URL. For a logged-in user
 * whose launcher shortcuts are not yet set up, shortcuts loaded by the view model are published as
 * dynamic shortcuts.
 */
package gr.vallarel.ui.startup

import sdk.router.ActionDispatcher
import sdk.router.ActionDispatcherFactory
import app.ui.AnalyticsLogger
import app.ui.EventLogger
import app.ui.PrivacyManager
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutManager
import android.os.Bundle
import android.os.PersistableBundle
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import shortcuts.AppLaunched
import shortcuts.ShortcutsLoaded
import appshortcuts.ShortcutInfoFactory
import appshortcuts.StartupViewModel
import api.ConfigApi
import api.ConfigurationStore
import api.MessageTrackingApi as PushNotificationReportDataSource
import api.ActionFetchApi as UrlToActionDataSource
import gr.vallarel.utils.PreferenceStore
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.login.launch.LoginIntentBuilder
import app.navigation.dispatch
import app.region2.RegionManager
import app.api.AuthSession
import app.navigation3.ShortcutType
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.notifications.PushNotification
import vallarel.sdk.domain.entities.privacy.PrivacySegment
import vallarel.sdk.domain.entities.shortcuts.AppShortcut
import app.startup.StartupPresenter
import app.startup.StartupView

class StartupActivity : StartupBaseAppCompatActivity(), StartupView {

    companion object {
        /**
         * Request code that onActivityResult matches to route the login outcome back to the
         * presenter.
         */
        private const val LAUNCH_LOGIN = 100

        /**
         * Uses the push_notification key that onCreate reads, so such an intent takes precedence
         * over shortcut and URI starts.
         */
        fun createIntent(context: Context, notification: PushNotification): Intent =
            Intent(context, StartupActivity::class.java).putExtra("push_notification", notification)
    }

    /**
     * Assigned in onCreate before the start coroutine is launched and before any login result can
     * arrive.
     */
    private lateinit var presenter: StartupPresenter

    private val viewModel: StartupViewModel by viewModels()

    @Inject
    lateinit var privacyManager: PrivacyManager

    @Inject
    lateinit var preferenceStore: PreferenceStore

    @Inject
    lateinit var agentFactory: ActionDispatcherFactory
    private lateinit var agent: ActionDispatcher

    @Inject
    lateinit var urlToActionDataSource: UrlToActionDataSource

    @Inject
    lateinit var session: AuthSession

    @Inject
    lateinit var applicationLogger: EventLogger

    @Inject
    lateinit var analyticsLogger: AnalyticsLogger

    @Inject
    lateinit var pushNotificationReportDataSource: PushNotificationReportDataSource

    @Inject
    lateinit var applicationConfigurationLocalDataSource: ConfigurationStore

    @Inject
    lateinit var applicationConfigurationRemoteDataSource: ConfigApi

    @Inject
    lateinit var regionManager: RegionManager

    override fun onCreate(savedInstanceState: Bundle?) {
        // Installed before super.onCreate, as the androidx splash screen API requires.
        val splashScreen = installSplashScreen()
        super.onCreate(savedInstanceState)

        // The dispatcher must exist before the presenter can call navigateTo.
        agent = agentFactory.createDispatcher()
        // The splash screen stays visible until this activity finishes.
        splashScreen.setKeepOnScreenCondition { true }

        // Without the preference privacy permission, the stored compare list is removed on every
        // launch.
        if (!privacyManager.isEnabled(PrivacySegment.Permission.PREFERENCE)) {
            clearCompareList()
        }

        // Passes this activity as the StartupView, so the presenter's results come back through
        // navigateTo, isLoggedIn and requireLogin.
        presenter =
            StartupPresenter(
                this,
                urlToActionDataSource,
                preferenceStore,
                session,
                analyticsLogger,
                pushNotificationReportDataSource,
                applicationLogger,
                applicationConfigurationLocalDataSource,
                applicationConfigurationRemoteDataSource,
                regionManager,
            )

        lifecycleScope.launch {
            val pushNotification =
                IntentCompat.getParcelableExtra(intent, "push_notification", PushNotification::class.java)
            val appShortcut =
                IntentCompat.getParcelableExtra(intent, "app_shortcut", PersistableBundle::class.java)
            when {
                pushNotification != null -> presenter.startWith(pushNotification)
                // The bundle's id, url and type must all be present and type must name a
                // ShortcutType. Otherwise the !! checks or valueOf throw inside the coroutine.
                appShortcut != null ->
                    appShortcut
                        .parseAppShortcut()
                        .also { shortcut ->
                            presenter.handleShortcut(shortcut)
                        }
                else -> presenter.startWith(viewActionUri, referrerExtra)
            }
        }
        // Runs synchronously, so it does not wait for the start coroutine.
        observeStartupState()

        // Resets both cart flags to false on each creation of this activity.
        initPreferenceDefaults()
    }

    private fun observeStartupState() {
        // Skips setup for a guest, or once launcher.shortcuts.setup is true.
        if (!isLoggedIn() || !shouldSetupShortcuts()) return
        viewModel.collectEffects(lifecycle) { effect ->
            when (effect) {
                is ShortcutsLoaded -> effect.shortcuts.publishDynamicShortcuts()
            }
        }
        // Sent only after the effect collector is registered.
        viewModel.onEvent(AppLaunched)
    }

    private fun clearCompareList() {
        preferenceStore.remove("sku.compare.list")
    }

    private fun List<AppShortcut>.publishDynamicShortcuts() {
        // Dynamic shortcuts are available from API 25 (7.1).
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.N_MR1) return

        val shortcutManager = getSystemService(ShortcutManager::class.java)
        val factory = ShortcutInfoFactory.create()
        // Shortcuts the factory cannot convert are dropped. The assignment replaces the whole
        // dynamic list and does nothing if the service is unavailable.
        val shortcutInfos = mapNotNull { shortcut -> factory.createShortcutInfo(shortcut, applicationContext) }
        shortcutManager?.dynamicShortcuts = shortcutInfos
    }

    private val referrerExtra: String? get() = intent?.getStringExtra(Intent.EXTRA_REFERRER)

    /**
     * Non-view intents give null, so the presenter gets no URI.
     */
    private val viewActionUri: String? get() =
        if (intent?.action == Intent.ACTION_VIEW) intent?.data?.toString() else null

    private fun PersistableBundle.parseAppShortcut(): AppShortcut =
        AppShortcut(
            id = getString("shortcut.id")!!,
            url = WebUrl.parse(getString("shortcut.url"))!!,
            type = getString("shortcut.type")!!.let(ShortcutType::valueOf),
        )

    private fun shouldSetupShortcuts(): Boolean =
        !preferenceStore.getBoolean("launcher.shortcuts.setup", false)

    private fun initPreferenceDefaults() {
        preferenceStore.putBoolean("cart.auto.expand.indicator", false)
        preferenceStore.putBoolean("cart.plus.availability.displayed", false)
    }

    /**
     * With removeTask true, the task is also removed from recents instead of only finishing this
     * activity.
     */
    override fun navigateTo(action: Action, removeTask: Boolean) {
        dispatch(agent, action)
        if (removeTask) {
            finishAndRemoveTask()
        } else {
            finish()
        }
    }

    override fun isLoggedIn(): Boolean = session.isLoggedIn()

    override fun requireLogin() {
        LoginIntentBuilder
            .forActivity(this, applicationLogger, false)
            .startForResult(this, LAUNCH_LOGIN)
    }

    @Deprecated(message = "This method has been deprecated in favor of using the Activity Result API")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Other request codes, and login result codes other than OK and CANCELED, are ignored.
        when (requestCode) {
            LAUNCH_LOGIN ->
                when (resultCode) {
                    Activity.RESULT_OK -> presenter.navigatePendingAction()
                    Activity.RESULT_CANCELED -> presenter.navigatePendingUrl()
                }
        }
    }
}
