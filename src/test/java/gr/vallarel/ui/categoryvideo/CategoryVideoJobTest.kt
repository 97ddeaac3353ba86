/*
 * Robolectric tests open CategoryVideoActivity with an intent that CategoryVideoRouter builds for
 * a category id, while ShopServerRule serves the data. Each test sets up the activity and waits on
 * the main looper with idleUntil until a condition holds. It then checks views or the server's
 * recorded calls. Every test ends in a finally block that pauses, stops and destroys the
 * controller and drains the looper, so work posted by one test cannot run in the next.
 */
package gr.vallarel.ui.categoryvideo

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.obvania.ObvaNiaFragment
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.common.router.CategoryVideoRouter
import gr.vallarel.ui.settings.ShopServerRule
import gr.vallarel.ui.settings.UserSettingsActivityTest
import gr.vallarel.ui.settings.idleUntil
import gr.vallarel.ui.settings.laidOut
import org.junit.Assert.assertEquals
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
import vallarel.sdk.router.GoToCategoryVideo

/**
 * A category's video guide (its router's screen, injected by the app's component) shows the video's title and the
 * products it features from the shop's server stand-in; a category without a video leaves the screen without products
 * and without its spinner.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = UserSettingsActivityTest.ComponentApp::class)
class CategoryVideoJobTest {
    @get:Rule
    val shopServer = ShopServerRule()

    /**
     * Shared runner for the simpler tests: it builds and sets up the activity, then hands the
     * check the activity and a texts function. It tears the activity down even when the check
     * throws.
     */
    private fun open(categoryId: Long, check: (CategoryVideoActivity, () -> List<String>) -> Unit) {
        val intent = CategoryVideoRouter(RuntimeEnvironment.getApplication()).buildIntent(GoToCategoryVideo(categoryId))
        val controller = Robolectric.buildActivity(CategoryVideoActivity::class.java, intent).setup()
        try {
            val activity = controller.get()
            // The list is a lambda, so each call looks the RecyclerView up again; it is null until
            // that view exists.
            val list = { activity.window.decorView.findViewById<RecyclerView>(R.id.category_video__products_in_video) }
            // Each call re-reads the list's laid-out views and keeps only TextView texts, so
            // polling sees new rows; a missing list gives an empty list through orEmpty.
            val texts = { list()?.let { laidOut(it) }.orEmpty().filterIsInstance<TextView>().map { it.text.toString() } }
            check(activity, texts)
        } finally {
            // Teardown follows the lifecycle order; the idle afterwards runs callbacks that
            // teardown posted.
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * Category 20 is expected to show three jackets, and the wait targets the last of them so that
     * all three are bound.
     */
    @Test
    fun aCategorysVideoShowsItsTitleAndProducts() = open(20) { activity, texts ->
        idleUntil { "Fleece Zip jacket" in texts() }
        // The " jacket" suffix keeps only product rows, so the title and count texts drop out and
        // the asserted order is the list's own.
        val names = texts().filter { it.endsWith(" jacket") }
        assertEquals(listOf("Storm Shell jacket", "Down Puffer jacket", "Fleece Zip jacket"), names)
        val view = activity.window.decorView
        assertEquals("Layering for rain and cold", view.findViewById<TextView>(R.id.category_video__title)!!.text.toString())
        assertEquals("3 products", view.findViewById<TextView>(R.id.category_video__number_of_products)!!.text.toString())
    }

    /** A featured product opens over the screen (its pause takes the video away) and back brings it again. */
    @Test
    fun backFromAFeaturedProductKeepsTheVideoScreen() {
        // Builds the controller directly instead of using open, because the test must pause and
        // resume it between checks.
        val intent = CategoryVideoRouter(RuntimeEnvironment.getApplication()).buildIntent(GoToCategoryVideo(20))
        val controller = Robolectric.buildActivity(CategoryVideoActivity::class.java, intent).setup()
        try {
            val activity = controller.get()
            // The check is meaningless until an ObvaNiaFragment is attached, so the test waits for
            // that first.
            idleUntil { activity.supportFragmentManager.fragments.any { it is ObvaNiaFragment } }
            controller.pause()
            shadowOf(Looper.getMainLooper()).idle()
            // A global layout arrives between pause and resume, and the test requires that it does
            // not finish the activity.
            activity.window.decorView.viewTreeObserver.dispatchOnGlobalLayout() // the window lays out again
            controller.resume()
            shadowOf(Looper.getMainLooper()).idle()
            assertFalse(activity.isFinishing)
        } finally {
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** Back from a featured product (its pause took the video away), the video shows again. */
    @Test
    fun backFromAFeaturedProductShowsTheVideoAgain() {
        val intent = CategoryVideoRouter(RuntimeEnvironment.getApplication()).buildIntent(GoToCategoryVideo(20))
        val controller = Robolectric.buildActivity(CategoryVideoActivity::class.java, intent).setup()
        try {
            // The lambda calls controller.get() each time, so the check after resume reads the
            // live fragment list.
            val shown = { controller.get().supportFragmentManager.fragments.any { it is ObvaNiaFragment } }
            idleUntil { shown() }
            controller.pause()
            shadowOf(Looper.getMainLooper()).idle()
            controller.resume()
            shadowOf(Looper.getMainLooper()).idle()
            // Passes whether the fragment survived the pause or was added again on resume.
            assertTrue(shown())
        } finally {
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * Category 30 is answered with a 404 for its video; recorded calls read as "METHOD path
     * status".
     */
    @Test
    fun aCategoryWithoutAVideoEndsItsLoadingWithNoProducts() = open(30) { activity, texts ->
        idleUntil { shopServer.server.takeCalls().any { it.startsWith("GET /api/categories/30/video 404") } }
        // The 404 is recorded before the screen reacts to it, so one more idle lets that reaction
        // run before the asserts.
        shadowOf(Looper.getMainLooper()).idle()
        val spinner = activity.window.decorView.findViewById<View>(R.id.loading_progress_bar)
        // Accepts either GONE or INVISIBLE.
        assertTrue(spinner!!.visibility != View.VISIBLE)
        // The texts are the failure message, so a failing run shows what the list held.
        assertTrue(texts().toString(), texts().none { it.endsWith(" backpack") })
    }
}
