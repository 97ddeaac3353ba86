/*
 * Hosts a WebView inside a Compose scaffold and connects the loaded page to native navigation,
 * login, payments and passkeys. onCreate picks a theme from the intent's mode and builds the
 * WebView. initWebView then configures settings, the JavaScript interface and the download
 * listener, and last binds the clients and loads the initial URL. Actions from the JavaScript
 * interface and URL handler flow through jsBridge into handleAction, which sends route keys to
 * screens and hands commands to the PaymentsController view model or back to the caller. The view
 * model answers with load-URL events and payment tasks, while page callbacks update the title and
 * loading state shown by the scaffold.
 */
package gr.vallarel.ui.webview

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.IntentCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.bottomappbar.BottomAppBarViewModel
import app.bottomappbar.UiDefaultBottomAppBar as DefaultBottomAppBar
import bottombar.BottomAppBarViewModelCreator
import bottombar.getBottomAppBarState
import bottombar.installBottomAppBarStateInterceptor
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.contract.ApiTaskResult
import com.google.android.gms.wallet.contract.TaskResultContracts
import com.niobiumlabs.android.apps.vallarel.R
import app.api.AuthSession
import app.api.SdkConfig
import dagger.hilt.android.lifecycle.withCreationCallback
import webview.payment.PaymentRequested as GooglePayRequested
import webview.payment.BackPressedAction as LoadUrlEvent
import webview.payment.PassKeyRegistrationRequested
import webview.payment.PassKeySignInRequested
import webview.payment.PaymentSucceeded as PaymentDataReceived
import webview.payment.AgentFactory as PaymentTaskEvent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import gr.vallarel.coreui.bottomappbar.DefaultBottomAppBarState
import gr.vallarel.login.LoginActivity
import gr.vallarel.utils.CookieJarStore
import helpcenter.HelpCenter as HelpCenterNavigator
import helpcenter.HelpCenterRequest
import javax.inject.Inject
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import injection.factory.PassKeysManager
import app.navigation.ScreenConfiguration
import navigation.dispatch
import scaffold.ScaffoldContentState
import scaffold.UiScaffold
import app.ui.ActivityHandler
import app.ui.AnalyticsLogger
import app.ui.EventLogger
import app.ui.PrivacyManager
import vallarel.sdk.action.Action
import vallarel.sdk.action.Command
import vallarel.sdk.action.ShowBrireTor
import vallarel.sdk.domain.entities.common.JustText
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.impressions.CampaignTracking
import vallarel.sdk.router.GoBack
import vallarel.sdk.router.GoToHelpCenter
import vallarel.sdk.router.GoToSku
import vallarel.sdk.router.GoToSkuReviewEditor
import vallarel.sdk.router.GoToWebView
import vallarel.sdk.router.GooglePayCommand
import vallarel.sdk.router.PassKeyRegistrationCommand
import vallarel.sdk.router.PassKeySignInCommand
import vallarel.sdk.router.RouteKey
import ui.briretor.BrireTorModalFragment as BrireTorBottomSheet
import theme.AppTheme
import activity.setThemedContent
import topbar.UiTitleTopAppBar
import app.ui.topappbar.UiCloseModalAction as CloseAction
import app.analytics.TicsStrategy
import app.upload.AssetUploadResultHandler
import customtabs.CustomTabsHelper
import customtabs.LaunchMode

class WebViewActivity : WebViewBaseActivity() {

    @Inject
    internal lateinit var configuration: SdkConfig

    @Inject
    lateinit var privacyManager: PrivacyManager

    @Inject
    lateinit var ticsStrategy: TicsStrategy

    @Inject
    lateinit var applicationErrorHandler: ActivityHandler

    @Inject
    lateinit var helpCenter: HelpCenterNavigator

    @Inject
    lateinit var okHttpClient: OkHttpClient

    @Inject
    lateinit var assetInputCoordinatorProvider: AssetInputCoordinatorFactory

    @Inject
    lateinit var dialogHandler: JsDialogHandler

    @Inject
    lateinit var passKeysManager: PassKeysManager

    @Inject
    lateinit var session: AuthSession

    @Inject
    lateinit var applicationLogger: EventLogger

    @Inject
    lateinit var analyticsLogger: AnalyticsLogger

    @Inject
    lateinit var defaultBottomAppBarViewModelFactory: BottomAppBarViewModelCreator
    private lateinit var webView: WebView
    /**
     * Built through a Hilt creation callback so the assisted factory receives passKeysManager.
     * Because the delegate is lazy, that field is only read when the view model is first used.
     */
    private val viewModel by viewModels<PaymentsController>(
        extrasProducer = {
            defaultViewModelCreationExtras.withCreationCallback<PaymentsController.PaymentsControllerFactory> { factory ->
                factory.create(passKeysManager)
            }
        },
    )
    /**
     * False when the intent has no extras or no such key. When true, initWebView clears all
     * cookies before loading, and the auth interceptor is built with this flag.
     */
    private val openAuthWebView by lazy(LazyThreadSafetyMode.NONE) {
        intent?.extras?.getBoolean("key_open_auth_web_view") ?: false
    }
    /**
     * Read on first access, which happens when the WebView is bound and loads its first page. A
     * missing "url" extra throws there, during onCreate.
     */
    private val initialUrl: String by lazy(LazyThreadSafetyMode.NONE) {
        intent.getStringExtra("url") ?: throw IllegalArgumentException("Missing URL")
    }
    /**
     * Falls back to DEFAULT when the extra is absent. The value picks the theme in onCreate, and
     * decides whether the screen shows a close action or the bottom bar and how much bottom
     * padding it gets.
     */
    private val webViewMode: GoToWebView.Mode by lazy(LazyThreadSafetyMode.NONE) {
        IntentCompat.getParcelableExtra(intent, "key_webview_mode", GoToWebView.Mode::class.java)
            ?: GoToWebView.Mode.DEFAULT
    }
    private val webViewHelper: WebViewFileChooser by lazy {
        WebViewFileChooser(
            AssetUploadResultHandler(resources) { error -> applicationErrorHandler.handle(this, error) },
            this,
            supportFragmentManager
        )
    }
    /**
     * Activity results requested by the chrome client go through the deprecated
     * startActivityForResult with the request code it supplies.
     */
    private val webChromeClient: ChromeClient by lazy {
        ChromeClient(
            fileChooserHandler = webViewHelper,
            dialogHandler = dialogHandler,
            assetInputCoordinatorProvider = assetInputCoordinatorProvider,
            triggerIntentForResult = { intent, reqCode ->
                @Suppress("DEPRECATION")
                startActivityForResult(intent, reqCode)
            }
        )
    }
    /**
     * Each dispatched pair is handled first, and the activity then finishes if asked. The
     * isFinishing check keeps finish from being called twice when an earlier action already ended
     * the activity.
     */
    private val jsBridge: ActionDispatcher by lazy {
        ActionDispatcher { (action, shouldFinish) ->
            handleAction(action)
            if (shouldFinish && !isFinishing) {
                finish()
            }
        }
    }
    private val fileChooser: WebViewUrlHandler by lazy {
        // Bound into the WebClient as its URL load handler. Navigation intents come back through
        // goToScreen, login requests through goToLogin, and page actions through jsBridge.
        WebViewUrlHandler(packageName, ::goToScreen, ::goToLogin, jsBridge)
    }
    private val authInterceptor: AuthHeaderInterceptor by lazy {
        AuthHeaderInterceptor(openAuthWebView, configuration.apiVersion, privacyManager)
    }
    /**
     * Derived from the injected client through newBuilder, so it shares that client's setup and
     * adds the auth header interceptor and its own CookieJarStore. Both the download handler and
     * the response interceptor use this client rather than the base one.
     */
    private val webClient: OkHttpClient by lazy {
        okHttpClient.newBuilder()
            .addInterceptor(authInterceptor)
            .cookieJar(CookieJarStore())
            .build()
    }
    private val downloadManager: WebViewDownloadHandler by lazy {
        WebViewDownloadHandler(webClient, ::goToScreen, { applicationLogger.logThrowable(it) })
    }
    private val urlRouter: InterceptingResponseHandler by lazy {
        // Given isInternalUrl as its predicate, so the decision for each request rests on the
        // rules in that method.
        InterceptingResponseHandler(webClient, applicationLogger, { url -> isInternalUrl(url) })
    }
    /**
     * Loading a page sets refreshEnabled to true, and finishing a page sets it back to false and
     * copies the page title. The scaffold shows its loading state between these two callbacks.
     */
    private val webViewClient: WebClient by lazy {
        WebClient.Builder()
            .setUrlLoadHandler(fileChooser)
            .setRequestInterceptorBlock(urlRouter)
            .setPageLoadingBlock { enableRefresh(true) }
            .setPageFinishedBlock { webView, url -> onPageLoaded(webView, url) }
            .build()
    }

    /**
     * Registered as a property initializer so registration happens before the activity starts,
     * which registerForActivityResult requires. Results arrive in onPaymentResult.
     */
    private val paymentLauncher =
        registerForActivityResult(TaskResultContracts.GetPaymentDataResult(), ::onPaymentResult)

    /**
     * Compose state read inside setThemedContent, so each change recomposes the screen with the
     * new title or loading flag.
     */
    private val pageTitle = mutableStateOf<String?>(null)
    private val refreshEnabled = mutableStateOf(true)
    /**
     * Seeded with the bottom bar state carried by routeKey when one exists, so the bar can
     * continue from the previous screen's state.
     */
    private val bottomAppBarViewModel: BottomAppBarViewModel by lazy {
        defaultBottomAppBarViewModelFactory.create(
            this,
            enableBackButton = true,
            previousBottomAppBarState = routeKey?.let { it.getBottomAppBarState() }
        ).value
    }

    override fun ScreenConfiguration.onConfigureScreen() {
        // The interceptor reads the view model's current state each time it runs, not a snapshot
        // taken here.
        installBottomAppBarStateInterceptor { bottomAppBarViewModel.stateFlow.value }

        // Walks back through the WebView's own history first, and closes the activity only when
        // the page has nothing to go back to.
        val goBackHandler: (GoBack) -> Unit = {
            if (webView.canGoBack()) {
                webView.goBack()
            } else {
                finish()
            }
        }
        // Replaces any GoBack handler already in the map for this screen.
        handlers[GoBack::class] = { action -> goBackHandler(action as GoBack) }
    }

    /**
     * Both branches run the same steps and differ only in the theme. The theme is set before
     * super.onCreate so it applies to the window and views created afterwards.
     */
    override fun onCreate(savedInstanceState: Bundle?) = when (webViewMode) {
        GoToWebView.Mode.DEFAULT -> {
            setTheme(R.style.SkzTheme_DayNight_Fade)
            super.onCreate(savedInstanceState)

            // The WebView must exist before setThemedContent, because the composable embeds the
            // FrameLayout that holds it.
            webView = WebView(this)
            val composeView = FrameLayout(this).apply {
                addView(
                    webView,
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                )
            }
            setThemedContent {
                WebViewScreen(
                    composeView = composeView,
                    title = pageTitle.value,
                    refreshEnabled = refreshEnabled.value
                )
            }
            // Runs after the content is set. Both event streams are collected only after the
            // WebView is configured, so their handlers can load URLs into it.
            initWebView()
            observePaymentEvents()
            observeLoadUrlEvents()
        }

        GoToWebView.Mode.MODAL -> {
            setTheme(R.style.SkzTheme_DayNight_Modal)
            super.onCreate(savedInstanceState)

            webView = WebView(this)
            val composeView = FrameLayout(this).apply {
                addView(
                    webView,
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                )
            }
            setThemedContent {
                WebViewScreen(
                    composeView = composeView,
                    title = pageTitle.value,
                    refreshEnabled = refreshEnabled.value
                )
            }
            initWebView()
            observePaymentEvents()
            observeLoadUrlEvents()
        }
    }

    private fun isInternalUrl(it: WebResourceRequest): Boolean {
        val url = it.url.toString()
        return (
            url.contains("/account/plus/subscribe") &&
                !session.hasAccessToken() ||
                !url.isValidVallarelDomain() ||
                url.contains("help.shop.example") ||
                url.contains("captcha") ||
                url.contains("api.shop.example") ||
                url.contains("api-exp.shop.example/") ||
                url.contains("10.0.2.2") ||
                url.contains("localhost")
            )
    }

    private fun goToLogin() {
        // Login is awaited in lifecycleScope, so the wait is cancelled if the activity is
        // destroyed first. Only a RESULT_OK outcome triggers the reload.
        lifecycleScope.launch {
            val result = LoginActivity.awaitLoginResult(this@WebViewActivity)
            if (result.resultCode == RESULT_OK) {
                // Reload the WebView to reflect the updated login state
                webView.reload()
            }
        }
    }

    /**
     * Checks run in this order and the first match wins. An intent matching several rules is
     * therefore only sent to custom tabs, and startActivity is used only when no rule matches.
     */
    private fun goToScreen(intent: Intent) {
        when {
            intent.isOtherCourierIntent() -> handleUrlIntent(intent)
            intent.shouldNavigateToPreviousScreen() -> finish()
            intent.shouldNavigateToHelpCenter() -> handleHelpCenterIntent(intent)
            else -> startActivity(intent)
        }
    }

    private fun handleAction(action: Action) {
        // Campaign tracking starts before the login check, so a tracked route is recorded even
        // when the user is sent to login. The review editor route is not dispatched after login;
        // the page is only reloaded.
        if (action is RouteKey) {
            handleTracking(action)

            // Special case: GoToSkuReviewEditor requires login
            if (action is GoToSkuReviewEditor && !session.isLoggedIn()) {
                goToLogin()
                return
            }

            // Intents produced by dispatch go back through goToScreen, so they get the same
            // custom-tab, back and help-center handling as intents from the WebView.
            dispatch(
                parent = this,
                agent = agent,
                action = action
            ) { intent ->
                goToScreen(intent)
            }
        } else if (action is Command) {
            handleCommand(action)
        }
    }

    private fun observeLoadUrlEvents() {
        // Events that arrive while the activity is finishing are dropped, so nothing is loaded
        // into a WebView that is being torn down.
        viewModel.collectScreenStates(
            lifecycle,
        ) { event ->
            if (isFinishing) {
                return@collectScreenStates
            }
            when (event) {
                is LoadUrlEvent -> webView.loadUrl(event.url.value)
            }
        }
    }

    private fun handleTracking(routeKey: RouteKey) {
        // Only GoToSku routes with campaign tracking are reported, and all other route keys are
        // ignored here.
        if (routeKey is GoToSku && routeKey.campaignTracking != null) {
            handleTrackingAction(routeKey.campaignTracking!!)
        }
    }

    private fun handleTrackingAction(tracking: CampaignTracking) {
        // Runs in lifecycleScope, so a tracking call still pending when the activity is destroyed
        // is cancelled.
        lifecycleScope.launch {
            ticsStrategy.handleTrackingAction(tracking)
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun WebViewScreen(composeView: FrameLayout, title: String?, refreshEnabled: Boolean) {
        // The layout direction is needed to resolve start and end padding, which differ between
        // left-to-right and right-to-left layouts.
        val layoutDirection = LocalLayoutDirection.current
        val bottomState by bottomAppBarViewModel.stateFlow.collectAsState()
        // The scaffold shows its loading state while refreshEnabled is true. For example, "Cart |
        // Shop" is shown as "Cart " with its trailing space, and a null or blank title shows the
        // loading string.
        UiScaffold(
            state = if (refreshEnabled) ScaffoldContentState.Loading else ScaffoldContentState.Content,
            modifier = Modifier.imePadding(),
            topBar = {
                // The page title is shown up to its first "|" separator
                val displayedTitle = title?.substringBefore("|")?.takeUnless { it.isBlank() }
                    ?: stringResource(R.string.loading)
                UiTitleTopAppBar(
                    JustText(text = NonBlankString(displayedTitle)),
                    TopAppBarDefaults.pinnedScrollBehavior(),
                ) {
                    if (webViewMode == GoToWebView.Mode.MODAL) {
                        CloseAction()
                    }
                }
            },
            bottomBar = {
                if (webViewMode == GoToWebView.Mode.DEFAULT) {
                    // The cast throws a ClassCastException if the view model's state is not a
                    // DefaultBottomAppBarState. Modal screens never reach it because they show no
                    // bottom bar.
                    DefaultBottomAppBar(bottomState as DefaultBottomAppBarState)
                }
            },
            contentPadding = { paddingValues ->
                PaddingValues(
                    start = paddingValues.calculateStartPadding(layoutDirection),
                    top = paddingValues.calculateTopPadding(),
                    end = paddingValues.calculateEndPadding(layoutDirection),
                    bottom = if (webViewMode == GoToWebView.Mode.MODAL) ZERO_DP else HUNDRED_DP,
                )
            },
        ) {
            // The factory returns the same FrameLayout on every call, so the WebView and its
            // loaded page survive recomposition instead of being recreated.
            AndroidView(
                factory = { composeView },
                modifier = (
                    Modifier.fillMaxSize()
                        .background(AppTheme.colors.background.neutral.primary)
                ).navigationBarsPadding(),
            )
        }
    }

    private fun handleHelpCenterIntent(intent: Intent) {
        // Returns without opening anything when the intent carries no help center configuration.
        val config = IntentCompat.getParcelableExtra(
            intent,
            "navigate_to_helpcenter_config",
            GoToHelpCenter::class.java
        ) ?: return
        helpCenter.openArticle(
            this@WebViewActivity,
            HelpCenterRequest(config.type, config.ids),
        )
    }

    /**
     * Google Pay and passkey commands go to the view model with their success and cancel URLs.
     * Those URLs are what the view model later loads back into the page through the load-URL
     * events.
     */
    private fun handleCommand(command: Command) {
        when (command) {
            is GooglePayCommand -> {
                viewModel.handle(
                    GooglePayRequested(
                        command.payload,
                        command.successUrl
                    )
                )
            }

            is PassKeyRegistrationCommand -> {
                viewModel.handle(
                    PassKeyRegistrationRequested(
                        command.payload,
                        command.successUrl,
                        command.cancelUrl
                    )
                )
            }

            is PassKeySignInCommand -> {
                viewModel.handle(
                    PassKeySignInRequested(
                        command.payload,
                        command.successUrl,
                        command.cancelUrl
                    )
                )
            }

            is ShowBrireTor -> {
                BrireTorBottomSheet.show(command.commentable, supportFragmentManager)
            }

            else -> {
                // Other commands are returned to the calling activity
                Intent().apply {
                    putExtras(
                        bundleOf(
                            "key_command" to command,
                        ),
                    )
                }.also {
                    setResult(RESULT_OK, it)
                    finish()
                }
            }
        }
    }

    private fun handleUrlIntent(intent: Intent) {
        val url = intent.getStringExtra("url_to_load")
        // The helper is constructed before the arguments are read. If "url_to_load" is missing,
        // the return inside the argument list exits before launch is called, so nothing is opened.
        CustomTabsHelper(this).launch(
            fallbackIntent = intent,
            uri = url?.let { Uri.parse(it) } ?: return,
            mode = LaunchMode.Default()
        )
    }

    private fun onPaymentResult(result: ApiTaskResult<PaymentData>) {
        // Only SUCCESS is handled. Canceled or failed payments, and a success with a null result,
        // send nothing back to the view model.
        when (result.status.statusCode) {
            CommonStatusCodes.SUCCESS -> {
                result.result?.let {
                    viewModel.handle(
                        PaymentDataReceived(it.toJson())
                    )
                }
            }
        }
    }

    private fun observePaymentEvents() {
        // Each payment task is launched only once it completes, and paymentLauncher's result comes
        // back through onPaymentResult as PaymentDataReceived. Events arriving while finishing are
        // dropped.
        viewModel.collectSideEffects(
            lifecycle,
        ) { event ->
            if (isFinishing) {
                return@collectSideEffects
            }
            when (event) {
                is PaymentTaskEvent -> event.task.addOnCompleteListener(paymentLauncher::launch)
            }
        }
    }

    private fun enableRefresh(enable: Boolean) {
        refreshEnabled.storeRefreshEnabled(enable)
    }

    private fun MutableState<Boolean>.storeRefreshEnabled(enable: Boolean) {
        this.value = enable
    }

    private fun setPageTitle(title: String?) {
        pageTitle.value = title
    }

    private fun onPageLoaded(webView: WebView, url: String) {
        enableRefresh(false)
        setPageTitle(webView.title)
    }

    /**
     * Passing null to removeAllCookies skips the completion callback. flush then persists the
     * cleared store.
     */
    private fun clearCookies() {
        CookieManager.getInstance().apply {
            removeAllCookies(null)
            flush()
        }
    }

    /**
     * The WebClient is set before the first load so that load is routed through it. The chrome
     * client is attached right after the load call.
     */
    private fun WebView.bindWebViewCallbacks() {
        webViewClient = this@WebViewActivity.webViewClient
        loadUrl(initialUrl)
        webChromeClient = this@WebViewActivity.webChromeClient
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        // Cookies are cleared only in auth mode, but the cache, including disk files, is cleared
        // on every creation.
        if (openAuthWebView) clearCookies()
        webView.clearCache(true)
        webView.settings.javaScriptEnabled = true
        webView.settings.allowContentAccess = true
        webView.settings.allowFileAccess = true
        webView.settings.domStorageEnabled = true
        webView.settings.userAgentString = configuration.userAgentFull
        // Interface for messages sent by the page's scripts

        webView.addJavascriptInterface(NativeBridge(jsBridge, ::goToScreen), "Android")
        // Each download runs in lifecycleScope, so an unfinished one is cancelled when the
        // activity is destroyed.
        webView.setDownloadListener { url, userAgent, contentDisposition, mimeType, contentLength ->
            lifecycleScope.launch {
                downloadManager(
                    this@WebViewActivity,
                    url,
                    contentDisposition,
                    mimeType,
                    contentLength
                )
            }
        }
        // Must come last so the first page loads only after all settings, the JavaScript interface
        // and the download listener are in place.
        webView.bindWebViewCallbacks()
    }

    private companion object
}
