/*
 * Opens ListingActivity from the intent SectionsRouter builds for category 20's sections URL on
 * ShopServerRule's server. It finds the first RecyclerView that has items and checks for a section
 * title among its Compose texts. It then scrolls three times and asserts that the server saw
 * exactly one sections request.
 */
package gr.vallarel.ui.listing

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import gr.vallarel.common.router.SectionsRouter
import gr.vallarel.ui.settings.ShopServerRule
import gr.vallarel.ui.settings.UserSettingsActivityTest
import gr.vallarel.ui.settings.composeTexts
import gr.vallarel.ui.settings.idleUntil
import java.time.Duration
import org.junit.Assert.assertEquals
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
 * A category's page of sections (the home's category tile: ListingActivity, opened by the app's SectionsRouter,
 * injected by the app's component) shows the server stand-in's sections, and scrolled to its end asks for no page
 * after its last.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = UserSettingsActivityTest.ComponentApp::class)
class SectionPageJobTest {
    @get:Rule
    val shopServer = ShopServerRule()

    @Test
    fun aSectionPageAsksForItsOnePageOnce() {
        val url = WebUrl.parse(shopServer.server.baseUrl() + "/api/sections?category_id=20")!!
        val intent = SectionsRouter(RuntimeEnvironment.getApplication()).buildIntent(GoToSections(url, false, null, 20L))
        val controller = Robolectric.buildActivity(ListingActivity::class.java, intent).setup()
        try {
            // Walks the view tree depth first and collects every RecyclerView, with the view
            // itself first.
            fun lists(view: View): List<RecyclerView> = listOfNotNull(view as? RecyclerView) +
                ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { lists(group.getChildAt(it)) } } ?: emptyList())
            // Re-read on each call, so it picks up a list once its adapter gains items, and is
            // null before then.
            val list = { lists(controller.get().window.decorView).firstOrNull { (it.adapter?.itemCount ?: 0) > 0 } }
            idleUntil { list() != null }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            assertTrue(composeTexts(list()!!).toString(), "Best rated jackets" in composeTexts(list()!!))

            repeat(3) {
                // Each scroll moves four fifths of the list's height, for example 800 px for a
                // 1000 px list.
                list()!!.let { it.scrollBy(0, it.height * 4 / 5) }
                // Each step waits a full second of wall-clock time while idling, because a request
                // that never comes cannot be waited for as a condition.
                val answered = System.currentTimeMillis() + 1000 // the app's next call, if it makes one, reaches the shop
                idleUntil { System.currentTimeMillis() > answered }
            }
            // Only calls starting with GET /api/sections are kept, and the initial load must be
            // the only one.
            assertEquals(listOf("GET /api/sections 200"), shopServer.server.takeCalls().filter { it.startsWith("GET /api/sections") })
        } finally {
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
