package gr.vallarel.ui.settings

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AutoCompleteTextView
import android.widget.EditText
import app.api.AuthSession
import app.di.RecentOrdersDependencies
import app.orders.NotLoggedIn
import dagger.hilt.EntryPoints
import result.Failure
import sdk.comparison.PreferenceUserStore
import vallarel.sdk.data.rest.model.User
import app.api.Base64Encoder
import app.api.Identifiable
import app.database2.NetworkModule
import app.di3.DeviceInfoModule
import app.di3.StagingServerModule
import com.niobiumlabs.android.apps.vallarel.R
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.CheckBoxPreference
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.robolectric.shadows.ShadowNetworkCapabilities
import gr.vallarel.common.router.AccountRouter
import gr.vallarel.ui.account.UserAccountActivity
import gr.vallarel.common.router.AddressEditorRouter
import gr.vallarel.common.router.UserCommunicationSettingsRouter
import gr.vallarel.ui.home.HomeActivity
import gr.vallarel.ui.notifications.NotificationsActivity
import gr.vallarel.ui.settings.presentation.SettingItem
import gr.vallarel.utils.VallarelPreferences
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StartApp
import vallarel.sdk.data.rest.model.UserAddress
import vallarel.sdk.router.GoToAccount
import vallarel.sdk.router.GoToAddressEditor
import vallarel.sdk.router.GoToUserCommunicationSettings
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import favorite.sku.state.AddTorraNo
import favorite.sku.state.RenderTorraNo
import favorite.sku.state.TorraNoScreenState
import favorite.sku.state.TorraNoToggle
import favorites.FavoriteListKind
import gr.vallarel.common.router.SkuRouter
import gr.vallarel.common.router.UserFavoritesRouter
import gr.vallarel.ui.favorites.FavoritesActivity
import gr.vallarel.ui.sku.vertical.SkuVerticalActivity
import gr.vallarel.ui.sku.vertical.SkuVerticalFragment
import torrano.ThemeMode
import torrano.TorraNoActionParams
import torrano.TorraNoProxy
import vallarel.sdk.router.GoToSku
import vallarel.sdk.router.GoToUserFavorites

/**
 * The account's jobs of a signed-in user, through the app's component against the shop's server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = UserSettingsActivityTest.ComponentApp::class)
class AccountJobsTest {
    @get:Rule
    val shopServer = ShopServerRule()
    private val server get() = shopServer.server

    @Before
    fun signIn() = signIn("maria@vallarel.test", "maria-pass")

    /** The session as the app stores it (a new reading of its storage each time). */
    private fun storedSession(): AuthSession {
        val context = RuntimeEnvironment.getApplication()
        val network = NetworkModule()
        val config = network.createSettings(context, DeviceInfoModule().provideStringTransformer(context),
            StagingServerModule().provideStagingServerStore(VallarelPreferences(context)))
        return network.createAuthManager(network.createSessionStore(context, config), network.createTokenStore(config, Base64Encoder()))
    }

    /**
     * The address editor that the settings' addresses open (AddressEditorRouter) gets its form from the server;
     * a required field left empty is refused on that field, and the filled-in form is saved and hands its result back.
     */
    @Test
    fun aNewAddressIsRefusedWithoutItsMobileAndSavedWithIt() {
        val context = RuntimeEnvironment.getApplication()
        val intent = AddressEditorRouter(context).buildIntent(GoToAddressEditor(UserAddress()))
        val controller = Robolectric.buildActivity(UserAddressEditorActivity::class.java, intent).setup()
        try {
            val activity = controller.get()
            // the server's form marks its required fields
            idleUntil { (activity.findViewById<EditText>(R.id.label_edit) as EditText?)?.hint?.endsWith("*") == true }
            val form = { id: Int -> activity.findViewById<EditText>(id)!! }

            form(R.id.label_edit).setText("Work")
            form(R.id.first_name_edit).setText("Maria")
            form(R.id.last_name_edit).setText("K.")
            form(R.id.street_name_edit).setText("Egnatia")
            form(R.id.street_number_edit).setText("5")
            form(R.id.city_edit).setText("Thessaloniki")
            form(R.id.post_code_edit).setText("54630")
            activity.findViewById<AutoCompleteTextView>(R.id.region_value)!!.run { setText("Central Macedonia"); performValidation() }
            val mobile = form(R.id.mobile_edit)
            mobile.onEditorAction(EditorInfo.IME_ACTION_DONE)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            assertNotNull(mobile.error) // a field that the form requires, left empty: nothing is sent
            assertFalse(activity.isFinishing)

            mobile.setText("6900000002")
            mobile.onEditorAction(EditorInfo.IME_ACTION_DONE)
            idleUntil { activity.isFinishing }

            assertTrue(activity.isFinishing)
            assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
            assertEquals(true, shadowOf(activity).resultIntent.getBooleanExtra("new_object_created", false))
        } finally {
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }
    }

    /** The settings' addresses list the user's saved addresses, and its empty state stays hidden beside them. */
    @Test
    fun theAddressesListShowsTheSavedAddressesWithoutTheEmptyState() {
        val context = RuntimeEnvironment.getApplication()
        val intent = Intent(context, UserSettingsActivity::class.java)
            .putExtra("user_settings_screen", "vallarel.tag.user.addresses.fragment")
        val controller = Robolectric.buildActivity(UserSettingsActivity::class.java, intent).setup()
        try {
            val screen = { controller.get().supportFragmentManager.fragments.filterIsInstance<UserAddressesFragment>().firstOrNull()?.view }
            idleUntil { (screen()?.findViewById<RecyclerView>(android.R.id.list)?.adapter?.itemCount ?: 0) > 0 }

            assertEquals(1, screen()!!.findViewById<RecyclerView>(android.R.id.list)!!.adapter!!.itemCount) // maria's "Home"
            assertEquals(View.GONE, screen()!!.findViewById<View>(R.id.empty_state_text)!!.visibility)
        } finally {
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }
    }

    /** The notifications inbox shows the server's groups (price drops, the user's reviews), each under its title. */
    @Test
    fun theInboxShowsTheNotificationGroups() {
        val controller = Robolectric.buildActivity(NotificationsActivity::class.java).setup()
        try {
            val list = { controller.get().findViewById<RecyclerView>(android.R.id.list) as RecyclerView? }
            idleUntil { (list()?.adapter?.itemCount ?: 0) > 0 }

            // 2 group titles, 12 price drops (products under their base price), 3 reviews that maria wrote
            assertEquals(17, list()!!.adapter!!.itemCount)
        } finally {
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }
    }

    /**
     * The communication settings (UserCommunicationSettingsRouter) list the server's options, channel by channel;
     * a tap turns one off, and the row shows what the server stored.
     */
    @Test
    fun aNotificationOptionIsTurnedOff() {
        val context = RuntimeEnvironment.getApplication()
        val intent = UserCommunicationSettingsRouter(context).buildIntent(GoToUserCommunicationSettings)
        val controller = Robolectric.buildActivity(UserSettingsActivity::class.java, intent).setup()
        try {
            val list = {
                controller.get().supportFragmentManager.fragments.filterIsInstance<UserNotificationsSettingsFragment>()
                    .firstOrNull()?.view?.findViewById<RecyclerView>(android.R.id.list)
            }
            idleUntil { (list()?.adapter?.itemCount ?: 0) > 0 }
            val options = { laidOut(list()!!).filter { it.id == R.id.user_email_notification_cell_container } }
            assertEquals(6, options().size) // 3 categories by e-mail and by push

            options().first().performClick()
            idleUntil { options().first().let { (it.tag as SettingItem).selected.not() } }

            val off = options().map { it.tag as SettingItem }.filterNot { it.selected }.map { "${it.channel}/${it.category}" }
            assertEquals(setOf("email/orders"), off.toSet())
        } finally {
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }
    }

    /**
     * The communication settings, whose first load failed (the device without a network), load when the list is
     * pulled to refresh once the network is back.
     */
    @Test
    fun theNotificationOptionsLoadOnARefreshAfterAFailedLoad() {
        val context = RuntimeEnvironment.getApplication()
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        val network = { internet: Boolean -> shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { if (internet) shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }) }
        network(false)
        val intent = UserCommunicationSettingsRouter(context).buildIntent(GoToUserCommunicationSettings)
        val controller = Robolectric.buildActivity(UserSettingsActivity::class.java, intent).setup()
        try {
            val screen = { controller.get().supportFragmentManager.fragments.filterIsInstance<UserNotificationsSettingsFragment>().firstOrNull()?.view }
            val rows = { screen()?.findViewById<RecyclerView>(android.R.id.list)?.adapter?.itemCount ?: 0 }
            idleUntil { screen() != null }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000)) // the load fails
            assertEquals(0, rows())

            network(true)
            val refresh = screen()!!.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)!!
            refresh.isRefreshing = true // the list pulled down, as its gesture does
            (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
            idleUntil { rows() > 0 }

            assertTrue(rows() > 0)
        } finally {
            network(true)
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }
    }

    /**
     * The account hub (AccountRouter, the home screen's account button) shows the signed-in user's overview from
     * the server: her name and e-mail in the header, and the account's entries.
     */
    @Test
    fun theAccountHubShowsTheSignedInUsersOverview() {
        val context = RuntimeEnvironment.getApplication()
        // shown but not resumed: onResume refreshes the recent-orders widget through WorkManager, whose work would
        // outlive the test
        val controller = Robolectric.buildActivity(UserAccountActivity::class.java,
            AccountRouter(context).buildIntent(GoToAccount)).create().start().visible()
        try {
            val texts = { composeTexts(controller.get().window.decorView) }
            idleUntil { "Maria K." in texts() }

            assertTrue(texts().containsAll(listOf("Maria K.", "maria@vallarel.test", "Account settings", "Notifications")))
        } finally {
            controller.stop().destroy()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }
    }

    /**
     * The hub's "Orders" entry opens the orders (OrdersRouter: GoToOrders with the server's tabs), whose first tab
     * lists the user's two orders from the server, each with its courier tracking.
     */
    @Test
    fun theOrdersEntryListsTheUsersOrders() {
        val context = RuntimeEnvironment.getApplication()
        val hub = Robolectric.buildActivity(UserAccountActivity::class.java,
            AccountRouter(context).buildIntent(GoToAccount)).create().start().visible()
        val intent = try {
            val root = hub.get().window.decorView
            idleUntil { "Orders" in composeTexts(root) }
            val entry = composeNodes(root).first { "Orders" in it.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } }
            generateSequence(entry) { it.parent }.firstNotNullOf { it.config.getOrNull(SemanticsActions.OnClick) }.action!!.invoke()
            shadowOf(context).nextStartedActivity
        } finally {
            hub.stop().destroy()
        }
        assertEquals(gr.vallarel.ui.account.OrdersActivity::class.java.name, intent.component!!.className)
        val controller = Robolectric.buildActivity(gr.vallarel.ui.account.OrdersActivity::class.java, intent).setup()
        try {
            val texts = { composeTexts(controller.get().window.decorView) }
            idleUntil { "Order VL-0901" in texts() }
            assertTrue(texts().toString(), texts().containsAll(listOf("All orders", "Open", "Order VL-0902", "Order VL-0901", "Track order")))
        } finally {
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }
    }

    /**
     * The hub's "Log out" ends the session at the server and on the device (Android's credential manager, a
     * sign-in service, is cleared too, and the stored user), and the app goes home.
     */
    @Test
    @Config(shadows = [StartApp.HoldsNoCredentials::class], qualifiers = "h1600dp") // a tall screen: the list shows its last row
    fun logOutEndsTheSessionAndGoesHome() {
        val context = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildActivity(UserAccountActivity::class.java,
            AccountRouter(context).buildIntent(GoToAccount)).create().start().visible()
        try {
            val root = controller.get().window.decorView
            idleUntil { "Log out" in composeTexts(root) }
            server.takeCalls()
            val users = PreferenceUserStore(VallarelPreferences(context)).apply { setUser(User()) } // as the account refresh keeps it

            val logOut = composeNodes(root).first { "Log out" in it.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } }
            generateSequence(logOut) { it.parent }.firstNotNullOf { it.config.getOrNull(SemanticsActions.OnClick) }.action!!.invoke()
            idleUntil { controller.get().isFinishing }

            assertTrue(server.takeCalls().any { it.startsWith("DELETE /api/user/logout") })
            assertFalse(storedSession().isLoggedIn())
            assertEquals(HomeActivity::class.java.name, shadowOf(context).nextStartedActivity.component!!.className)
            // the user is no longer kept: the recent-orders widget's use case asks nothing and reports no user
            assertFalse(users.hasUser())
            val orders = await { EntryPoints.get(context, RecentOrdersDependencies::class.java).recentOrdersRepository.fetchRecentOrders() }
            assertTrue((orders as Failure).error is NotLoggedIn)
            assertTrue(server.takeCalls().none { "recent_orders" in it })
        } finally {
            controller.stop().destroy()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }
    }

    /**
     * The product page's heart (its TorraNo handler, on the page's injected user data source and session) makes
     * the product a favourite, and the favourites (UserFavoritesRouter) list it under their Favourites tab.
     */
    @Test
    fun aHeartedProductIsListedInTheFavourites() {
        val context = RuntimeEnvironment.getApplication()
        val page = Robolectric.buildActivity(SkuVerticalActivity::class.java, SkuRouter(context).buildIntent(GoToSku(101L))).setup()
        try {
            val fragment = page.get().supportFragmentManager.fragments.filterIsInstance<SkuVerticalFragment>().single()
            val heart = TorraNoProxy(fragment.lifecycleScope, fragment.userDataSource, fragment.session)
            var state: TorraNoScreenState? = null
            heart.getOrCreateHandler(101L)
            heart.collectStates(101L) { state = it }
            heart.handleAction(101L, RenderTorraNo(false, ThemeMode.Light)) // the page shows an empty heart
            idleUntil { state != null }
            heart.handleAction(101L, TorraNoToggle(TorraNoActionParams(101L, name = "Aero Runner sneakers")))
            idleUntil { state?.isFavorite == true }
            assertTrue(state!!.isFavorite)
        } finally {
            page.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }
        val controller = Robolectric.buildActivity(FavoritesActivity::class.java,
            UserFavoritesRouter(context).buildIntent(GoToUserFavorites(FavoriteListKind.ECOMMERCE to -1L))).setup()
        try {
            val titles = {
                composeTexts(controller.get().window.decorView)
                fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { group ->
                    (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())
                views(controller.get().window.decorView).filter { it.id == R.id.listing_cell_title }.map { (it as TextView).text.toString() }
            }
            idleUntil { titles().isNotEmpty() }

            assertEquals(listOf("Aero Runner sneakers"), titles())
        } finally {
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }
    }

    /** The product page's add (as it sends after a sign-in) of a product not yet a favourite leaves a filled heart. */
    @Test
    fun anAddedProductKeepsAFilledHeart() {
        val context = RuntimeEnvironment.getApplication()
        val page = Robolectric.buildActivity(SkuVerticalActivity::class.java, SkuRouter(context).buildIntent(GoToSku(101L))).setup()
        try {
            val fragment = page.get().supportFragmentManager.fragments.filterIsInstance<SkuVerticalFragment>().single()
            val heart = TorraNoProxy(fragment.lifecycleScope, fragment.userDataSource, fragment.session)
            val states = mutableListOf<TorraNoScreenState>()
            heart.getOrCreateHandler(101L)
            heart.collectStates(101L) { states += it }
            heart.handleAction(101L, AddTorraNo(TorraNoActionParams(101L, name = "Aero Runner sneakers")))
            idleUntil { states.size == 2 } // the existence check's heart and the add's

            assertTrue(states.toString(), states.last().isFavorite)
        } finally {
            page.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }
    }

    /**
     * Dark, chosen on the settings' theme screen, is applied (AppCompat's night mode, and the activity starts again
     * in it, as its recreate does) and kept in the screen's own preferences, the only option checked.
     */
    @Test
    fun theChosenThemeIsAppliedAndKept() {
        val context = RuntimeEnvironment.getApplication()
        val intent = Intent(context, UserSettingsActivity::class.java)
            .putExtra("user_settings_screen", "vallarel.tag.user.preferences.theme.fragment")
        // AppCompat recreates every activity that it holds: none that other tests left open in this process
        (AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }.get(null) as MutableCollection<*>).clear()
        val controller = Robolectric.buildActivity(UserSettingsActivity::class.java, intent).setup()
        try {
            val screen = { controller.get().supportFragmentManager.fragments.filterIsInstance<ThemeSettingsFragment>().firstOrNull() }
            idleUntil { screen()?.view != null }
            screen()!!.findPreference<CheckBoxPreference>(context.getString(R.string.dark_theme_enabled_preference_key))!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()

            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
            assertTrue(controller.get().isFinishing)
            assertEquals(intent.component, shadowOf(controller.get()).nextStartedActivity.component)
            val kept = screen()!!.preferenceManager.sharedPreferences!!
            assertEquals(listOf("dark_theme_enabled"), kept.all.filterValues { it == true }.keys.toList())
            assertEquals(settings.NightMode.DARK, settings.AppPreferenceSettings(context).nightMode) // what the next start applies
        } finally {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }
    }
}
