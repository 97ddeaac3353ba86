/*
 * Connects an activity's bottom navigation bar to routing, badges and login. attach injects this
 * object's dependencies, creates the dispatcher and wires the bar to this listener. It then
 * applies any configured tab replacements, selects the tab matching the activity's route key,
 * refreshes the badges and registers two local broadcast receivers, which detach unregisters. A
 * tab tap is looked up in navigationItems and routed through dispatch with a fade transition, and
 * items flagged needsLogin go through routeToIfLoggedIn first. A replacement changes both an
 * item's route key and its menu icon and title, and the icon and title load asynchronously in the
 * activity's lifecycle scope.
 */
package app.screen.base

import android.app.ActivityOptions
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.StateListDrawable
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.api.AuthSession
import app.di2.injectorOf
import navigation.dispatch
import app.ui.ContractLauncher
import app.ui.EventLogger
import app.ui.RemoteConfig
import app.view.ktx.addTabOverlayView
import app.view.ktx.animateFallOut
import app.view.ktx.animateScaleIn
import app.view.ktx.removeBadge
import app.view.ktx.selectTab
import app.view.ktx.setBadgeCount
import app.view.ktx.setBadgeStyle
import app.view.ktx.setNotificationsBadgeCount
import app.view.ktx.setProfileTab
import api.ConfigApi
import api.ConfigurationStore
import api.UserStore
import badge.BadgeListener
import androidx.localbroadcastmanager.content.LocalBroadcastManager as BroadcastManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import com.niobiumlabs.android.apps.vallarel.R
import app.nav.BottomTabReplacement
import gr.vallarel.utils.AccountBadgeUpdateCoordinator
import gr.vallarel.utils.LoginProvider
import gr.vallarel.utils.ViewAnimationSet
import gr.vallarel.utils.extractSvgListDrawable
import gr.vallarel.widgets.topbar.SearchQueryState
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch
import theme.AppThemeConfig as EncodingConfig
import mvp.ProfilePresenterBase
import sdk.router.ActionDispatcher
import sdk.router.ActionDispatcherFactory
import vallarel.sdk.domain.entities.user.User
import vallarel.sdk.router.GoToAccount
import vallarel.sdk.router.GoToCart
import vallarel.sdk.router.GoToHome
import vallarel.sdk.router.GoToOffers
import vallarel.sdk.router.GoToUserNotifications
import vallarel.sdk.router.RouteKey

class BottomNavigationDelegate :
    NavigationBarView.OnItemSelectedListener {

    companion object {
        /**
         * Marks the intent with a boolean "fade_animation" extra and starts it with a custom
         * fade-in/fade-out transition; routeTo passes it to dispatch as the launch callback.
         */
        private fun startWithFadeAnimation(
            activity: BasePresenterActivity<*, *>,
            intent: Intent
        ) {
            intent.putExtra("fade_animation", true)
            activity.startActivity(
                intent,
                ActivityOptions
                        .makeCustomAnimation(activity, R.anim.activity_fadein, R.anim.activity_fadeout)
                        .toBundle()
            )
        }
    }

    /**
     * These lateinit fields are filled by injectBottomNavigation in attach; reading any of them
     * before attach throws UninitializedPropertyAccessException.
     */
    lateinit var session: AuthSession

    lateinit var agentFactory: ActionDispatcherFactory
    /**
     * Created from agentFactory in attach, after injection, and used by every routeTo call.
     */
    private lateinit var agent: ActionDispatcher

    lateinit var applicationLogger: EventLogger
    lateinit var userStoreDataSource: UserStore
    lateinit var analyticsTracker: RemoteConfig
    lateinit var broadcastManager: BroadcastManager
    lateinit var badgeManager: BadgeListener

    lateinit var topBarState: SearchQueryState
    lateinit var accountBadgeUpdateCoordinator: AccountBadgeUpdateCoordinator
    lateinit var applicationConfigurationLocalDataSource: ConfigurationStore
    lateinit var applicationConfigurationRemoteDataSource: ConfigApi

    /**
     * Stays null when the activity layout has no bottom navigation view; every use goes through a
     * safe call or an early return, so the badge and tab updates then do nothing.
     */
    private var bottomNavigationView: BottomNavigationView? = null
    /**
     * Held weakly so this delegate does not keep the activity alive; routeTo and the overlay
     * lookup return quietly once it is collected.
     */
    private lateinit var activityRef: WeakReference<BasePresenterActivity<*, *>>
    private lateinit var activityLauncher: ContractLauncher<Intent, ActivityResult>

    /**
     * Overlay added over the cart tab on the first cart broadcast; detach sets it back to null, so
     * a later broadcast adds the overlay again.
     */
    private var navigationItemView: View? = null
    private var animIndicationView: ImageView? = null
    private var badgeView: ImageView? = null
    private var pendingReplacements: List<BottomTabReplacement>? = null

    /**
     * Returns false when no user is stored.
     */
    private fun isLoggedIn() = userStoreDataSource.user?.isStatsActive() ?: false

    /**
     * Does nothing when the bar is missing or the activity is gone, which leaves
     * navigationItemView null, so the next cart broadcast tries again.
     */
    private fun findNavigationItemViews(
        activityRef: WeakReference<BasePresenterActivity<*, *>>,
        itemId: Int
    ) {
        bottomNavigationView?.let { navMenu ->
            val activity = activityRef.get()
            activity?.let {
                navigationItemView = navMenu.addTabOverlayView(activity, itemId)
                animIndicationView = navigationItemView?.findViewById(R.id.anim_indication_view)
                badgeView = navigationItemView?.findViewById(R.id.badge_view)
            }
        }
    }

    /**
     * For each replacement the route key is swapped at once, while the icon and title are only
     * started here and change later when their coroutine finishes.
     */
    private fun applyReplacements(replacements: List<BottomTabReplacement>) {
        for (replacement in replacements) {
            replaceNavigationItem(replacement)
            loadMenuItemIcon(replacement)
        }
    }

    /**
     * Called from attach and again after login completes, so the second call picks up the
     * configuration fetched during login.
     */
    private fun applyInitialReplacements() {
        // Nothing to apply before the configuration source has been injected
        if (!::applicationConfigurationLocalDataSource.isInitialized) {
            return
        }
        // Example: with pendingReplacements null and a configuration listing tabs at index 1 and
        // 3, items 1 and 3 get new actions and icons; a missing configuration or an empty list
        // changes nothing.
        val replacements = pendingReplacements
            ?: applicationConfigurationLocalDataSource
                .applicationConfiguration
                ?.replacementBottomTabs
        if (replacements != null && replacements.isNotEmpty()) {
            applyReplacements(replacements)
        }
    }

    /**
     * Only has an effect when the bar's context is an AppCompatActivity. The normal and active
     * images are picked for the current dark or light theme, and the coroutine runs in that
     * activity's lifecycle scope.
     */
    private fun loadMenuItemIcon(replacement: BottomTabReplacement) {
        val bnv = bottomNavigationView ?: return
        val context: Context = bnv.context ?: return
        @Suppress("MagicNumber")
        (bottomNavigationView?.context as? AppCompatActivity)?.lifecycleScope?.let { lifeCycleScope ->
            bottomNavigationView?.menu?.getItem(replacement.index)?.let { menuItem ->
                val icon =
                    replacement.tab.icon.normal.getImage(EncodingConfig.isDarkTheme(context))
                val iconPressed =
                    replacement.tab.icon.active.getImage(EncodingConfig.isDarkTheme(context))
                // One pixel size from the dimension resource is used for both icon states.
                val size = context.resources.getDimensionPixelSize(R.dimen.bottom_bar_item_icon_size)
                lifeCycleScope.launch {
                    val drawable: StateListDrawable = extractSvgListDrawable(
                        icon.url,
                        iconPressed.url,
                        context,
                        size
                    )
                    // The title is set together with the icon after the drawable is built, so if
                    // extractSvgListDrawable throws, both keep their previous values.
                    menuItem.title = replacement.tab.text
                    menuItem.icon = drawable
                }
            }
        }
    }

    /**
     * Removing and re-inserting at the same index keeps the list's order and size, and only the
     * action changes while id and needsLogin are kept. The index must lie within the list, or
     * removeAt throws, and the tab action must be a RouteKey, or the cast throws
     * ClassCastException.
     */
    private fun replaceNavigationItem(replacement: BottomTabReplacement) {
        val key = replacement.index
        navigationItems.removeAt(key).also {
            navigationItems.add(
                key, it.copy(action = replacement.tab.action as RouteKey)
            )
        }
    }

    /**
     * Returns without routing once the activity has been collected.
     */
    private fun routeTo(routeKey: RouteKey) {
        val activity = activityRef.get() ?: return

        dispatch(activity, agent, routeKey) { intent ->
            startWithFadeAnimation(activity, intent)
        }
    }

    /**
     * When session.isExpired() returns true this routes at once. Otherwise it runs login in the
     * activity's scope, and after it finishes the callback reapplies replacements, requests an
     * account badge update and then routes.
     */
    private fun routeToIfLoggedIn(routeKey: RouteKey) {
        if (session.isExpired()) {
            this.routeTo(routeKey)
        } else {
            val activity = this.activityRef.get() ?: return
            activity.lifecycleScope.launch {
                val loginProvider = LoginProvider(
                    this@BottomNavigationDelegate.applicationConfigurationLocalDataSource,
                    this@BottomNavigationDelegate.applicationConfigurationRemoteDataSource
                )
                // routeKey was captured before login, so replacements applied in this callback
                // change later taps, not this navigation.
                loginProvider.loginAndFetchApplicationConfiguration(activity) {
                    this@BottomNavigationDelegate.applyInitialReplacements()
                    this@BottomNavigationDelegate.accountBadgeUpdateCoordinator.requestUpdate()
                    this@BottomNavigationDelegate.routeTo(routeKey)
                }
            }
        }
    }

    /**
     * topBarState.increment() runs on every cart update, even when the count is unchanged.
     */
    private fun updateCartBadge(newCountNumber: Int) {
        bottomNavigationView?.setBadgeCount(R.id.navigation_cart, newCountNumber)
        topBarState.increment()
    }

    /**
     * Shows 0 when no user is stored.
     */
    private fun updateUserBadge() {
        bottomNavigationView?.setNotificationsBadgeCount(
            userStoreDataSource.user?.getStatsCount() ?: 0
        )
    }

    /**
     * Falls back to User.EMPTY when no user is stored.
     */
    private fun updateProfileState() {
        val navMenu = bottomNavigationView ?: return
        val user = userStoreDataSource.user
        navMenu.setProfileTab(
            session.isExpired() && user != User.EMPTY,
            user ?: User.EMPTY
        )
    }

    private fun updateOffersBadge(hasUnreadPromos: Boolean) {
        if (hasUnreadPromos) {
            bottomNavigationView?.setBadgeStyle(R.id.navigation_offers) ?: return
        } else {
            bottomNavigationView?.removeBadge(R.id.navigation_offers) ?: return
        }
    }

    /**
     * Chains the indicator's fall-out animation, then the badge's scale-in, then the callback. If
     * either view is missing, the callback runs at once so the count still updates.
     */
    private fun animateBadgeThen(onAnimationCompleted: () -> Unit) {
        if (animIndicationView != null && badgeView != null) {
            animIndicationView?.animateFallOut(
                fallingTranslateY = 60f,
                fallingDuration = 800
            ) {
                animateBadgeSlideUp(onAnimationCompleted)
            }
        } else {
            onAnimationCompleted.invoke()
        }
    }

    /**
     * Only reached from animateBadgeThen after badgeView was found non-null; calling it anywhere
     * else while badgeView is null throws NullPointerException.
     */
    private fun animateBadgeSlideUp(onAnimationCompleted: () -> Unit) {
        badgeView!!.animateScaleIn(
            scaleDuration = 400,
            scaleType = ViewAnimationSet.ScaleType.UP,
            onCompletion = {
                onAnimationCompleted()
            }
        )
    }

    private val cartBadgeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if ("gr.vallarel.action.ECOMMERCE_BADGE_UPDATED_ACTIVITIES" == intent.action) {
                // The count defaults to 0 and the animation flag to false when the extras are
                // absent.
                val newCountNumber = intent.getIntExtra("badge_updated_e_commerce_value", 0)
                val showAnimation =
                    intent.getBooleanExtra("key_badge_ecommerce_updated_value_animation_flag", false)
                // Adds the cart tab overlay on demand, so the animation views exist before
                // animateBadgeThen checks them.
                if (navigationItemView == null) {
                    findNavigationItemViews(activityRef, R.id.navigation_cart)
                }
                if (showAnimation) {
                    // With the animation, the new count is shown only after both animations have
                    // ended.
                    animateBadgeThen {
                        with(ViewAnimationSet.Builder()) {
                            cancel()
                            updateCartBadge(newCountNumber)
                        }
                    }
                } else {
                    updateCartBadge(newCountNumber)
                }
            }
        }
    }

    /**
     * id is the menu item id matched in onNavigationItemSelected; needsLogin sends the tap through
     * routeToIfLoggedIn.
     */
    private data class NavigationItem(val id: Int, val action: RouteKey, val needsLogin: Boolean = false)

    /**
     * A replacement's index addresses both this list and the menu items, so entries follow the
     * menu's order. Only the notifications entry requires login.
     */
    private val navigationItems: MutableList<NavigationItem> = mutableListOf(
        NavigationItem(R.id.navigation_home, GoToHome()),
        NavigationItem(R.id.navigation_offers, GoToOffers),
        NavigationItem(R.id.navigation_cart, GoToCart()),
        NavigationItem(R.id.navigation_notifications, GoToUserNotifications, true),
        NavigationItem(R.id.navigation_profile, GoToAccount)
    )

    /**
     * Refreshes the notifications badge, the profile tab and the offers badge whenever a
     * profile-loaded broadcast arrives.
     */
    private val profileLoadedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if ("gr.vallarel.action.USER_PROFILE_LOADED" == intent.action) {
                updateUserBadge()
                updateProfileState()
                updateOffersBadge(isLoggedIn())
            }
        }
    }

    /**
     * Must run before any other method, and injection has to come first because agentFactory and
     * the other lateinit fields are read right after it.
     */
    fun attach(
        activity: BasePresenterActivity<*, *>,
        launcher: ContractLauncher<Intent, ActivityResult>
    ) {
        activity.injectorOf().injectBottomNavigation(this)

        this.agent = this.agentFactory.createDispatcher()

        activityRef = WeakReference(activity)
        activityLauncher = launcher

        bottomNavigationView = activity.findViewById(R.id.bottom_navigation_main)
        bottomNavigationView?.setOnItemSelectedListener(this)
        bottomNavigationView?.setItemIconTintList(null)

        // Runs before tab selection so the match against activity.routeKey sees any replaced route
        // keys.
        applyInitialReplacements()

        // When no item's action equals the activity's route key, itemId 0 is passed to selectTab.
        val matchingItemId = navigationItems
            .firstOrNull { it.action == activity.routeKey }?.id ?: 0
        bottomNavigationView?.selectTab(itemId = matchingItemId)

        updateUserBadge()
        updateProfileState()
        updateOffersBadge(isLoggedIn())

        broadcastManager.registerReceiver(
            cartBadgeReceiver,
            IntentFilter("gr.vallarel.action.ECOMMERCE_BADGE_UPDATED_ACTIVITIES")
        )
        broadcastManager.registerReceiver(
            profileLoadedReceiver,
            IntentFilter("gr.vallarel.action.USER_PROFILE_LOADED")
        )

        // Seeds the cart badge from badgeManager, since the receiver only reacts to later
        // broadcasts.
        bottomNavigationView?.setBadgeCount(
            R.id.navigation_cart,
            this.badgeManager.getBadge(1)
        )
    }

    /**
     * A failure to unregister the cart receiver is logged and does not stop the rest of detach.
     */
    fun detach() {
        try {
            broadcastManager.unregisterReceiver(cartBadgeReceiver)
        } catch (e: Exception) {
            with(applicationLogger) {
                logThrowable(e)
            }
        }
        navigationItemView = null

        broadcastManager.unregisterReceiver(profileLoadedReceiver)
    }

    /**
     * Returns false for ids not in navigationItems and true otherwise. Routing for login-guarded
     * items finishes later, after login.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val navigationItem: NavigationItem = navigationItems.firstOrNull { it.id == item.itemId } ?: return false

        if (navigationItem.needsLogin) {
            routeToIfLoggedIn(navigationItem.action)
        } else {
            routeTo(navigationItem.action)
        }

        return true
    }
}
