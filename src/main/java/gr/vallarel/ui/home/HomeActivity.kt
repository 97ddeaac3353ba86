/*
 * Builds the home screen as a Compose scaffold that embeds HomeFragment between a top app bar and
 * a bottom app bar, adding snackbars and an optional splash image. Snackbar, header button and
 * loading flows come from HomeViewModel, and bottom bar state comes from the bottom app bar view
 * model. The top bar's hint, avatar and notification count sit in a MutableState that onCreate
 * fills and a local broadcast refreshes later. onCreate must assign that state before
 * setThemedContent, because the top bar reads it while composing. onResume either opens the
 * privacy sheet or logs a consent event.
 */
package gr.vallarel.ui.home

import activity.setThemedContent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.TopAppBarState
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollDispatcher
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.fragment.compose.AndroidFragment
import androidx.recyclerview.widget.RecyclerView
import bottombar.BottomAppBarViewModelCreator
import bottombar.getBottomAppBarState
import bottombar.installBottomAppBarStateInterceptor
import app.bottomappbar.BottomAppBarOwner
import app.bottomappbar.BottomAppBarViewModel
import app.bottomappbar.UiDefaultBottomAppBar
import androidx.localbroadcastmanager.content.LocalBroadcastManager as BroadcastManager
import com.niobiumlabs.android.apps.vallarel.R
import app.ui.AnalyticsLogger
import app.ui.PrivacyManager
import app.ui.RemoteConfig
import api.UserStore
import gr.vallarel.coreui.bottomappbar.DefaultBottomAppBarState
import gr.vallarel.ui.region.RegionRepository
import gr.vallarel.widgets.topbar.SearchQueryState
import app.ui.item.HeaderButtonUiItem
import java.time.LocalDate
import java.time.Month
import javax.inject.Inject
import javax.inject.Provider
import app.navigation.ScreenConfiguration
import app.privacy.ui.PrivacyBottomSheetFragment
import scaffold.ScaffoldContentState
import scaffold.UiScaffold
import coreui.tools.TopAppBarDefaults
import coreui.tools.attachToRecyclerView
import scroll.scrollable
import vallarel.sdk.domain.entities.appbars.BottomAppBarState
import vallarel.sdk.domain.entities.common.JustText
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.home.HeaderButton
import vallarel.sdk.domain.entities.privacy.PrivacySegment
import vallarel.sdk.domain.entities.user.User
import vallarel.sdk.router.GoToHome
import theme.VallarelThemeTokens
import ui.HeaderButtonComponent
import utils.isDarkTheme

/**
 * Activity whose content is entirely Compose. It owns the bottom app bar view model through
 * BottomAppBarOwner and keeps the top bar state in fields so that callbacks outside composition
 * can change it.
 */
@OptIn(ExperimentalMaterial3Api::class)
class HomeActivity : HomeBaseActivity(), BottomAppBarOwner {

    @Inject
    lateinit var broadcastManager: BroadcastManager

    @Inject
    lateinit var privacyManager: PrivacyManager

    @Inject
    lateinit var userStoreDataSource: UserStore


    override fun ScreenConfiguration.onConfigureScreen() {
        // The lambda reads stateFlow.value each time it runs, so the interceptor always gets the
        // bar state current at that moment rather than the state at configuration time.
        installBottomAppBarStateInterceptor { viewModel.stateFlow.value }
    }


    @Inject
    lateinit var loggerProvider: Provider<AnalyticsLogger>

    @Inject
    lateinit var remoteConfig: RemoteConfig

    @Inject
    lateinit var regionRepository: RegionRepository

    @Inject
    lateinit var topBarState: SearchQueryState

    @Inject
    lateinit var defaultBottomAppBarViewModelFactory: BottomAppBarViewModelCreator

    private val homeAnalyticsLogger: HomeAnalyticsLogger by lazy {
        HomeAnalyticsLogger(loggerProvider.get())
    }

    /**
     * Created lazily on first access. It is seeded with the bottom bar state carried by routeKey,
     * so a bar state passed in with the route is restored; with no route key the seed is null.
     */
    private val bottomAppBarViewModel: BottomAppBarViewModel by lazy {
        val initialState = routeKey?.getBottomAppBarState()
        defaultBottomAppBarViewModelFactory.create(
            this,
            GoToHome(),
            previousBottomAppBarState = initialState,
        ).value
    }

    override val viewModel: BottomAppBarViewModel
        get() = bottomAppBarViewModel

    private val homeViewModel: HomeViewModel by viewModels()

    /**
     * Assigned in onCreate before content is set and before the receiver is registered. Reading it
     * earlier throws.
     */
    private lateinit var homeTopAppBarState: MutableState<HomeTopAppBarState>

    /**
     * Null until the first composition's LaunchedEffect stores the remembered state. It exists
     * only so onNewIntent can reset the bar's offset.
     */
    private var topAppBarState: TopAppBarState? = null

    private fun isSplashScreenEnabled(): Boolean {
        // All three conditions must hold. The safe cast yields null for any other route type, and
        // "== true" turns that null into false.
        return (routeKey as? GoToHome)?.isColdOpening == true &&
            regionRepository.region == "GR" &&
            remoteConfig.getBoolean("showSplashScreen")
    }

    /**
     * Returns null below Android O, so no splash is shown there. Otherwise the current day decides
     * the image.
     */
    private fun getSplashDrawable(): Int? {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return null
        }
        val currentDate = LocalDate.now()
        val currentMonth = currentDate.month
        val currentDayOfMonth = currentDate.dayOfMonth

        // For example, day 17 of March falls in 16..18 and picks splash_vallarel_plus_days. Day 20
        // matches ">= 19" and picks splash_vallarel_plus. Day 5 matches no branch and returns
        // null.
        return when {
            currentMonth == Month.MARCH && currentDayOfMonth in 6..15 -> R.drawable.splash_vallarel_plus
            currentMonth == Month.MARCH && currentDayOfMonth in 16..18 -> {
                R.drawable.splash_vallarel_plus_days
            }
            currentMonth == Month.MARCH && currentDayOfMonth >= 19 -> R.drawable.splash_vallarel_plus
            else -> null
        }
    }

    @Composable
    private fun HomeContent() {
        val snackBarState by homeViewModel.getSnackbar().collectAsState()
        val bottomAppBarState by viewModel.stateFlow.collectAsState()
        val topAppBarState = rememberTopAppBarState()
        val topAppBarScrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior(topAppBarState)
        val headerButton by homeViewModel.getHeaderButton().collectAsState()
        val isLoading by homeViewModel.getLoading().collectAsState()
        val dispatcher = remember { NestedScrollDispatcher() }
        val snackbarHostState = remember { SnackbarHostState() }

        // Keyed on Unit, so it runs once when HomeContent enters composition and hands the
        // remembered TopAppBarState to the activity.
        LaunchedEffect(Unit) {
            this@HomeActivity.topAppBarState = topAppBarState
        }

        UiScaffold(
            state = ScaffoldContentState.Content,
            content = { HomeFragmentContainer(topAppBarScrollBehavior, dispatcher) },
            topBar = {
                HomeTopBarContent(
                    topAppBarScrollBehavior = topAppBarScrollBehavior,
                    headerButton = headerButton,
                )
            },
            scaffoldState = topAppBarScrollBehavior,
            bottomBar = { BottomAppBarContent(bottomAppBarState) },
            snackbarHost = { SnackbarHost(snackbarHostState) },
        )

        // Restarts whenever a new snackbar value arrives. showSnackbar suspends until the snackbar
        // is dismissed or its action is tapped, and only then is the snackbar cleared, so the same
        // value is not shown twice. The action callback runs only on ActionPerformed.
        LaunchedEffect(snackBarState) {
            snackBarState?.let {
                val result = snackbarHostState.showSnackbar(
                    message = it.uiItem.message.value,
                    actionLabel = it.uiItem.actionLabel?.value,
                    duration = it.uiItem.duration,
                )
                homeViewModel.clearSnackbar()
                if (result == SnackbarResult.ActionPerformed) {
                    it.onAction?.invoke()
                }
            }
        }

        val splashImage = getSplashDrawable()
        // The image stays visible only while isLoading is true. When loading turns false it fades
        // out over 300 ms.
        if (isSplashScreenEnabled() && splashImage != null) {
            AnimatedVisibility(
                visible = isLoading,
                exit = fadeOut(tween(durationMillis = 300)),
            ) {
                SplashImage(integer = splashImage)
            }
        }
    }

    @Composable
    private fun HomeTopBarContent(
        topAppBarScrollBehavior: TopAppBarScrollBehavior,
        headerButton: HeaderButton?,
    ) {
        UiHomeTopAppBar(
            state = homeTopAppBarState.value,
            scrollBehavior = topAppBarScrollBehavior,
            actions = headerButton?.let { button ->
                { HeaderButtonComponent(HeaderButtonUiItem.from(button)) }
            },
        )
    }

    @Composable
    private fun BottomAppBarContent(
        bottomAppBarState: BottomAppBarState?,
    ) {
        // The cast requires the view model's state to be a DefaultBottomAppBarState.
        UiDefaultBottomAppBar(bottomAppBarState as DefaultBottomAppBarState)
    }

    @Composable
    private fun HomeFragmentContainer(
        topAppBarScrollBehavior: TopAppBarScrollBehavior,
        dispatcher: NestedScrollDispatcher,
    ) {
        // The same dispatcher goes into the nestedScroll modifier here and is attached to the list
        // in onUpdate. Scroll deltas the list reports through it therefore reach the enter-always
        // behaviour, which collapses and restores the top bar.
        AndroidFragment<HomeFragment>(
            modifier = Modifier
                .fillMaxSize()
                .background(color = VallarelThemeTokens.current.colors.surface.primary)
                .nestedScroll(topAppBarScrollBehavior.nestedScrollConnection, dispatcher),
            onUpdate = { fragment ->
                // Links the feed list to the top app bar's nested scrolling
                fragment.view
                    ?.findViewById<RecyclerView>(android.R.id.list)
                    ?.scrollable()
                    ?.attachToRecyclerView(dispatcher)
            },
        )
    }

    @Composable
    private fun SplashImage(@DrawableRes integer: Int) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color = VallarelThemeTokens.current.colors.surface.primary),
            contentAlignment = Alignment.Center,
        ) {
            // The image is a fixed 200 dp square. ContentScale.Inside only shrinks a larger
            // drawable and never enlarges a smaller one. The description is null because the image
            // is decorative.
            Image(
                painter = painterResource(integer),
                contentDescription = null,
                modifier = Modifier.size(width = 200.dp, height = 200.dp),
                contentScale = ContentScale.Inside,
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The initial state holds only the search hint. Avatar and count are filled in by
        // updateTopAppBarUser.
        homeTopAppBarState = mutableStateOf(
            HomeTopAppBarState(
                text = JustText(NonBlankString(getString(R.string.search_hint))),
            ),
        )

        // If the user is already in the store, the top bar is filled at once. Otherwise it waits
        // for the profile-loaded broadcast.
        userStoreDataSource.user?.let { updateTopAppBarUser(it) }

        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(enabled = true) {
                override fun handleOnBackPressed() {
                    // Back sends the whole task to the background instead of finishing this
                    // activity, so the home screen is not destroyed by back.
                    moveTaskToBack(true)
                }
            },
        )

        // Paired with unregisterReceiver in onDestroy, so the receiver lives exactly as long as
        // the activity.
        broadcastManager.registerReceiver(broadcastReceiver, IntentFilter().apply {
            addAction("gr.vallarel.action.USER_PROFILE_LOADED")
        })

        setThemedContent {
            HomeContent()
        }
    }

    override fun onDestroy() {
        broadcastManager.unregisterReceiver(broadcastReceiver)
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A height offset of 0 fully expands the top bar. This is a no-op if content has not been
        // composed yet and the field is still null.
        topAppBarState?.heightOffset = 0F
        // Setting loading again also brings back the splash image, when enabled, while loading is in progress.
        homeViewModel.showLoading()
    }

    override fun onResume() {
        super.onResume()

        // Clears the search query state each time the screen returns to the foreground.
        topBarState.clear()

        // The sheet opens only if no fragment tagged "privacy.dialog" is already present, so
        // resuming while it is up does not add a second one.
        if (privacyManager.isPermissionsUnset() &&
            supportFragmentManager.findFragmentByTag("privacy.dialog") == null
        ) {
            PrivacyBottomSheetFragment.Launcher.show(supportFragmentManager, null)
        } else if (privacyManager.isEnabled(PrivacySegment.Permission.PERFORMANCE)) {
            // Runs whenever the first branch does not. That includes the case where permissions
            // are unset but the sheet is already showing, as long as the performance segment is
            // enabled.
            homeAnalyticsLogger.logEventPath("gdprComplied", true.toString())
        }
    }

    /**
     * Initialized when the activity is constructed, before onCreate registers it. Any action other
     * than the profile-loaded one is ignored.
     */
    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "gr.vallarel.action.USER_PROFILE_LOADED" -> {
                    userStoreDataSource.user?.let { updateTopAppBarUser(it) }
                }
            }
        }
    }

    private fun updateTopAppBarUser(user: User) {
        // copy keeps the existing hint text. Assigning a new value makes the top bar recompose.
        // The avatar variant follows the theme at the moment of this call and does not change
        // until the next update.
        homeTopAppBarState.value = homeTopAppBarState.value.copy(
            notificationsCount = user.getStatsCount(),
            avatarUrl = if (isDarkTheme()) {
                user.avatar?.dark
            } else {
                user.avatar?.light
            },
        )
    }

    companion object
}
