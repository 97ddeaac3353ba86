/*
 * Runs the account screen: the UserAccountStoreProvider view model owns the screen logic, and this
 * Activity renders its states through UserAccountScreen and forwards taps back to it with handle.
 * Theme toggling, the language and address pickers, login and logout are registered as action
 * handlers in onConfigureScreen and carried out by the private methods below. After login and
 * after an address is picked, ScreenOpened is sent again so the screen reloads. Side effects from
 * the view model are turned into navigation through dispatch. onCreate starts both collectors and
 * sets the content before it sends the first ScreenOpened or ScreenReOpened.
 */
package gr.vallarel.ui.account

import app.account.useractions.UserAccountState.Loading as InitialScreenState
import app.account.useractions.UserAccountEvent
import app.account.useractions.UserAccountState as UserAccountScreenState
import app.account.useractions.DismissModalEffect
import app.account.useractions.Load
import app.addresspicker.AddressPickerBottomSheet
import app.addresspicker.AddressPickerListener
import app.ui.AnalyticsLogger
import app.ui.EventLogger
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.lifecycle.lifecycleScope
import bottombar.BottomAppBarViewModelCreator as DefaultBottomAppBarViewModelFactory
import bottombar.installBottomAppBarStateInterceptor
import bottombar.getBottomAppBarState
import app.engage.EngageManager as AuthManager
import badge.BadgeListener
import activity.setThemedContent
import api.ConfigurationStore as ApplicationConfigurationLocalDataSource
import api.ConfigApi as ApplicationConfigurationRemoteDataSource
import app.api.AuthSession
import gr.vallarel.coreui.bottomappbar.DefaultBottomAppBarState
import gr.vallarel.ui.account.mvi.ClickedOnItem
import gr.vallarel.ui.account.mvi.ScreenOpened
import gr.vallarel.ui.account.mvi.ScreenReOpened
import gr.vallarel.utils.AccountBadgeUpdateCoordinator
import gr.vallarel.utils.AppUtils
import gr.vallarel.utils.LoginProvider
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.navigation.dispatch
import app.navigation.ScreenConfiguration
import settings.AppPreferenceSettings
import settings.DarkModeState
import vallarel.sdk.action.Action
import vallarel.sdk.action.ShowAddressPickerAction
import vallarel.sdk.action.ShowLanguagePickerAction
import vallarel.sdk.action.ThemeConfigAction
import vallarel.sdk.domain.entities.common.Term
import vallarel.sdk.router.GoToAccount
import vallarel.sdk.router.GoToHome
import vallarel.sdk.router.LoginAction
import vallarel.sdk.router.LogoutAction
import app.fragment.bundleOf
import app.di.RecentOrdersAppWidget

class UserAccountActivity : BaseUserAccountActivity() {

    @Inject lateinit var appPreferenceSettings: AppPreferenceSettings

    @Inject lateinit var analyticsLogger: AnalyticsLogger

    @Inject lateinit var analyticsTracker: EventLogger

    @Inject lateinit var authSession: AuthSession

    @Inject lateinit var badgeManager: BadgeListener

    @Inject lateinit var accountBadgeUpdateCoordinator: AccountBadgeUpdateCoordinator

    @Inject lateinit var applicationConfigurationLocalDataSource: ApplicationConfigurationLocalDataSource

    @Inject lateinit var applicationConfigurationRemoteDataSource: ApplicationConfigurationRemoteDataSource

    @Inject
    lateinit var defaultBottomAppBarViewModelFactory: DefaultBottomAppBarViewModelFactory

    private val screenViewModel by viewModels<UserAccountStoreProvider>()

    /**
     * Compose-observed copy of the latest view-model state. It holds Loading until the collector
     * in onCreate writes a state, and each write recomposes UserAccountScreen.
     */
    private var screenState by mutableStateOf<UserAccountScreenState>(InitialScreenState)

    /**
     * Kept as one stored lambda so the same instance goes to the screen on every recomposition.
     * Each Action is wrapped in ClickedOnItem before it reaches the view model.
     */
    private val onActionClick: (Action) -> Unit = { action ->
        screenViewModel.handle(ClickedOnItem(action))
    }

    /**
     * Built lazily on first use, from either the content in onCreate or the interceptor in
     * onConfigureScreen. When routeKey is null, a null bar state goes to the factory.
     */
    private val bottomAppBarViewModel by lazy {
        val bottomAppBarState = routeKey?.getBottomAppBarState()
        defaultBottomAppBarViewModelFactory
            .create(this, GoToAccount, true, bottomAppBarState)
            .value
    }

    /**
     * The coroutine is tied to the Activity lifecycle. Of the two callbacks, only the second acts:
     * it reloads the screen and asks the badge coordinator for an update.
     */
    private fun login() {
        lifecycleScope.launch {
            LoginProvider(
                applicationConfigurationLocalDataSource = applicationConfigurationLocalDataSource,
                applicationConfigurationRemoteDataSource = applicationConfigurationRemoteDataSource,
            ).loginAndFetchApplicationConfiguration(
                this@UserAccountActivity,
                { /* no-op */ },
                {
                    screenViewModel.handle(ScreenOpened)
                    accountBadgeUpdateCoordinator.requestUpdate()
                },
            )
        }
    }

    /**
     * The session is ended and the badge reset at once. Navigation and closing happen inside the
     * coroutine, after the scheduled badge update is cancelled.
     */
    private fun logout() {
        AuthManager.logout(this)
        analyticsLogger.logMessage("disconnect")
        badgeManager.setBadge(1, 0)

        lifecycleScope.launch {
            accountBadgeUpdateCoordinator.cancelScheduledUpdate()
            dispatch(agent, GoToHome())
            finish()
            // The widget fetch is enqueued after finish(). The Activity instance is still a usable
            // Context inside this coroutine.
            RecentOrdersAppWidget.enqueueFetchOrders(this@UserAccountActivity)
        }
    }

    /**
     * Inverts whatever mode is showing now. For example, in dark mode isDarkMode is true, so the
     * result is MODE_NIGHT_NO and "light". DarkModeState.OFF is saved, "light" is logged as the
     * event value and the user property, and only then is the night mode applied.
     */
    private fun toggleTheme() {
        val themeNightMode =
            if (AppUtils.isDarkMode(this)) AppCompatDelegate.MODE_NIGHT_NO
            else AppCompatDelegate.MODE_NIGHT_YES

        val theme =
            if (themeNightMode == AppCompatDelegate.MODE_NIGHT_YES) "dark"
            else "light"

        appPreferenceSettings.setDarkMode(
            if (theme == "dark") DarkModeState.ON else DarkModeState.OFF
        )

        analyticsLogger.logEvent(
            "theme_mode_click",
            bundleOf { b -> b.putString("user_selected_theme", theme) },
        )

        analyticsLogger.setUserProperty("themeMode", theme)

        AppCompatDelegate.setDefaultNightMode(themeNightMode)
    }

    /**
     * Any pick reloads the screen through ScreenOpened. The message and hasWarnings arguments are
     * not read.
     */
    private fun showAddressPicker(terms: List<Term>) {
        AddressPickerBottomSheet.show(
            fragmentManager = supportFragmentManager,
            addressPickerUpdater = object : AddressPickerListener {
                override fun onAddressPicked(message: String?, hasWarnings: Boolean) {
                    screenViewModel.handle(ScreenOpened)
                }
            },
            terms = terms,
        )
    }

    private fun showLanguagePicker() {
        analyticsLogger.logMessage("app_language_click")
        // The tag names this sheet inside supportFragmentManager.
        AppLanguageBottomSheetFragment().show(supportFragmentManager, "user_language_bottom_sheet_tag")
    }

    /**
     * Each register call ties one Action type to its handler; the address picker handler passes on
     * the action's terms. The interceptor reads the bar view model's current value each time it
     * runs, so it never holds a stale snapshot.
     */
    override fun ScreenConfiguration.onConfigureScreen() {
        register<ThemeConfigAction> { toggleTheme() }
        register<ShowLanguagePickerAction> { showLanguagePicker() }
        register<ShowAddressPickerAction> { action -> showAddressPicker(action.terms) }
        register<LoginAction> { login() }
        register<LogoutAction> { logout() }

        installBottomAppBarStateInterceptor {
            bottomAppBarViewModel.stateFlow.value
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        screenViewModel.collectScreenStates(lifecycle) { state ->
            screenState = state
        }

        // Load navigates to the route key it carries, and DismissModalEffect dispatches the action
        // it wraps.
        screenViewModel.collectSideEffects(lifecycle) { event ->
            when (event) {
                is Load -> dispatch(agent, event.routeKey)

                is DismissModalEffect -> dispatch(agent, event.action)
            }
        }

        // No sheet is ever shown from here, because sheetItem is null and showSheet is false, and
        // auth dismissal does nothing. bottomAppBarState is collected as Compose state, so bar
        // changes recompose the screen.
        setThemedContent {
            val bottomAppBarState by bottomAppBarViewModel.stateFlow.collectAsState()
            val snackbarHostState = remember { SnackbarHostState() }

            UserAccountScreen(
                userAccountState = screenState,
                sheetItem = null,
                state = bottomAppBarState,
                snackbarHostState = snackbarHostState,
                showSheet = false,
                onAction = onActionClick,
                onItemClick = { screenViewModel.handle(it) },
                onAuthDismiss = {},
            )
        }

        // A null bundle means a fresh start. Any restored bundle sends ScreenReOpened instead.
        screenViewModel.handle(
            action = when (savedInstanceState) {
                null -> ScreenOpened
                else -> ScreenReOpened
            }
        )
    }

    /**
     * Runs on every resume, including the first, so each return to the screen logs a view and
     * enqueues a widget fetch.
     */
    override fun onResume() {
        super.onResume()
        analyticsLogger.logScreenView("user/profile", this)
        RecentOrdersAppWidget.enqueueFetchOrders(this, false)
    }

    /**
     * Instead of recreating in place, the Activity closes and starts again from the same intent.
     * The new instance gets no saved bundle, so its onCreate sends ScreenOpened, not
     * ScreenReOpened.
     */
    override fun recreate() {
        finish()
        startActivity(intent)
    }

    companion object
}
