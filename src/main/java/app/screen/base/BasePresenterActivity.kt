/*
 * Base activity for MVP screens that applies the app language to the base context, binds a shared
 * top bar and pads the content frame for system bars, cutouts and keyboard. Injected fields must
 * be set before onCreate, which builds the dispatcher, registers the result launcher and starts
 * watching connectivity. Each connectivity change is posted 200 ms later to show or hide an
 * offline banner over the content view. onResume hands the launcher to the navigation delegate and
 * recreates the activity if the app language differs from the one stored at attach time; onPause
 * detaches the delegate again.
 */
package app.screen.base

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.IntentCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import analytics.AnalyticsInitializer
import api.SearchApi
import api.UserStore
import app.android.extensions.registerContract
import app.api.AuthSession
import app.ui.AnalyticsLogger
import app.ui.ContractLauncher
import app.ui.EventLogger
import app.ui.RemoteConfig
import app.ui.SnackbarUtils
import applanguage.LanguageSettings
import badge.BadgeListener
import com.niobiumlabs.android.apps.vallarel.R
import features.FeatureFlags
import gr.vallarel.utils.PreferenceStore
import gr.vallarel.utils.Utils
import gr.vallarel.widgets.topbar.SearchQueryState
import gr.vallarel.widgets.topbar.TopBarComponent
import gr.vallarel.widgets.topbar.TopBarConfig
import interceptors.NetworkLiveData
import interceptors.NetworkState
import java.util.Locale
import sdk.router.ActionDispatcher
import sdk.router.ActionDispatcherFactory
import vallarel.sdk.router.RouteKey
import topbar.TopBarBinder
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

abstract class BasePresenterActivity<V : com.hannesdorfmann.mosby3.mvp.MvpView, P : com.hannesdorfmann.mosby3.mvp.MvpPresenter<V>> : com.hannesdorfmann.mosby3.mvp.MvpActivity<V, P>(),
    View.OnClickListener {

    /**
     * Every lateinit field here must be assigned before onCreate runs; onCreate reads
     * agentFactory, applicationLogger, remoteConfig and connectionLiveData, and back presses read
     * analyticsLogger.
     */
    lateinit var remoteConfig: RemoteConfig
    lateinit var connectionLiveData: NetworkLiveData
    lateinit var utils: Utils
    lateinit var applicationLogger: EventLogger
    lateinit var analyticsLogger: AnalyticsLogger
    lateinit var networkUtils: PreferenceStore
    lateinit var featureFlags: FeatureFlags
    lateinit var userSession: BadgeListener
    lateinit var agentFactory: ActionDispatcherFactory
    /**
     * Created in onCreate from agentFactory, so reading it before onCreate throws.
     */
    protected lateinit var agent: ActionDispatcher
    lateinit var authSession: AuthSession
    lateinit var searchApi: javax.inject.Provider<SearchApi>
    lateinit var preferences: UserStore
    lateinit var topBarHelper: SearchQueryState

    private lateinit var noNetworkLayout: LinearLayout
    /**
     * Registered in onCreate and passed to the navigation delegate on every onResume.
     */
    private lateinit var launcher: ContractLauncher<Intent, ActivityResult>

    private val navigator = BottomNavigationDelegate()
    private val topBarBinder = TopBarBinder()
    /**
     * Locale that attachBaseContext used; onResume compares its language with the current setting.
     */
    private var locale: Locale? = null
    /**
     * The no-argument Handler posts to the looper of the thread that built the activity.
     */
    private val handler = Handler()
    /**
     * The default delegate logs "back_click" and returns false, so the normal back handling still
     * runs.
     */
    private val defaultBackPressedDelegate = BackPressedDelegate(::handleBackClick)
    private var backPressedDelegate: BackPressedDelegate = defaultBackPressedDelegate
    /**
     * Default navigation action is a back press; bindTopBar keeps any backActionListener from a
     * config for later binds too.
     */
    private var navClickListener: View.OnClickListener = View.OnClickListener { view -> onNavClick(this, view) }

    /**
     * Read once on first access from the "current_action" extra; null when the intent lacks it.
     */
    val routeKey: RouteKey? by lazy { readRouteKey(this) }
    /**
     * Resolved on first access and cached; the not-null assertion throws if android.R.id.content
     * is not found.
     */
    private val contentFrame: FrameLayout by lazy { findContentFrame(this) }

    fun interface BackPressedDelegate {
        /**
         * Return true to consume the press and skip the framework's back handling.
         */
        fun handleBackPress(activity: BasePresenterActivity<*, *>): Boolean
    }

    companion object {
        private val TAG = BasePresenterActivity::class.java.simpleName

        private fun handleBackClick(activity: BasePresenterActivity<*, *>): Boolean {
            activity.analyticsLogger.logEvent("back_click")
            return false
        }

        private fun onNavClick(activity: BasePresenterActivity<*, *>, view: View) {
            activity.onBackPressed()
        }

        private fun applyNetworkStatus(activity: BasePresenterActivity<*, *>, status: NetworkState) {
            // The banner must exist before updateNetworkLayout touches the lateinit field.
            activity.ensureNoNetworkLayout()
            activity.updateNetworkLayout(status)
        }

        private fun onConnectionChanged(activity: BasePresenterActivity<*, *>, status: NetworkState) {
            activity.showNetworkStatusDelayed(status)
        }

        /**
         * Pads the view by the largest inset per side across the combined types, e.g. a 48 px
         * navigation bar with a 300 px open keyboard gives 300 px bottom padding. Returning
         * CONSUMED stops children from applying the same insets again.
         */
        private fun applyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            val systemInsets =
                insets.getInsets(WindowInsetsCompat.Type.systemBars() + WindowInsetsCompat.Type.displayCutout() + WindowInsetsCompat.Type.ime())
            view.setPadding(systemInsets.left, systemInsets.top, systemInsets.right, systemInsets.bottom)
            return WindowInsetsCompat.CONSUMED
        }

        private fun findContentFrame(activity: BasePresenterActivity<*, *>): FrameLayout {
            return activity.findViewById<FrameLayout>(android.R.id.content)!!
        }

        private fun readRouteKey(activity: BasePresenterActivity<*, *>): RouteKey? {
            return IntentCompat.getParcelableExtra(activity.intent, "current_action", RouteKey::class.java)
        }
    }

    /**
     * Replaces the delegate for all later back presses.
     */
    fun setBackPressedDelegate(onBackPressedDelegate: BackPressedDelegate) {
        backPressedDelegate = onBackPressedDelegate
    }

    open fun configureTopBar(
        activity: AppCompatActivity,
        topBarConfig: TopBarConfig,
        topBar: TopBarComponent?,
        navListener: View.OnClickListener
    ) {
        topBarBinder.bind(activity, topBarConfig, topBar, navListener)
    }

    fun showMessage(message: String?) {
        val view: View = findViewById<View>(android.R.id.content)!!
        // A null message is shown as an empty snackbar text.
        SnackbarUtils.showSnackbar(view, message.orEmpty())
    }

    /**
     * Runs on every onPause; undoes the attach done in bindLauncher during onResume.
     */
    open fun releaseResources() {
        navigator.detach()
    }

    override fun attachBaseContext(newBase: Context?) {
        // Wraps the base context in a configuration carrying the app locale, so resources resolve
        // in that language.
        val appLocale = LanguageSettings.obtain().dataSource
        val config = Configuration(newBase?.getResources()?.configuration)
        config.setLocale(appLocale.locale)
        locale = appLocale.locale

        val context = newBase?.createConfigurationContext(config)
        super.attachBaseContext(context)
    }

    // The offline banner is inflated on first use and added on top of the content view.
    private fun ensureNoNetworkLayout() {
        if (!::noNetworkLayout.isInitialized) {
            val parent: ViewGroup = findViewById<ViewGroup>(android.R.id.content)!!
            val noNetworkView = layoutInflater.inflate(R.layout.no_network_layout, parent, false)
            noNetworkLayout = noNetworkView as LinearLayout
            noNetworkLayout.layoutParams = noNetworkLayout.layoutParams
            noNetworkLayout.visibility = View.GONE
            parent.addView(noNetworkLayout)
        }
    }

    /**
     * Only languages are compared, so en-US against en-GB counts as unchanged, while en against el
     * counts as changed.
     */
    private fun isLocaleChanged(): Boolean {
        val language = LanguageSettings.obtain().dataSource.locale.language
        val base = locale?.language
        return !language.equals(base)
    }

    fun bindTopBar(topBar: TopBarComponent?, config: TopBarConfig) {
        // A null backActionListener keeps the listener already in place.
        navClickListener = config.backActionListener ?: navClickListener
        configureTopBar(this, config, topBar, navClickListener)
        contentFrame.setBackgroundColor(config.backgroundColor)
    }

    fun applyTopBarConfig(topBarConfig: TopBarConfig) {
        // The top bar may be absent from the layout; null is passed through to configureTopBar.
        val topBarComponent = findViewById<TopBarComponent>(R.id.topbar)
        bindTopBar(topBarComponent, topBarConfig)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The delegate decides first; the superclass pops or finishes only when the delegate
        // returns false.
        val handled = backPressedDelegate.handleBackPress(this)
        if (!handled) super.onBackPressed()

        // Runs whether or not the press was handled, and only when the intent sets
        // "fade_animation" to true.
        intent.extras?.let {
            if (it.getBoolean("fade_animation", false)) {
                AnalyticsInitializer.initialize(this)
            }
        }
    }

    /**
     * No-op; subclasses override it to handle clicks.
     */
    override fun onClick(view: View) = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is enabled before super.onCreate with a transparent navigation bar, leaving
        // inset handling to onPostCreate.
        enableEdgeToEdge(navigationBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT))
        // Forwards fragment attach events to subclasses.
        supportFragmentManager.registerFragmentLifecycleCallbacks(
            object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentPreAttached(fm: FragmentManager, f: Fragment, context: Context) {
                    super.onFragmentPreAttached(fm, f, context)
                    onFragmentAttached(f)
                }
            },
            false
        )
        super.onCreate(savedInstanceState)
        agent = agentFactory.createDispatcher()
        sj0.a_2.p(TAG).n("onCreate")
        // Registered during onCreate so the launcher is ready before onResume binds it.
        launcher = activityResultRegistry.registerContract(lifecycle, androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult())
        applicationLogger.logType(javaClass)
        remoteConfig.load()
        // Observation follows this activity's lifecycle; each emitted state schedules its own
        // delayed banner update.
        connectionLiveData.observe(this) { onConnectionChanged(this, it) }
    }

    override fun onPause() {
        super.onPause()
        sj0.a_2.p(TAG).n("onPause")
        releaseResources()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        sj0.a_2.p(TAG).n("onPostCreate")
        // Subclasses that return true from shouldHandleInsets apply insets themselves, and the
        // content frame then gets no padding.
        if (!shouldHandleInsets()) {
            ViewCompat.setOnApplyWindowInsetsListener(contentFrame) { view, insets -> applyWindowInsets(view, insets) }
        }
    }

    override fun onResume() {
        super.onResume()
        sj0.a_2.p(TAG).n("onResume")
        bindLauncher(this, launcher)
        // Catches a language change made while this activity was in the background.
        if (isLocaleChanged()) {
            recreate()
        }
    }

    override fun onStart() {
        super.onStart()
        sj0.a_2.p(TAG).n("onStart")
    }

    override fun onDestroy() {
        // Clears every pending banner update before the activity is torn down.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Hook called before each fragment is attached to this activity.
     */
    protected open fun onFragmentAttached(fragment: Fragment) {}

    open fun bindLauncher(
        activity: BasePresenterActivity<*, *>,
        launcher: ContractLauncher<Intent, ActivityResult>
    ) {
        navigator.attach(activity, launcher)
    }

    /**
     * Subclasses return true to take over window inset handling.
     */
    open fun shouldHandleInsets(): Boolean = false

    private fun showNetworkStatusDelayed(status: NetworkState) {
        // Pending callbacks are removed in onDestroy, so none runs after the activity is gone; the 200
        // ms delay lets the content view exist before the banner is added to it.
        handler.postDelayed({ applyNetworkStatus(this, status) }, 200L)
    }

    private fun updateNetworkLayout(status: NetworkState) {
        // Connected hides the banner; disconnected shows it, unless isShown already reports it
        // visible on screen.
        if (status.isConnected) {
            noNetworkLayout.visibility = View.GONE
            return
        }
        if (!noNetworkLayout.isShown) noNetworkLayout.visibility = View.VISIBLE
    }
}
