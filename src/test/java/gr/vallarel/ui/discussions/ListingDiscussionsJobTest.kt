/*
 * Robolectric tests open ListingDiscussionsActivity for category 10 through
 * ListingDiscussionsRouter, with ShopServerRule serving the data. The list is found anew on every
 * read through the first ListingDiscussionsFragment's view. That read gives null while the
 * fragment's view is gone, and the new RecyclerView once back navigation rebuilds it. The first
 * test leaves the list through a reply button and returns by popping the back stack. The second
 * signs in, opens an answer's thread in ListingDiscussionsDetailFragment, types a reply, upvotes
 * and publishes, checking the server's recorded calls. Both tear the activity down in a finally
 * block and drain the main looper.
 */
package gr.vallarel.ui.discussions

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.common.router.ListingDiscussionsRouter
import gr.vallarel.ui.settings.UserSettingsActivityTest
import gr.vallarel.ui.settings.idleUntil
import gr.vallarel.ui.settings.laidOut
import gr.vallarel.ui.settings.ShopServerRule
import gr.vallarel.ui.settings.signIn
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
import vallarel.sdk.router.GoToListingDiscussions

/**
 * A category's discussions (its router's screen, injected by the app's component) list the category's questions
 * from the shop's server stand-in, newest first, and list them again back from a question.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = UserSettingsActivityTest.ComponentApp::class)
class ListingDiscussionsJobTest {
    @get:Rule
    val shopServer = ShopServerRule()

    @Test
    fun aCategorysDiscussionsListItsQuestions() {
        // Category 10 is the one whose questions the server answers with the two texts below.
        val intent = ListingDiscussionsRouter(RuntimeEnvironment.getApplication()).buildIntent(GoToListingDiscussions(10))
        val controller = Robolectric.buildActivity(ListingDiscussionsActivity::class.java, intent).setup()
        try {
            // Re-resolved on every call, so after navigation it reflects whichever fragment view
            // currently exists.
            val list = {
                controller.get().supportFragmentManager.fragments.filterIsInstance<ListingDiscussionsFragment>()
                    .firstOrNull()?.view?.findViewById<RecyclerView>(android.R.id.list)
            }
            // Only TextView texts are kept, in the order the laid-out views come; a null list
            // gives an empty list.
            val texts = { list()?.let { laidOut(it) }.orEmpty().filterIsInstance<TextView>().map { it.text.toString() } }
            // Waiting for the second expected question means both rows have been bound.
            idleUntil { "Which sneakers for a half marathon?" in texts() }

            // Filtering down to the two known questions checks only their relative order, whatever
            // other texts the rows hold.
            val questions = texts().filter { it == "Do these sizes run small?" || it == "Which sneakers for a half marathon?" }
            assertTrue(texts().toString(), questions == listOf("Do these sizes run small?", "Which sneakers for a half marathon?"))

            // Back from a question, the list's new view loads the questions again.
            list()!!.findViewById<View>(R.id.reply_button)!!.performClick()
            // A null list shows that the list fragment's view was torn down, meaning the reply
            // button navigated away.
            idleUntil { list() == null }
            // Pops synchronously, so the list fragment starts creating its view again before the
            // next wait.
            controller.get().supportFragmentManager.popBackStackImmediate()
            idleUntil { "Which sneakers for a half marathon?" in texts() }
            assertTrue(texts().toString(), "Do these sizes run small?" in texts())
        } finally {
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun anAnswerIsRepliedToFromItsCardAndTheTypedReplyOutlastsAnUpvote() {
        // Signs in before the activity is built, so the screen starts with this user.
        signIn("maria@vallarel.test", "maria-pass")
        val intent = ListingDiscussionsRouter(RuntimeEnvironment.getApplication()).buildIntent(GoToListingDiscussions(10))
        val controller = Robolectric.buildActivity(ListingDiscussionsActivity::class.java, intent).setup()
        try {
            val fragments = { controller.get().supportFragmentManager.fragments }
            val list = { fragments().filterIsInstance<ListingDiscussionsFragment>().firstOrNull()?.view?.findViewById<RecyclerView>(android.R.id.list) }
            // The reply button whose tag is 1L belongs to one particular item, and the wait holds
            // until that row is laid out.
            idleUntil { list()?.let { laidOut(it) }.orEmpty().any { it.id == R.id.reply_button && it.tag == 1L } }
            laidOut(list()!!).first { it.id == R.id.reply_button && it.tag == 1L }.performClick()
            // the answer's card in the question's thread
            val thread = { fragments().filterIsInstance<ListingDiscussionsDetailFragment>().firstOrNull()?.view?.findViewById<RecyclerView>(android.R.id.list) }
            // Requiring the thread RecyclerView as the direct parent keeps only whole row views,
            // not views nested inside a row. The first row holding a reply input is taken as the
            // answer's card.
            val card = { thread()?.let { laidOut(it) }.orEmpty().firstOrNull { it.findViewById<View>(R.id.reply_input) != null && it.parent == thread() } }
            idleUntil { card() != null }
            // The result is discarded, so the calls read later start after the thread has loaded.
            shopServer.server.takeCalls()

            card()!!.findViewById<EditText>(R.id.reply_input)!!.setText("Yes, the Aero Runner did fine.")
            // Typed text makes the publish button visible on the card.
            assertEquals(View.VISIBLE, card()!!.findViewById<View>(R.id.question_publish_button)!!.visibility)
            // an upvote of the answer rebinds its card: the reply being typed stays
            card()!!.findViewById<View>(R.id.upvotes_button)!!.performClick()
            // Selected state marks that the upvote came back and the card was rebound.
            idleUntil { card()?.findViewById<View>(R.id.upvotes_button)?.isSelected == true }
            assertEquals("Yes, the Aero Runner did fine.", card()!!.findViewById<EditText>(R.id.reply_input)!!.text.toString())

            card()!!.findViewById<View>(R.id.question_publish_button)!!.performClick()
            // Calls are accumulated across polls, because the upvote's POST and the reply's POST
            // may come in separate batches. The wait ends at the first POST that is not an upvote.
            val calls = mutableListOf<String>()
            idleUntil { calls += shopServer.server.takeCalls(); calls.any { it.startsWith("POST ") && !it.contains("/upvote") } }
            // The reply goes to the category's comments endpoint and must have ended with status
            // 200.
            assertTrue(calls.toString(), calls.any { it.startsWith("POST /api/categories/10/comments") && it.endsWith(" 200") })
            // A successful publish clears the input, but only after the response arrives, hence
            // the wait.
            idleUntil { card()?.findViewById<EditText>(R.id.reply_input)?.text?.isEmpty() == true }
            assertEquals("", card()!!.findViewById<EditText>(R.id.reply_input)!!.text.toString())
        } finally {
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
