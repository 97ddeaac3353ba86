/*
 * Shows the account settings screens as fragments inside a FrameLayout, which sits within a
 * Compose scaffold with a title top bar and a bottom app bar. onCreate builds the FragmentSwitcher
 * for R.id.fragment_container and registers every tag's factory before setting the Compose
 * content. This lets the first composition's LaunchedEffect show the default fragment, plus an
 * optional one named by the "user_settings_screen" extra. The settings view model's title and
 * action drive the top bar, and both are reset when the back stack empties. Back presses pop
 * fragments first and only then fall through to the default handling.
 */
package gr.vallarel.ui.settings

import android.os.Bundle
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.viewinterop.AndroidView
import androidx.recyclerview.widget.RecyclerView
import activity.setThemedContent
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import coreui.topbar.action.UiTopAppBarAction
import app.bottomappbar.BottomAppBarViewModel
import app.bottomappbar.UiDefaultBottomAppBar
import bottombar.BottomAppBarViewModelCreator
import bottombar.getBottomAppBarState
import bottombar.installBottomAppBarStateInterceptor
import com.niobiumlabs.android.apps.vallarel.R
import dalsatro.ConsentFragment
import app.fragment.BundleProvider
import app.fragment.FragmentSwitcher
import gr.vallarel.coreui.bottomappbar.DefaultBottomAppBarState
import javax.inject.Inject
import app.navigation.ScreenConfiguration
import scaffold.ScaffoldContentState
import scaffold.UiScaffold
import vallarel.sdk.data.rest.model.UserAddress
import vallarel.sdk.domain.entities.common.JustText
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.router.GoToAddressEditor
import theme.VallarelThemeTokens
import topbar.UiTitleTopAppBar
import views.applyComposeInterop

/**
 * Hosts the user settings flow.
 */
class UserSettingsActivity : InjectedSettingsActivity() {

    /**
     * Field-injected, so it must be set before bottomAppBarViewModel is first read.
     */
    @Inject
    lateinit var defaultBottomAppBarViewModelFactory: BottomAppBarViewModelCreator
    private val settingsViewModel: SettingsScreenViewModel by viewModels()
    /**
     * Lazy so the injected factory is used only on first access, whether from composition or the
     * screen interceptor; initialState is null when routeKey is null.
     */
    private val bottomAppBarViewModel: BottomAppBarViewModel by lazy {
        val initialState = routeKey?.getBottomAppBarState()
        defaultBottomAppBarViewModelFactory.create(
            this,
            enableBackButton = true,
            previousBottomAppBarState = initialState,
        ).value
    }
    /**
     * Assigned in onCreate before the Compose content is set, so calling navigateToFragment before
     * that would throw UninitializedPropertyAccessException.
     */
    private lateinit var fragmentManagerHelper: FragmentSwitcher

    companion object {}

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun UserSettingsScreen() {
        val bottomAppBarState by bottomAppBarViewModel.stateFlow.collectAsState()
        // Delegated read, so the top bar recomposes whenever the view model changes the action.
        val actionState by settingsViewModel.action
        UiScaffold(
            ScaffoldContentState.Content,
            topBar = {
                val titleText = settingsViewModel.title.value as? JustText
                    ?: JustText(NonBlankString(getString(R.string.account_settings_title)))
                UiTitleTopAppBar(titleText, TopAppBarDefaults.pinnedScrollBehavior()) {
                    // ADD_ADDRESS shows a plus icon that routes to the address editor with a new
                    // UserAddress(); NONE leaves the action slot empty.
                    when (actionState) {
                        AddressSettingsAction.ADD_ADDRESS -> {
                            UiTopAppBarAction(
                                id = R.drawable.ic_plus_home,
                                action = GoToAddressEditor(UserAddress()),
                            )
                        }

                        AddressSettingsAction.NONE -> Unit
                    }
                }
            },
            bottomBar = {
                UiDefaultBottomAppBar(
                    bottomAppBarState as DefaultBottomAppBarState,
                )
            },
        ) {
            // The factory creates the container whose id FragmentSwitcher targets; update
            // reapplies the Compose interop to the settings list RecyclerView on each update, and
            // skips it while that list is absent.
            AndroidView(
                factory = { ctx ->
                    FrameLayout(ctx).apply {
                        id = R.id.fragment_container
                    }
                },
                update = { container ->
                    container.findViewById<RecyclerView>(R.id.user_settings_list)
                        ?.applyComposeInterop()
                },
            )

            // Keyed on Unit, so it runs when the screen enters composition rather than on every
            // recomposition.
            LaunchedEffect(Unit) {
                showDefaultScreen()
            }
        }
    }

    /**
     * Resets only when the count reaches 0, so the title and top bar action go back to the account
     * settings defaults after the last pushed fragment is popped.
     */
    private fun observeBackstack() {
        supportFragmentManager.addOnBackStackChangedListener {
            if (supportFragmentManager.backStackEntryCount == 0) {
                settingsViewModel.setTitle(getString(R.string.account_settings_title))
                settingsViewModel.clearAction()
            }
        }
    }

    /**
     * Bound to this activity's lifecycle and enabled from the start, so it takes back presses
     * before the default handling.
     */
    private fun registerBackCallback() {
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (supportFragmentManager.backStackEntryCount > 0) {
                        supportFragmentManager.popBackStack()
                        return
                    }

                    // Disabling first stops this callback from catching the re-dispatched press,
                    // so the dispatcher falls through to the default behaviour.
                    isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                }
            },
        )
    }

    /**
     * A non-null argumentsProvider selects showWithListener and passes the provider along;
     * otherwise show is used. Both calls pass null as the second argument.
     */
    fun navigateToFragment(
        tag: String?,
        addToBackstack: Boolean = false,
        argumentsProvider: BundleProvider? = null,
    ) {
        if (argumentsProvider == null) {
            fragmentManagerHelper.show(tag, null, addToBackstack)
        } else {
            fragmentManagerHelper.showWithListener(tag, null, addToBackstack, argumentsProvider)
        }
    }

    /**
     * The account settings fragment is shown first, then the extra's fragment if there is one, and
     * neither is added to the back stack. A present but null extra passes a null tag.
     */
    private fun showDefaultScreen() {
        navigateToFragment("vallarel.tag.user.settings.fragment")
        if (intent.hasExtra("user_settings_screen")) {
            navigateToFragment(intent.getStringExtra("user_settings_screen"))
        }
    }

    override fun ScreenConfiguration.onConfigureScreen() {
        // The lambda reads the state at call time, not when it is installed, and touching it
        // creates the lazy view model.
        installBottomAppBarStateInterceptor { bottomAppBarViewModel.stateFlow.value }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every tag used by showDefaultScreen or the extra has to be registered here before the
        // content is set.
        fragmentManagerHelper = FragmentSwitcher(supportFragmentManager, R.id.fragment_container)
        fragmentManagerHelper.register("vallarel.tag.user.addresses.fragment") { UserAddressesFragment.newInstance() }
        fragmentManagerHelper.register("vallarel.tag.user.email.notifications.fragment") { UserNotificationsSettingsFragment.newInstance() }
        fragmentManagerHelper.register("vallarel.tag.user.settings.fragment") { AccountSettingsFragment.newInstance() }
        fragmentManagerHelper.register("vallarel.tag.user.preferences.theme.fragment") { ThemeSettingsFragment() }
        fragmentManagerHelper.register("vallarel.tag.user.account.deactivation.fragment") { UserAccountDeactivationFragment() }
        fragmentManagerHelper.register("vallarel.tag.user.preferences.fragment") { UserPreferencesFragment() }
        fragmentManagerHelper.register("vallarel.tag.user.video.playback.options.fragment") { VideoPlaybackOptionsFragment() }
        fragmentManagerHelper.register("vallarel.tag.user.video.consent.fragment") { ConsentFragment.newInstance() }
        observeBackstack()
        registerBackCallback()

        setThemedContent {
            UserSettingsScreen()
        }
    }

    // Restarts the activity with the same intent instead of recreating it in place.
    override fun recreate() {
        // The finished instance is replaced by a new one started from the same intent, so the
        // extra is read again on start.
        finish()
        startActivity(intent)
    }
}
