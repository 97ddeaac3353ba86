/*
 * open builds a custom_favorite_list action for a list id, turns it into an intent through
 * routeSpec46, launches PublicListActivity and passes check the decor view and a lambda that reads
 * every text in the list. Id 900 is a list with two products, id 999 is answered with 404, and an
 * action with a blank name converts to null. Each run destroys the activity and idles the looper
 * in finally.
 */
package gr.vallarel.ui.publiclists.listing

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.common.router.RouteSource
import gr.vallarel.ui.settings.ShopServerRule
import gr.vallarel.ui.settings.UserSettingsActivityTest
import gr.vallarel.ui.settings.idleUntil
import gr.vallarel.ui.settings.laidOut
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
import vallarel.sdk.data.rest.model.RestRouteActionAttributes
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.router.RouteKey

/**
 * A user's public favourite list, opened by the server's action of its link (custom_favorite_list, through the
 * app's route mapper and PublicListRouter), shows the list's name, its count and its products from the shop's server
 * stand-in, with its share action; an unknown list ends its loading with no products.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = UserSettingsActivityTest.ComponentApp::class)
class PublicListJobTest {
    @get:Rule
    val shopServer = ShopServerRule()

    /**
     * The title carries the list's link; toAction returns null for a blank name, as the last test
     * shows.
     */
    private fun action(id: Long, name: String?) = RestAction(
        type = "custom_favorite_list",
        title = "https://www.shop.example/lists/$id",
        attributes = RestRouteActionAttributes(id = id, name = name),
    ).toAction()

    private fun open(id: Long, check: (View, () -> List<String>) -> Unit) {
        val app = RuntimeEnvironment.getApplication()
        // Every list is opened with the name "Rainy days"; the cast assumes toAction returned an
        // action.
        val intent = RouteSource.routeSpec46(app).buildIntent(action(id, "Rainy days") as RouteKey)
        val controller = Robolectric.buildActivity(PublicListActivity::class.java, intent).setup()
        try {
            val view = controller.get().window.decorView
            // Yields an empty list while the RecyclerView is missing, so polling before layout
            // does not throw.
            val texts = {
                view.findViewById<RecyclerView>(R.id.list)?.let { laidOut(it) }.orEmpty()
                    .filterIsInstance<TextView>().map { it.text.toString() }
            }
            // Ids the server does not know still open the screen; the check decides what to
            // expect.
            check(view, texts)
        } finally {
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun aPublicListShowsItsNameCountAndProducts() = open(900) { view, texts ->
        idleUntil { "Rain Poncho jacket" in texts() }
        // Product titles are told apart by their " jacket" ending; the order must match too.
        assertEquals(listOf("Storm Shell jacket", "Rain Poncho jacket"), texts().filter { it.endsWith(" jacket") })
        assertEquals("Rainy days", view.findViewById<TextView>(R.id.listing_name)!!.text.toString())
        // The count agrees with the two products found above.
        assertEquals("2 products", view.findViewById<TextView>(R.id.listing_items_count)!!.text.toString())
        // The share action shows for a loaded list.
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.action_share_container)!!.visibility)
    }

    @Test
    fun anUnknownListEndsItsLoadingWithNoProducts() = open(999) { view, texts ->
        idleUntil { shopServer.server.takeCalls().any { it.startsWith("GET /api/favorite_lists/999/skus 404") } }
        // the answer reaches the screen after the stand-in has recorded the call
        val loading = view.findViewById<View>(R.id.loading_progress_bar)!!
        // The wait is for the spinner to stop being visible, which marks the 404 having reached
        // the screen.
        idleUntil { loading.visibility != View.VISIBLE }
        assertTrue(loading.visibility != View.VISIBLE)
        // The texts are the failure message, so a failure shows what the list held.
        assertTrue(texts().toString(), texts().none { it.endsWith(" jacket") })
    }

    @Test
    fun aListActionWithoutANameOpensNothing() {
        // A blank-only name gives no action, so nothing can be routed.
        assertNull(action(900, " "))
    }
}
