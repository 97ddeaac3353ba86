/*
 * Robolectric tests of the shop page. Each builds ShopRouter's intent for a shop id, starts
 * ShopActivity with it, and polls the main looper through idleUntil until the views of the page's
 * RecyclerView show an expected text, then asserts. Every test destroys its activities in a
 * finally block and idles 500 ms, so no frame or callback is left pending for the next test.
 * onShopPage gathers that open, wait and teardown sequence for the store checks, while the last
 * test drives ShopDetailsAdapter directly, without an activity.
 */
package gr.vallarel.ui.shop

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.AnalyticsLogger
import gr.vallarel.common.router.ShopRouter
import gr.vallarel.ui.settings.UserSettingsActivityTest
import gr.vallarel.ui.settings.idleUntil
import gr.vallarel.ui.settings.laidOut
import gr.vallarel.ui.settings.ShopServerRule
import java.lang.reflect.Proxy
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.niobiumlabs.android.apps.vallarel.R
import shop.details.ShopDetailsAdapter
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.shop.Shop
import vallarel.sdk.router.GoToShop

/**
 * A shop's route (a link to its page) opens the shop's page (ShopActivity, through the app's component), which shows
 * the shop and its reviews from the shop's server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = UserSettingsActivityTest.ComponentApp::class)
class ShopPageJobTest {
    @get:Rule
    val shopServer = ShopServerRule()

    @Test
    fun theShopsRouteShowsTheShopAndItsReviews() {
        val intent = ShopRouter(RuntimeEnvironment.getApplication()).buildIntent(GoToShop(1))
        val controller = Robolectric.buildActivity(ShopActivity::class.java, intent).setup()
        try {
            // A lambda rather than a value, so each call reads the list again and idleUntil sees
            // rows that arrive later; before the list is inflated, findViewById gives null and
            // orEmpty turns that into an empty list.
            val texts = {
                controller.get().findViewById<RecyclerView>(android.R.id.list)?.let { laidOut(it) }.orEmpty()
                    .filterIsInstance<TextView>().map { it.text.toString() }
            }
            // The second review's text marks the moment the reviews have loaded; the assertion's
            // message prints every text found, to show what was missing.
            idleUntil { "The parcel came three days late." in texts() }
            assertTrue(texts().toString(), texts().containsAll(listOf("Harbour Sports", "Fast delivery and well packed.")))
        } finally {
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }
    }

    @Test
    fun aRotatedShopPageStillOpensItsStores() {
        val intent = ShopRouter(RuntimeEnvironment.getApplication()).buildIntent(GoToShop(1))
        val controller = Robolectric.buildActivity(ShopActivity::class.java, intent).setup()
        try {
            val views = { controller.get().findViewById<RecyclerView>(android.R.id.list)?.let { laidOut(it) }.orEmpty() }
            idleUntil { views().any { it is TextView && it.text.toString() == "Show on map" } }
            // recreate destroys and rebuilds the activity as a rotation does, so the new list must
            // fill again before the click, or first would throw.
            controller.recreate()
            idleUntil { views().any { it is TextView && it.text.toString() == "Show on map" } }
            views().first { it is TextView && it.text.toString() == "Show on map" }.performClick()
            // peekNextStartedActivity leaves the started intent in place, so nextStartedActivity
            // below still returns it.
            idleUntil { shadowOf(controller.get()).peekNextStartedActivity() != null }
            assertEquals(ShopLocationsActivity::class.java.name,
                shadowOf(controller.get()).nextStartedActivity?.component?.className)
        } finally {
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }
    }

    /** The shop's page (shop [id]) until its details show; [check] runs on it, with its laid-out views. */
    private fun onShopPage(id: Long, check: (ShopActivity, List<View>) -> Unit) {
        val intent = ShopRouter(RuntimeEnvironment.getApplication()).buildIntent(GoToShop(id))
        val controller = Robolectric.buildActivity(ShopActivity::class.java, intent).setup()
        try {
            val views = { controller.get().findViewById<RecyclerView>(android.R.id.list)?.let { laidOut(it) }.orEmpty() }
            // The "Show on map" row is taken as the sign that the details have shown; check
            // receives the views as they are at that moment, not a live list.
            idleUntil { views().any { it is TextView && it.text.toString() == "Show on map" } }
            check(controller.get(), views())
        } finally {
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }
    }

    @Test
    fun aShopWithStoresOpensThemAndOneWithoutShowsNone() {
        onShopPage(1) { activity, views ->
            views.first { it is TextView && it.text.toString() == "Show on map" }.performClick()
            idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
            // The stores screen is built from the very intent that the click started, which takes
            // it off the started-activity queue.
            val stores = Robolectric.buildActivity(ShopLocationsActivity::class.java,
                shadowOf(activity).nextStartedActivity).setup()
            try {
                val list = stores.get().requireViewById<ListView>(R.id.shop_locations_list)
                idleUntil { list.adapter != null }
                assertEquals(listOf("Ermou 24, Athens", "Tsimiski 51, Thessaloniki"),
                    (0 until list.adapter.count).map { list.adapter.getItem(it).toString() })
            } finally {
                // The stores screen is destroyed here, before onShopPage's finally destroys the
                // shop page under it.
                stores.pause().stop().destroy()
            }
        }
        // Shop 2 still has a "Show on map" row but hides it; first finds the view whatever its
        // visibility, and the null check confirms nothing was started.
        onShopPage(2) { activity, views ->
            assertEquals(View.GONE, views.first { it is TextView && it.text.toString() == "Show on map" }.visibility)
            assertTrue(!activity.hasLocations)
            assertNull(shadowOf(activity).nextStartedActivity)
        }
    }

    @Test
    fun clearingTheShopRemovesItsRows() {
        val context = RuntimeEnvironment.getApplication()
        // A dynamic proxy implementing AnalyticsLogger whose every call returns null, so the
        // adapter can be built without the app's component.
        val logger = Proxy.newProxyInstance(AnalyticsLogger::class.java.classLoader, arrayOf(AnalyticsLogger::class.java)) { _, _, _ -> null } as AnalyticsLogger
        val adapter = ShopDetailsAdapter(context, LayoutInflater.from(context), {}, logger)
        val removed = mutableListOf<Int>()
        // Records the item count of each removal that the adapter reports.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { removed += itemCount }
        })
        adapter.setShop(Shop(1, NonBlankString("Harbour Sports")))
        adapter.setShop(null)
        // Setting the shop and then null must give exactly one removal notice, covering 2 rows.
        assertEquals(listOf(2), removed)
    }
}
