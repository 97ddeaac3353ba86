package gr.vallarel.ui.home

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.home.adapters.HomeAdapter
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.settings.ShopServerRule
import gr.vallarel.ui.settings.UserSettingsActivityTest
import gr.vallarel.ui.settings.composeTexts
import gr.vallarel.ui.settings.idleUntil
import gr.vallarel.ui.settings.signIn
import gr.vallarel.utils.VallarelPreferences
import gr.vallarel.utils.impressionsanalytics.interactionevents.InteractionEventsRepository
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import vallarel.sdk.domain.entities.impressions.AppLocation
import vallarel.sdk.domain.entities.impressions.InteractionTracking

/**
 * The home (its activity, injected by the app's component) shows the server stand-in's feed: the carousels with
 * their titles, no empty text over them, and, scrolled to its end, the next page once, each section once.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = UserSettingsActivityTest.ComponentApp::class)
class HomeJobTest {
    @get:Rule
    val shopServer = ShopServerRule()

    @Test
    fun theFeedShowsItsCarouselsTitledAndEachSectionOnceToItsLastPage() {
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        try {
            val view = controller.get().window.decorView
            val list = { view.findViewById<RecyclerView>(android.R.id.list)!! }
            idleUntil { (list().adapter?.itemCount ?: 0) > 0 }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            assertTrue(composeTexts(list()).toString(), "Sneakers" in composeTexts(list()))
            assertNotEquals(View.VISIBLE, view.findViewById<View>(R.id.empty_state_text)?.visibility)

            repeat(12) {
                list().scrollBy(0, 400)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            }
            val ids = (list().adapter as HomeAdapter).items.map { it.id }
            assertEquals(ids.toString(), ids.distinct(), ids)
            assertEquals("reels", ids.last())
            assertEquals(2, shopServer.server.takeCalls().count { it.startsWith("GET /api/home ") })
        } finally {
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** Once the feed shows, the home no longer reports loading to its activity (whose splash, where shown, then leaves). */
    @Test
    fun theShownFeedEndsTheHomesLoading() {
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        try {
            val list = { controller.get().window.decorView.findViewById<RecyclerView>(android.R.id.list)!! }
            idleUntil { (list().adapter?.itemCount ?: 0) > 0 }
            assertFalse(ViewModelProvider(controller.get())[HomeViewModel::class.java].getLoading().value)
        } finally {
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** A signed-in user's unfollow, once the login it opens comes back, unfollows that user (and follows no one). */
    @Test
    fun anUnfollowUnfollowsTheUser() {
        signIn("maria@vallarel.test", "maria-pass")
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val calls = mutableListOf<String>()
        try {
            val activity = controller.get()
            val list = { activity.window.decorView.findViewById<RecyclerView>(android.R.id.list)!! }
            idleUntil { (list().adapter?.itemCount ?: 0) > 0 }
            activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single().unfollowUser("user-503")
            shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
            idleUntil { calls += shopServer.server.takeCalls(); calls.any { "/user_profile/user-503/" in it } }
            assertEquals(listOf("DELETE /api/user_profile/user-503/unfollow 200"), calls.filter { "/user_profile/" in it })
        } finally {
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** Two batches of events handed on before the first one's upload runs are each uploaded, with their own events. */
    @Test
    fun twoBatchesHandedOnAtOnceAreEachUploaded() {
        val app = RuntimeEnvironment.getApplication()
        app.applicationInfo.processName = app.packageName // a device's default process (WorkManager runs work in it)
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        try {
            val repository = InteractionEventsRepository(WorkManager.getInstance(app), VallarelPreferences(app))
            ShadowLog.clear()
            repository.sendEvents(listOf(InteractionTracking(mutableMapOf("sku_id" to 101))), AppLocation.HOME)
            repository.sendEvents(listOf(InteractionTracking(mutableMapOf("sku_id" to 102))), AppLocation.HOME)
            val uploaded = { ShadowLog.getLogsForTag("OkHttp").map { it.msg }.filter { it.startsWith("{\"dispatched_at\"") } }
            idleUntil { uploaded().size >= 2 }
            Thread.sleep(500)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            assertEquals(uploaded().toString(), 2, uploaded().size)
            assertTrue(uploaded().toString(), uploaded().any { "\"sku_id\":101" in it } && uploaded().any { "\"sku_id\":102" in it })
        } finally {
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * Each time the home stops, the impressions of the products it showed are handed to InteractionEventsWorker,
     * which uploads them to the server stand-in; started again, the home collects them again for its next stop.
     */
    @Test
    fun theHomesImpressionsAreUploadedEachTimeItStops() {
        val app = RuntimeEnvironment.getApplication()
        app.applicationInfo.processName = app.packageName // a device's default process (WorkManager runs work in it)
        // a process makes its WorkManager once; the tests share one process: this test's component makes its own
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val calls = mutableListOf<String>()
        val uploads = { calls += shopServer.server.takeCalls(); calls.count { it.startsWith("POST /api/tracking/interactions 200") } }
        try {
            val list = { controller.get().window.decorView.findViewById<RecyclerView>(android.R.id.list)!! }
            idleUntil { (list().adapter?.itemCount ?: 0) > 0 }
            repeat(2) { stop ->
                if (stop > 0) controller.restart().resume()
                // the main thread turns as the impressions' checks read the views on screen
                repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(20) }
                controller.pause().stop()
                idleUntil { uploads() > stop }
                assertEquals(calls.toString(), stop + 1, uploads())
            }
        } finally {
            controller.destroy()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
