/*
 * Drives the profile edit screen against the shop server rule: after signing in it opens the
 * screen from its router's intent, waits for the loaded name, saves a blank name and then a real
 * one, and finally opens the public profile of the same user id. The text fields are searched for
 * in every attached fragment's view, since they are not in the activity's own layout. Before the
 * first save the calls of the loading are taken off the server's log, so the waits that follow
 * read only the saves' requests.
 */
package gr.vallarel.ui.userprofile

import android.app.Activity
import android.os.Looper
import android.widget.EditText
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.common.router.PublicProfileEditRouter
import gr.vallarel.common.router.PublicProfileRouter
import gr.vallarel.ui.settings.ShopServerRule
import gr.vallarel.ui.settings.UserSettingsActivityTest
import gr.vallarel.ui.settings.composeTexts
import gr.vallarel.ui.settings.idleUntil
import gr.vallarel.ui.settings.signIn
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import vallarel.sdk.router.GoToPublicProfileEdit

/**
 * The edit of one's public profile (PublicProfileEditRouter's screen, injected by the app's component) loads the
 * nickname, sends a changed one (PATCH user/public_profile) and closes with RESULT_OK; a nickname that the server
 * refuses keeps the screen open. One's own profile then shows the new nickname.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = UserSettingsActivityTest.ComponentApp::class)
class PublicProfileEditJobTest {
    /**
     * The rule supplies the server whose call log, read through takeCalls, is what the waits below
     * check.
     */
    @get:Rule
    val shopServer = ShopServerRule()

    @Test
    fun editSavesTheNicknameThatTheProfileShows() {
        signIn("maria@vallarel.test", "maria-pass")
        val context = RuntimeEnvironment.getApplication()
        val edit = Robolectric.buildActivity(UserEditProfileActivity::class.java,
            PublicProfileEditRouter(context).buildIntent(GoToPublicProfileEdit(NonBlankString("user-501")))).setup()
        val activity = edit.get()
        // Rebuilt on each call, this returns null until some fragment has inflated a view holding
        // the id, so the waits can poll it.
        val field = { id: Int ->
            activity.supportFragmentManager.fragments.firstNotNullOfOrNull { it.view?.findViewById<EditText>(id) }
        }
        // Waiting for the loaded text first means the later setText calls change a field that the
        // load has already filled.
        idleUntil { field(R.id.user_name)?.text?.toString() == "Maria K." }
        shopServer.server.takeCalls()

        // A single space is what the server answers with 422; the check after the wait shows that
        // the refusal leaves the activity running.
        field(R.id.user_name)!!.setText(" ")
        activity.findViewById<android.view.View>(R.id.button_save)!!.performClick()
        idleUntil { shopServer.server.takeCalls().contains("PATCH /api/user/public_profile 422") }
        assertFalse(activity.isFinishing)

        field(R.id.user_name)!!.setText("Maria Runs")
        field(R.id.user_bio)!!.setText("Trails on weekends")
        activity.findViewById<android.view.View>(R.id.button_save)!!.performClick()
        // Only the second save, with a real name and a bio, finishes the activity, and its result
        // code is read from the shadow once it does.
        idleUntil { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The edit screen is torn down before the profile opens, so the profile's name has to come
        // from the saved data.
        edit.pause().stop().destroy()

        val profile = Robolectric.buildActivity(UserPublicProfileActivity::class.java,
            PublicProfileRouter(context).buildIntent(GoToPublicProfile(NonBlankString("user-501")))).setup()
        try {
            // composeTexts reads the texts of the Compose tree under the decor view; the wait
            // holds until the new nickname appears among them.
            idleUntil { "Maria Runs" in composeTexts(profile.get().window.decorView) }
        } finally {
            profile.pause().stop().destroy()
            // Running the main looper on for half a second after destroy lets work posted during
            // teardown finish inside this test.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }
    }
}
