package gr.vallarel.ui.fullscreenvideo

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import app.comments.model.BrireTorViewModel
import app.comments.model.CommentsLoaded
import app.comments.model.DraftReply
import app.comments.model.EmptyState
import app.comments.model.ShowReplies
import com.google.android.exoplayer2.ui.PlayerView
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.common.router.ShortVideoRouter
import gr.vallarel.ui.settings.ShopServerRule
import gr.vallarel.ui.settings.UserSettingsActivityTest
import gr.vallarel.ui.settings.composeTexts
import gr.vallarel.ui.settings.idleUntil
import gr.vallarel.ui.settings.laidOut
import gr.vallarel.ui.settings.signIn
import gr.vallarel.utils.VallarelPreferences
import l40.VellaNixAction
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
import sdk.comparison.PreferenceUserStore
import ui.briretor.BrireTorModalFragment
import vallarel.sdk.data.rest.model.User
import vallarel.sdk.router.GoToVideo
import vallarel.sdk.router.RouteSourceSingleVideo
import vellanix.VellaNixModalFragment
import vellanix.VellaNixStore

/**
 * A short video (its router's screen, injected by the app's component) shows the products it features under
 * it; signed in as its creator, its options offer it as one's own, with the id that the delete sends. Its comments
 * sheet shows a reply as it is posted, and knows the signed-in user once the account refresh has stored her.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = UserSettingsActivityTest.ComponentApp::class)
class ShortVideoJobsTest {
    @get:Rule
    val shopServer = ShopServerRule()

    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    /** Opens the Sneakers video (Maria's) signed in as Maria; with [stored], her user is in the store already. */
    private fun openVideo(stored: Boolean, check: (ShortVideoActivity) -> Unit) {
        signIn("maria@vallarel.test", "maria-pass")
        val app = RuntimeEnvironment.getApplication()
        if (stored) PreferenceUserStore(VallarelPreferences(app)).setUser(maria) // as the account refresh stores her
        val intent = ShortVideoRouter(app).buildIntent(GoToVideo(RouteSourceSingleVideo(10)))
        val controller = Robolectric.buildActivity(ShortVideoActivity::class.java, intent).setup()
        try {
            check(controller.get())
        } finally {
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private val maria = User().apply { uuid = "user-501" }

    @Test
    fun aVideoShowsItsProductsAndItsCreatorDeletesItFromItsOptions() = openVideo(stored = true) { activity ->
        val view = activity.window.decorView
        val products = { view.findViewById<RecyclerView>(R.id.video_sku_list)?.let { laidOut(it) }.orEmpty()
            .filterIsInstance<TextView>().map { it.text.toString() } }
        idleUntil { "Aero Runner sneakers" in products() }
        assertTrue(products().toString(), "Aero Runner sneakers" in products())

        view.findViewById<View>(R.id.video_options)!!.performClick()
        idleUntil { activity.supportFragmentManager.all().any { it is VellaNixModalFragment } }
        val options = activity.supportFragmentManager.all().filterIsInstance<VellaNixModalFragment>().single()
        assertTrue(options.requireArguments().getBoolean("is.own.video"))
        assertEquals("10", options.requireArguments().getString("video.id"))

        ViewModelProvider(activity)[VellaNixStore::class.java].handle(VellaNixAction.DeleteVideo("10"))
        val calls = mutableListOf<String>()
        idleUntil { calls += shopServer.server.takeCalls(); "DELETE /api/short_videos/10 200" in calls }
        assertTrue(calls.toString(), "DELETE /api/short_videos/10 200" in calls)
    }

    /** The screen's resume shows the video collapsed, and the video plays. */
    @Test
    fun aVideoPlaysWhenItsScreenShows() = openVideo(stored = true) { activity ->
        val player = { activity.window.decorView.findViewById<PlayerView>(R.id.player_view)?.player }
        idleUntil { player() != null }
        assertTrue(player()!!.playWhenReady)
    }

    /** The video's comments sheet, opened from its button, and its view model. */
    private fun comments(activity: ShortVideoActivity): Pair<BrireTorModalFragment, BrireTorViewModel> {
        idleUntil { activity.window.decorView.findViewById<View>(R.id.post_comments) != null }
        activity.window.decorView.findViewById<View>(R.id.post_comments)!!.performClick()
        idleUntil { activity.supportFragmentManager.all().any { it is BrireTorModalFragment } }
        val sheet = activity.supportFragmentManager.all().filterIsInstance<BrireTorModalFragment>().single()
        val model = ViewModelProvider(sheet)[BrireTorViewModel::class.java] // made by the sheet as it opened
        idleUntil { model.state.value is CommentsLoaded || model.state.value is EmptyState }
        return sheet to model
    }

    /** A reply shows under its comment as it is posted. */
    @Test
    fun aReplyShowsUnderItsComment() = openVideo(stored = true) { activity ->
        val (sheet, model) = comments(activity)
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        // the comments' bodies are HTML text views inside the sheet's Compose screen
        val texts = { composeTexts(sheet.requireView()) + views(sheet.requireView()).filterIsInstance<TextView>().map { it.text.toString() } }
        model.execute(DraftReply("Great picks for the rain", null))
        idleUntil { "Great picks for the rain" in texts() }
        assertTrue(texts().toString(), "Great picks for the rain" in texts())
        val comment = (model.state.value as CommentsLoaded).comments.single()
        model.execute(ShowReplies(comment))
        model.execute(DraftReply("Even in the snow", null))
        idleUntil { "Even in the snow" in texts() }
        assertTrue(texts().toString(), "Even in the snow" in texts())
    }

    /** Signed in from the sheet, it takes the user that the account refresh stores: her comment is her own. */
    @Test
    fun theSheetTakesTheUserThatTheAccountRefreshStores() = openVideo(stored = false) { activity ->
        val (_, model) = comments(activity)
        model.execute(DraftReply("Great picks for the rain", null))
        idleUntil { model.state.value is CommentsLoaded }
        assertFalse((model.state.value as CommentsLoaded).comments.single().isOwn)

        PreferenceUserStore(VallarelPreferences(activity)).setUser(maria)
        LocalBroadcastManager.getInstance(activity).sendBroadcast(Intent("gr.vallarel.action.USER_PROFILE_LOADED"))
        idleUntil { (model.state.value as? CommentsLoaded)?.comments?.singleOrNull()?.isOwn == true }
        assertTrue((model.state.value as CommentsLoaded).comments.single().isOwn)
    }
}
