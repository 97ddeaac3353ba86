package gr.vallarel.ui.discussions

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.common.router.ListingDiscussionsRouter
import gr.vallarel.ui.settings.UserSettingsActivityTest
import gr.vallarel.ui.settings.idleUntil
import gr.vallarel.ui.settings.laidOut
import gr.vallarel.ui.settings.ShopServerRule
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import vallarel.sdk.router.GoToListingDiscussions

/**
 * C7: a category's discussions (its router's screen, injected by the app's component) list the category's questions
 * from the shop's server stand-in, newest first, and list them again back from a question.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = UserSettingsActivityTest.ComponentApp::class)
class ListingDiscussionsJobTest {
    @get:Rule
    val shopServer = ShopServerRule()

    @Test
    fun aCategorysDiscussionsListItsQuestions() {
        val intent = ListingDiscussionsRouter(RuntimeEnvironment.getApplication()).buildIntent(GoToListingDiscussions(10))
        val controller = Robolectric.buildActivity(ListingDiscussionsActivity::class.java, intent).setup()
        try {
            val list = {
                controller.get().supportFragmentManager.fragments.filterIsInstance<ListingDiscussionsFragment>()
                    .firstOrNull()?.view?.findViewById<RecyclerView>(android.R.id.list)
            }
            val texts = { list()?.let { laidOut(it) }.orEmpty().filterIsInstance<TextView>().map { it.text.toString() } }
            idleUntil { "Which sneakers for a half marathon?" in texts() }

            val questions = texts().filter { it == "Do these sizes run small?" || it == "Which sneakers for a half marathon?" }
            assertTrue(texts().toString(), questions == listOf("Do these sizes run small?", "Which sneakers for a half marathon?"))

            // Back from a question, the list's new view loads the questions again.
            list()!!.findViewById<View>(R.id.reply_button)!!.performClick()
            idleUntil { list() == null }
            controller.get().supportFragmentManager.popBackStackImmediate()
            idleUntil { "Which sneakers for a half marathon?" in texts() }
            assertTrue(texts().toString(), "Do these sizes run small?" in texts())
        } finally {
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
