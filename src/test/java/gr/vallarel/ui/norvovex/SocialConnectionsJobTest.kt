/*
 * Drives the followers screen under Robolectric in two steps. countOpening launches a public
 * profile, waits for its stats list, taps the followers cell and returns the intent that tap
 * started. onConnections checks that intent's target, launches it and hands the test lambdas that
 * look up the rows and the empty state afresh on each call. Both helpers destroy their activity
 * and idle the main looper in finally, so one screen is closed before the next opens. The paging
 * test skips screens and watches a bare adapter's insert notifications.
 */
package gr.vallarel.ui.norvovex

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.fragments.UserPublicProfileFragment
import app.profile.FollowAction
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.common.router.PublicProfileRouter
import gr.vallarel.ui.settings.ShopServerRule
import gr.vallarel.ui.settings.UserSettingsActivityTest
import gr.vallarel.ui.settings.idleUntil
import gr.vallarel.ui.settings.laidOut
import gr.vallarel.ui.settings.signIn
import gr.vallarel.ui.userprofile.UserPublicProfileActivity
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.user.SocialConnection
import vallarel.sdk.router.GoToPublicProfile
import vallarel.sdk.router.GoToSocialConnections

/**
 * A public profile's counts open the user's followers and following (the count's action, routed by the app's
 * dispatcher to SocialConnectionsRouter's screen, injected by the app's component); the list follows and unfollows
 * a user, and a profile without followers shows the empty state.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = UserSettingsActivityTest.ComponentApp::class)
class SocialConnectionsJobTest {
    /**
     * Each test talks to this rule's server, and its recorded calls are read back through
     * takeCalls.
     */
    @get:Rule
    val shopServer = ShopServerRule()

    @Test
    fun aProfilesFollowersCountOpensTheListWhichFollows() {
        // The follow and unfollow below go out under this signed-in user.
        signIn("maria@vallarel.test", "maria-pass")
        // user-502 is opened first and must settle on the empty text with no rows; rows are read
        // only after that text shows, so an empty key list means no followers were loaded.
        onConnections(countOpening("user-502")) { rows, empty ->
            idleUntil { empty()?.isShown == true }
            assertEquals("No followers yet", empty()!!.text.toString())
            assertEquals(emptyList<String>(), rows().keys.toList())
        }
        // user-501 has two followers; associate keeps laid-out order, so the list assertion checks
        // display order too.
        onConnections(countOpening("user-501")) { rows, _ ->
            idleUntil { rows().isNotEmpty() }
            assertEquals(listOf("Nikos P.", "Eleni D."), rows().keys.toList())
            // A lambda rather than a value, so every use finds the row's buttons again after a
            // rebind instead of keeping views that may have been replaced.
            val nikos = { rows().getValue("Nikos P.") }
            assertEquals(listOf(true, false), nikos().map { it.isShown }) // Follow offered, not Following
            // Drops the calls made while loading, so the final filtered list holds only what the
            // two clicks send.
            shopServer.server.takeCalls()
            // Index 0 is Follow; the wait below ends when Following (index 1) shows.
            nikos()[0].performClick()
            idleUntil { nikos()[1].isShown }
            assertEquals(listOf(false, true), nikos().map { it.isShown }) // Following offered: it unfollows
            nikos()[1].performClick()
            idleUntil { nikos()[0].isShown }
            // Only user_profile calls are kept, and they must come in this order, follow first,
            // each with status 200.
            assertEquals(listOf("POST /api/user_profile/user-502/follow 200", "DELETE /api/user_profile/user-502/unfollow 200"),
                shopServer.server.takeCalls().filter { "user_profile" in it })
        }
    }

    /** A further page of connections is inserted after the rows already shown. */
    @Test
    fun aFurtherPageIsInsertedAfterTheShownRows() {
        val context = RuntimeEnvironment.getApplication()
        // Each row has FOLLOW as its action and an id of "user-" plus its name.
        val row = { name: String -> SocialConnection(NonBlankString(name), null, NonBlankString("user-$name"), FollowAction.FOLLOW) }
        // The trailing lambda is left empty; this test only watches notifications.
        val adapter = SocialConnectionsAdapter(context, LayoutInflater.from(context)) {}
        // Two rows now sit at positions 0 and 1; the observer is registered afterwards, so it
        // records only what addSections reports.
        adapter.replaceSections(listOf(row("Nikos P."), row("Eleni D.")))
        val inserted = mutableListOf<Pair<Int, Int>>()
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            // Records each insert as a (start, count) pair.
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { inserted += positionStart to itemCount }
        })
        adapter.addSections(listOf(row("Giorgos T.")))
        // (2, 1): one new row inserted at position 2, after the two shown; a full refresh or an
        // insert at 0 would fail this.
        assertEquals(listOf(2 to 1), inserted)
    }

    /** The intent that the profile's "Followers" count starts, as a tap on it does. */
    private fun countOpening(userId: String): Intent {
        // Built by the app's own router, so the profile receives the extras a real navigation
        // would.
        val intent = PublicProfileRouter(RuntimeEnvironment.getApplication()).buildIntent(GoToPublicProfile(NonBlankString(userId)))
        val controller = Robolectric.buildActivity(UserPublicProfileActivity::class.java, intent).setup()
        try {
            val stats = {
                controller.get().supportFragmentManager.fragments.filterIsInstance<UserPublicProfileFragment>()
                    .firstOrNull()?.view?.findViewById<RecyclerView>(R.id.statsList)
            }
            // The profile's stats list has three cells once loaded; the followers cell is picked
            // by its GoToSocialConnections tag with mode FOLLOWERS, not by position.
            idleUntil { stats()?.adapter?.itemCount == 3 }
            laidOut(stats()!!).first { (it.tag as? GoToSocialConnections)?.mode?.name == "FOLLOWERS" }.performClick()
            // The tap starts a new activity, so its intent is taken from the shadow's
            // started-activity queue for onConnections to relaunch.
            return shadowOf(controller.get()).nextStartedActivity
        } finally {
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** Runs [block] on the list screen that [intent] opens: its rows (name to Follow and Following buttons), its empty state. */
    private fun onConnections(intent: Intent, block: (rows: () -> Map<String, List<View>>, empty: () -> TextView?) -> Unit) {
        // Fails before launching if the followers count was routed to any other activity.
        assertEquals(SocialConnectionsActivity::class.java.name, intent.component?.className)
        val controller = Robolectric.buildActivity(SocialConnectionsActivity::class.java, intent).setup()
        try {
            val fragment = {
                controller.get().supportFragmentManager.fragments.filterIsInstance<SocialConnectionsFragment>().firstOrNull()
            }
            // The fragment and its view appear only after the looper runs; rows and the empty
            // state are looked up through that view.
            idleUntil { fragment()?.view != null }
            // Each name view's parent holds its row's buttons, so the map pairs each name with
            // Follow and Following in that order; two rows with the same name would collapse into
            // one key.
            val rows = {
                laidOut(fragment()!!.view!!.findViewById<RecyclerView>(android.R.id.list)!!).filter { it.id == R.id.social_connection_name }
                    .associate { name ->
                        (name as TextView).text.toString() to (name.parent as View).let {
                            listOf<View>(it.findViewById(R.id.social_connection_follow_button)!!,
                                it.findViewById(R.id.social_connection_following_button)!!)
                        }
                    }
            }
            // The empty-state lambda returns null until the view exists, which the caller's
            // isShown == true check tolerates.
            block(rows) { fragment()?.view?.findViewById(R.id.empty_state_text) }
        } finally {
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
