/*
 * Opens another user's public profile from its router's intent, waits for the header that the
 * profile fragment inflates, and then checks the follow button's label, the stats list, one follow
 * and unfollow round trip against the server, and the intent that dispatching a second
 * GoToPublicProfile starts. The view lookups are lambdas, run again at each use, so they give null
 * until the fragment's header exists instead of holding a view taken too early. The server's log
 * is emptied just before the clicks, so the comparison sees only the two requests they send.
 */
package gr.vallarel.ui.userprofile

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.fragments.UserPublicProfileFragment
import app.navigation.dispatch
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.common.router.PublicProfileRouter
import gr.vallarel.ui.settings.ShopServerRule
import gr.vallarel.ui.settings.composeTexts
import gr.vallarel.ui.settings.UserSettingsActivityTest
import gr.vallarel.ui.settings.idleUntil
import gr.vallarel.ui.settings.laidOut
import gr.vallarel.ui.settings.signIn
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
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.router.GoToPublicProfile

/**
 * A user's public profile (PublicProfileRouter's screen, injected by the app's component) shows the
 * user's name and counts from the server, and its button follows and unfollows them; GoToPublicProfile, dispatched
 * through the app's own dispatcher, starts it for the key's user.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = UserSettingsActivityTest.ComponentApp::class)
class PublicProfileJobTest {
    @get:Rule
    val shopServer = ShopServerRule()

    @Test
    fun profileShowsTheUserAndFollowsThem() {
        signIn("maria@vallarel.test", "maria-pass")
        val intent = PublicProfileRouter(RuntimeEnvironment.getApplication())
            .buildIntent(GoToPublicProfile(NonBlankString("user-502")))
        val controller = Robolectric.buildActivity(UserPublicProfileActivity::class.java, intent).setup()
        try {
            val activity = controller.get()
            // Takes the first UserPublicProfileFragment and its header view; null while no such
            // fragment has a view yet.
            val header = {
                activity.supportFragmentManager.fragments.filterIsInstance<UserPublicProfileFragment>()
                    .firstOrNull()?.view?.findViewById<View>(R.id.header)
            }
            val follow = { header()?.findViewById<Button>(R.id.follow_user) }
            // Both conditions must hold, so the checks below run only after the button is shown
            // and the user's name has reached the screen.
            idleUntil { follow()?.isShown == true && "Nikos P." in composeTexts(activity.window.decorView) }
            assertEquals("Follow", follow()!!.text.toString())
            // laidOut gives the list's laid-out children; their TextView texts come in pairs of
            // count then label, so three stats make six strings.
            val stats = laidOut(header()!!.findViewById<RecyclerView>(R.id.statsList)!!).filterIsInstance<TextView>()
                .map { it.text.toString() }
            assertEquals(listOf("0", "Followers", "1", "Following", "2", "Videos"), stats)

            shopServer.server.takeCalls()
            follow()!!.performClick()
            // Waiting for the label to turn into "Unfollow" before the second click makes that
            // click send the unfollow and not a second follow.
            idleUntil { follow()!!.text.toString() == "Unfollow" }
            follow()!!.performClick()
            idleUntil { follow()!!.text.toString() == "Follow" }
            // Filtering on user_profile drops any other calls; the order shows the POST of the
            // first click came before the DELETE of the second.
            assertEquals(listOf("POST /api/user_profile/user-502/follow 200", "DELETE /api/user_profile/user-502/unfollow 200"),
                shopServer.server.takeCalls().filter { "user_profile" in it })

            // The app's dispatcher routes the key to this screen, with the user's id
            activity.dispatch(activity.agent, GoToPublicProfile(NonBlankString("user-501")))
            // The dispatch does not replace this screen; the started intent is read from the
            // activity's shadow.
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(UserPublicProfileActivity::class.java.name, started.component?.className)
            // The user id travels as the string extra "public.user.id".
            assertEquals("user-501", started.getStringExtra("public.user.id"))
        } finally {
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }
    }
}
