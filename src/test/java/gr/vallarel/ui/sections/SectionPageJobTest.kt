/*
 * Opens category 30's sections page signed in and finds a product's cell by its title: a
 * depth-first search finds the page's first RecyclerView, and the walk climbs from the title to
 * the view whose parent is a RecyclerView, whose texts are then read. The activity is paused and
 * stopped, two products are added through the page's own cart data source, and on restart both
 * cells must show the quantity 1.
 */
package gr.vallarel.ui.sections

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.request.AddToCartRequest
import gr.vallarel.common.router.SectionsRouter
import gr.vallarel.ui.listing.ListingActivity
import gr.vallarel.ui.settings.ShopServerRule
import gr.vallarel.ui.settings.UserSettingsActivityTest
import gr.vallarel.ui.settings.await
import gr.vallarel.ui.settings.composeTexts
import gr.vallarel.ui.settings.idleUntil
import gr.vallarel.ui.settings.laidOut
import gr.vallarel.ui.settings.signIn
import java.time.Duration
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.router.GoToSections

/**
 * A category's page of sections (the home's Backpacks tile: SectionsFragment in ListingActivity) takes the cart as
 * it comes back to the front: the products added meanwhile (on their product pages) show their cells' steppers with
 * the quantity, two of one shelf at once.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = UserSettingsActivityTest.ComponentApp::class)
class SectionPageJobTest {
    @get:Rule
    val shopServer = ShopServerRule()

    @Test
    fun productsAddedElsewhereShowTheirSteppersOnReturn() {
        signIn("maria@vallarel.test", "maria-pass")
        // The URL and the GoToSections call both carry category 30.
        val url = WebUrl.parse(shopServer.server.baseUrl() + "/api/sections?category_id=30")!!
        val intent = SectionsRouter(RuntimeEnvironment.getApplication()).buildIntent(GoToSections(url, false, null, 30))
        val controller = Robolectric.buildActivity(ListingActivity::class.java, intent).setup()
        try {
            val page = { controller.get().supportFragmentManager.fragments.filterIsInstance<SectionsFragment>().singleOrNull() }
            // the texts of the first cell that shows the product (the shelf's list holds the cells)
            fun cell(title: String): List<String>? {
                // Returns the first RecyclerView met depth-first, or null if the tree has none.
                fun list(view: View): RecyclerView? = view as? RecyclerView
                    ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { list(group.getChildAt(it)) } }
                val views = page()?.view?.let(::list)?.let { laidOut(it) }.orEmpty()
                // Null until a text with exactly this title is laid out, which is what the wait
                // below relies on.
                val shown = views.firstOrNull { it is TextView && it.text.toString() == title } ?: return null
                // The climb stops at the first ancestor sitting directly in a RecyclerView, the
                // shelf's cell, and its texts are read.
                return composeTexts(generateSequence(shown) { it.parent as? View }.first { it.parent is RecyclerView })
            }
            idleUntil { cell("Trek 45L backpack") != null }
            // Baseline: before adding, no text in the Daypack cell equals "1" (contains checks
            // whole elements, not substrings).
            assertFalse(cell("Daypack 20L backpack")!!.contains("1"))

            // Stopping first means the restart below is the page coming back to the front after
            // the cart changed.
            controller.pause().stop()
            val cart = page()!!.cartDataSource
            // Ids 301 and 303, one of each; await blocks until each add completes, before the
            // restart.
            listOf(301L, 303L).forEach { id ->
                await { cart.getCartItemsPage(AddToCartRequest.AddToCartRequestBuilder().entityId(id).withQuantity(1).build()) }
            }
            controller.start().resume()
            // A missing cell gives an empty list, so the check fails instead of throwing.
            val steppers = { listOf("Daypack 20L backpack", "Trek 45L backpack").map { cell(it).orEmpty() } }
            idleUntil { steppers().all { "1" in it } }
            // Repeats the condition as an assertion with the cell texts as its message.
            assertTrue(steppers().toString(), steppers().all { "1" in it })
        } finally {
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }
    }
}
