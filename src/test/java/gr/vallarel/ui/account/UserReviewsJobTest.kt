/*
 * Runs the user's reviews screen under Robolectric against ShopServerRule, signing in as maria
 * before each test. `onMyReviews` opens UserReviewsActivity from the router's intent, hands the
 * test the activity and a lookup of its list, and tears the activity down even if the test fails.
 * The tests wait with idleUntil and read rows through laidOut. Before an action, they discard the
 * server calls recorded so far, then filter the later calls by HTTP method and expect exactly one
 * of that kind.
 */
package gr.vallarel.ui.account

import android.content.DialogInterface
import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.common.router.UserReviewsRouter
import gr.vallarel.ui.settings.ShopServerRule
import gr.vallarel.ui.settings.UserSettingsActivityTest
import gr.vallarel.ui.settings.composeTexts
import gr.vallarel.ui.settings.idleUntil
import gr.vallarel.ui.settings.laidOut
import gr.vallarel.ui.settings.signIn
import gr.vallarel.ui.sku.review.AbstractSkuReviewEditorActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import vallarel.sdk.router.GoToUserReviews

/**
 * The signed-in user's reviews (their router's screen, injected by the app's component) list the products the
 * user reviewed; a delete, confirmed, removes the review on the server and the list loads again without it; an edit opens
 * the review editor on the review, which keeps the review's rating (so "Update" is enabled), and the list loads again
 * with the updated text.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = UserSettingsActivityTest.ComponentApp::class)
class UserReviewsJobTest {
    @get:Rule
    val shopServer = ShopServerRule()

    @Before
    fun signIn() = signIn("maria@vallarel.test", "maria-pass")

    @Test
    fun myReviewsListAndDeleteOne() {
        onMyReviews { _, list ->
            val titles = {
                list()?.let { laidOut(it) }.orEmpty().filter { it.id == R.id.review_cell_sku_title }
                    .map { (it as TextView).text.toString() }
            }
            // The server's data has three reviewed products; the wait ends once all three rows are
            // laid out.
            idleUntil { titles().size == 3 }
            assertEquals(listOf("Aero Runner sneakers", "Laptop Commuter backpack", "Studio Pro headphones"), titles())

            // Calls recorded up to here are taken and discarded, so the assertion below sees only
            // calls made after the delete.
            shopServer.server.takeCalls()
            // The first delete button belongs to the first row, "Aero Runner sneakers", whose
            // review the DELETE path names (SKU 101, review 10101).
            laidOut(list()!!).first { it.id == R.id.own_review_cell_delete }.performClick()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // After the delete is confirmed, the list loads again; the wait ends once two rows
            // remain.
            idleUntil { titles().size == 2 }
            assertEquals(listOf("Laptop Commuter backpack", "Studio Pro headphones"), titles())
            assertEquals(listOf("DELETE /api/skus/101/reviews/10101 200"),
                shopServer.server.takeCalls().filter { it.startsWith("DELETE") })
        }
    }

    @Test
    fun myReviewsEditOne() {
        onMyReviews { screen, list ->
            val texts = { list()?.let { laidOut(it); composeTexts(it) }.orEmpty() }
            idleUntil { "Light and comfortable for daily runs." in texts() }
            laidOut(list()!!).first { it.id == R.id.own_review_cell_edit }.performClick()
            // The edit opened the editor for a result; its intent is captured to build the editor
            // and later to deliver the result.
            val started = shadowOf(screen).nextStartedActivityForResult.intent

            ShadowChoreographer.setPaused(true) // frames come as the clock moves: the editor's spinner cannot hold an idle
            val editorController = Robolectric.buildActivity(AbstractSkuReviewEditorActivity::class.java, started).setup()
            val editor = editorController.get()
            try {
                // The review's text is filled in asynchronously, so the test waits until the body
                // is no longer empty.
                idleUntil { editor.findViewById<EditText>(R.id.review_body)?.text?.isNotEmpty() == true }
                assertEquals("Light and comfortable for daily runs.", editor.requireViewById<EditText>(R.id.review_body).text.toString())
                // Moving to the next step shows "Update", already enabled because the review's
                // rating was kept.
                editor.requireViewById<View>(R.id.next_action).performClick()
                assertTrue(editor.requireViewById<View>(R.id.publish_action).isEnabled)
                editor.requireViewById<RatingBar>(R.id.review_rating_bar).rating = 5f
                editor.requireViewById<EditText>(R.id.review_body).setText("Still light after a year of runs.")
                // Earlier calls are discarded, so only the publish's PUT is counted.
                shopServer.server.takeCalls()
                editor.requireViewById<View>(R.id.publish_action).performClick()
                // The editor finishes once the server has accepted the update.
                idleUntil { editor.isFinishing }
                assertEquals(Activity.RESULT_OK, shadowOf(editor).resultCode)
                assertEquals(listOf("PUT /api/skus/101/reviews/10101 200"),
                    shopServer.server.takeCalls().filter { it.startsWith("PUT") })
                // The editor's result is handed back to the reviews screen by hand, with the
                // original intent, code and data. The list then loads again with the new text,
                // which the wait below checks.
                shadowOf(screen).receiveResult(started, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)
            } finally {
                // Runs even if an assertion failed, so the editor is destroyed and frames run
                // normally again afterwards.
                editorController.pause().stop().destroy()
                ShadowChoreographer.setPaused(false)
            }
            idleUntil { "Still light after a year of runs." in texts() }
            // The updated text is shown and the old one is gone.
            assertEquals(listOf(true, false), listOf("Still light after a year of runs.", "Light and comfortable for daily runs.").map { it in texts() })
        }
    }

    /** Opens the user's reviews through their router, as the account hub does, and hands the screen and its list on. */
    private fun onMyReviews(body: (UserReviewsActivity, () -> RecyclerView?) -> Unit) {
        // The intent comes from the router for GoToUserReviews, as the account hub builds it.
        val intent = UserReviewsRouter(RuntimeEnvironment.getApplication()).buildIntent(GoToUserReviews)
        val controller = Robolectric.buildActivity(UserReviewsActivity::class.java, intent).setup()
        try {
            body(controller.get()) {
                // The fragment and its list are found on each call, so the lookup gives null until
                // they exist.
                controller.get().supportFragmentManager.fragments.filterIsInstance<UserReviewsFragment>()
                    .firstOrNull()?.view?.findViewById<RecyclerView>(android.R.id.list)
            }
        } finally {
            controller.pause().stop().destroy()
            // Lets work posted during the teardown run before the next test.
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
