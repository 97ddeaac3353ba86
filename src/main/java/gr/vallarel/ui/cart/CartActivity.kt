/*
 * Hosts the cart screen inside a Compose scaffold with a title top bar, a bottom bar and a
 * snackbar host. A deep link that carries a numeric shop_id is instead forwarded to a new cart
 * task, and this activity finishes. The loggedIn Compose state is refreshed in onCreate, in
 * onResume and after an OK result for request 100. That state picks the scroll behaviour and
 * whether CartFragment or CartLoggedOutFragment is embedded. The bottom bar view model is built
 * lazily from the route key's previous bottom bar state, and its flow feeds both the screen
 * configuration and the bottom bar. Snackbar events come from one view model, while checkout and
 * consent actions are sent to another.
 */
package gr.vallarel.ui.cart

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollDispatcher
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.IntSize
import androidx.fragment.compose.AndroidFragment
import androidx.recyclerview.widget.RecyclerView
import app.bottomappbar.BottomAppBarOwner
import app.bottomappbar.BottomAppBarViewModel
import app.bottomappbar.UiDefaultBottomAppBar
import bottombar.BottomAppBarViewModelCreator
import bottombar.getBottomAppBarState
import bottombar.installBottomAppBarStateInterceptor as provideBottomAppBarState
import com.niobiumlabs.android.apps.vallarel.R
import theme.AppTheme
import gr.vallarel.coreui.bottomappbar.DefaultBottomAppBarState
import gr.vallarel.ui.sku.vertical.SkuStickyBottomAppBarState
import gr.vallarel.widgets.topbar.SearchQueryState
import javax.inject.Inject
import app.navigation.ScreenConfiguration
import navigation.dispatch
import scaffold.ScaffoldContentState
import scaffold.UiScaffold
import app.api.AuthSession
import vallarel.sdk.domain.entities.appbars.BottomAppBarState
import vallarel.sdk.domain.entities.common.JustText
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.router.GoToCart
import vallarel.sdk.router.GoToWebView
import vallarel.sdk.router.RouteKey
import activity.setThemedContent
import coreui.tools.TopAppBarDefaults as TopBarScrollDefaults
import coreui.tools.applyBottomPadding as addContentPadding
import coreui.tools.attachToRecyclerView
import topbar.UiTitleTopAppBar
class CartActivity : BaseCartActivity(), BottomAppBarOwner {
    companion object

    @Inject
    lateinit var searchQueryState: SearchQueryState

    private var recyclerView: RecyclerView? = null

    @Inject
    lateinit var defaultBottomAppBarViewModelFactory: BottomAppBarViewModelCreator

    private val cartViewModel: SnackBarViewModel by viewModels()
    private val actionViewModel: CartEventsViewModel by viewModels()

    /**
     * Because this is Compose state, composables that read it recompose when it changes, which
     * swaps the scroll behaviour and the embedded fragment.
     */
    private val loggedIn = mutableStateOf(false)
    /**
     * Only consumeBottomBarInset sets this to true, and nothing here resets it, so only the first
     * inset read after creation can return a count.
     */
    private var stateConsumed = false

    @Inject
    lateinit var session: AuthSession

    /**
     * The view model is created on the first read of bottomAppBarViewModel, and routeKey is read
     * at that moment, so the injected factory must already be set.
     */
    private val bottomAppBarStateLazy = lazy { createBottomAppBarState(routeKey) }
    val bottomAppBarViewModel: BottomAppBarViewModel
        get() = bottomAppBarStateLazy.value
    override val viewModel: BottomAppBarViewModel get() = bottomAppBarViewModel

    /**
     * This is true only when the data URI has a shop_id that parses as a Long; a value such as
     * "abc" gives false, so the normal cart is shown.
     */
    private fun hasShopIdParam(): Boolean =
        intent.data?.getQueryParameter("shop_id")?.toLongOrNull() != null

    override fun ScreenConfiguration.onConfigureScreen() {
        // The lambda reads the state flow's value each time it runs rather than capturing a
        // snapshot, and referencing the view model here creates it if it has not been created yet.
        provideBottomAppBarState {
            bottomAppBarViewModel.stateFlow.value
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes or results leave the state to be refreshed by onResume.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            loggedIn.value = session.isLoggedIn()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Deep link with a shop id: open the cart of that shop as a new task
        // and close this screen.
        if (hasShopIdParam()) {
            // Both non-null assertions hold because hasShopIdParam checked the data and the
            // parameter just above; it also checked that the value is a number for toLong.
            val shopId = intent.data!!.getQueryParameter("shop_id")!!.toLong()
            val error = intent.data!!.getQueryParameter("error")
            // The callback receives the built intent; the error extra is forwarded even when it is
            // null.
            dispatch(this, agent, GoToCart(shopId)) { intent ->
                startActivity(
                    intent
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .putExtra("error", error),
                )
            }
            // Returning right after finish skips the login check and setThemedContent, so no
            // content is composed for the redirect.
            finish()
            return
        }

        // This is read before the content is set, so the first composition already picks the
        // matching fragment.
        loggedIn.value = session.isLoggedIn()

        setThemedContent {
            CartActivityContent()
        }
    }

    @SuppressLint("MissingSuperCall")
    // Keep the latest intent, its data and extras are read later.
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        // Only the key_open_web_view extra triggers navigation here; any other new intent is just
        // stored.
        val target = intent.extras?.getParcelable<WebUrl>("key_open_web_view")
        if (target != null) {
            dispatch(this, agent, GoToWebView(target, true))
        }
    }

    override fun onResume() {
        super.onResume()
        loggedIn.value = session.isLoggedIn()
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun CartActivityContent() {
        val snackBarState = cartViewModel.snackBarFlow.collectAsState()
        val snackbarHostState = remember { SnackbarHostState() }
        val snackbarColor = remember { mutableStateOf<Color?>(null) }
        // Bottom bar state from the bottom app bar view model
        val provided = bottomAppBarViewModel.stateFlow.collectAsState()
        // Logged in, the bar collapses and reappears as the cart list scrolls; logged out, it
        // stays pinned.
        val scrollBehavior = if (loggedIn.value) {
            TopBarScrollDefaults.enterAlwaysScrollBehavior()
        } else {
            TopAppBarDefaults.pinnedScrollBehavior()
        }
        val nestedScrollDispatcher = remember { NestedScrollDispatcher() }
        // The effect restarts whenever the event changes. showSnackbar suspends until the snackbar
        // is dismissed or its action is pressed, and a null event returns at once.
        LaunchedEffect(snackBarState.value) {
            val event = snackBarState.value ?: return@LaunchedEffect
            // A null bgColor stores null, so setSnackbarBody falls back to the theme's inverse
            // surface colour.
            snackbarColor.value = event.uiItem.bgColor?.let { Color(it) }
            // The callback is captured before clearSnackBar runs so it can still be invoked after
            // the event is cleared.
            val onAction = event.onAction
            val result = snackbarHostState.showSnackbar(
                event.uiItem.message.value,
                actionLabel = event.uiItem.actionLabel?.value,
                duration = event.uiItem.duration,
            )
            // Clearing happens whatever the result, before any action callback runs.
            cartViewModel.clearSnackBar()
            if (result == SnackbarResult.ActionPerformed) {
                onAction?.invoke()
            }
        }

        UiScaffold(
            ScaffoldContentState.Content,
            topBar = {
                UiTitleTopAppBar(
                    text = JustText(NonBlankString(getString(R.string.cart_topbar_title))),
                    scrollBehavior = scrollBehavior,
                )
            },
            scaffoldState = scrollBehavior,
            bottomBar = { setBottomBar(provided.value) },
            snackbarHost = { setSnackbarContent(snackbarHostState, snackbarColor) },
            content = { setBottomContent(scrollBehavior, nestedScrollDispatcher) },
        )
    }

    // Item count of the route's initial bottom bar state, handed out only once.
    private fun consumeBottomBarInset(): Int {
        // The null checks come before the flag, so a missing key or state returns 0 without
        // marking the inset as used.
        val currentKey = routeKey ?: return 0
        val initial = currentKey.getBottomAppBarState() ?: return 0
        if (stateConsumed) return 0
        stateConsumed = true
        // For example, a DefaultBottomAppBarState with itemsInCart = 3 returns 3 on the first call
        // and 0 on every later call.
        return when (initial) {
            is DefaultBottomAppBarState -> initial.itemsInCart
            is SkuStickyBottomAppBarState -> initial.itemsInCart
            else -> 0
        }
    }

    private fun createBottomAppBarState(key: RouteKey?): BottomAppBarViewModel {
        val initial = key?.getBottomAppBarState()
        // The previous state may be null when there is no route key or it has no stored state.
        return defaultBottomAppBarViewModelFactory.create(
            activity = this,
            currentScreenAction = GoToCart(),
            previousBottomAppBarState = initial
        ).value
    }

    @Composable
    private fun setBottomBar(bottomState: BottomAppBarState?) {
        // This runs on each composition of the bar, so only the first composition can see a
        // nonzero inset.
        val inset = consumeBottomBarInset()
        // A DefaultBottomAppBarState with no inset draws the default bar. A CartBottomAppBarState
        // draws the cart bar. An inset of 3 with any other state draws a placeholder cart bar with
        // 3 items and a "..." price. An inset of 0 with a null or other state draws nothing.
        if (inset != 0 || bottomState !is DefaultBottomAppBarState) {
            val state = when {
                bottomState is CartBottomAppBarState -> bottomState
                inset > 0 -> CartBottomAppBarState(
                    numberOfItems = inset,
                    totalPrice = JustText(NonBlankString("...")),
                    isCheckoutEnabled = true,
                )

                else -> return
            }
            UiCartBottomAppBar(state,
                onCheckoutClick = {
                    actionViewModel.emit(CartAction.CheckoutClicked)
                },
                onConsentAction = { index: Int, checked: Boolean ->
                    actionViewModel.emit(CartAction.ConsentChanged(index, checked))
                },
                onSizeChanged = { size: IntSize ->
                    recyclerView?.addContentPadding(size.height)
                },
            )
        } else {
            UiDefaultBottomAppBar(bottomState)
        }
    }

    @Composable
    private fun setSnackbarContent(snackBarHostState: SnackbarHostState, snackbarColor: State<Color?>) {
        SnackbarHost(
            hostState = snackBarHostState,
            snackbar = {
                setSnackbarBody(snackbarColor, it)
            },
        )
    }

    @Composable
    private fun setSnackbarBody(
        snackbarColor: State<Color?>,
        data: SnackbarData,
    ) {
        Snackbar(
            snackbarData = data,
            containerColor = snackbarColor.value
                ?: AppTheme.current.colors.surface.inverse.primary,
            contentColor = AppTheme.current.colors.content.inverse.primary,
            actionColor = AppTheme.current.colors.content.inverse.primary,
        )
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun setBottomContent(
        scrollBehavior: TopAppBarScrollBehavior,
        nestedScrollDispatcher: NestedScrollDispatcher,
    ) {
        if (loggedIn.value) {
            // The first call clears intent.data, so later recompositions pass an empty bundle and
            // the error reaches the fragment only once.
            val errorArgs = buildErrorArgs()
            val bottomModifier = Modifier
                .fillMaxWidth()
                .background(AppTheme.current.colors.surface.base)
                .nestedScroll(scrollBehavior.nestedScrollConnection, nestedScrollDispatcher)

            AndroidFragment<CartFragment>(
                modifier = bottomModifier,
                arguments = errorArgs,
                onUpdate = { cartFragment ->
                    val list = cartFragment.view?.findViewById<RecyclerView>(android.R.id.list)
                    recyclerView = list
                    if (list != null) {
                        list.attachToRecyclerView(nestedScrollDispatcher)
                    }
                },
            )
        } else {
            // The logged-out fragment gets no arguments and no nested scroll, which matches the
            // pinned top bar.
            val bottomModifier = Modifier
                .fillMaxWidth()
                .background(AppTheme.current.colors.surface.base)
            AndroidFragment<CartLoggedOutFragment>(bottomModifier)
        }
    }

    /**
     * The error comes from the current intent's data, which onNewIntent may have replaced.
     */
    private fun buildErrorArgs(): Bundle {
        val uri = intent.data
        val error = uri?.getQueryParameter("error")
        // Reset uri since we consumed it already
        intent.data = null
        return Bundle().apply {
            // A missing or empty error yields an empty bundle, for example a data URI with
            // "error=" and no value.
            if (!error.isNullOrEmpty()) putString("error", error)
        }
    }
}
