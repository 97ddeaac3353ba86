package gr.vallarel.ui.sku.review

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.settings.UserSettingsActivityTest
import gr.vallarel.ui.settings.idleUntil
import gr.vallarel.ui.settings.signIn
import gr.vallarel.ui.sku.vertical.ReviewsScreen
import gr.vallarel.ui.sku.vertical.SkuVerticalActivity
import gr.vallarel.ui.sku.vertical.SkuVerticalFragment
import gr.vallarel.ui.sku.vertical.SkuVerticalViewModel2
import org.junit.Assert.assertEquals
import org.junit.Before
import gr.vallarel.ui.settings.ShopServerRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/**
 * A signed-in user's "Write a review" on the product's reviews opens the review editor (its pages injected by the
 * app's component), which loads the form, and publishes the rating and text; a second review of the product is
 * refused and the editor keeps the draft.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = UserSettingsActivityTest.ComponentApp::class)
class ReviewEditorJobTest {
    @get:Rule
    val shopServer = ShopServerRule()
    private val server get() = shopServer.server

    @Before
    fun signIn() = signIn("maria@vallarel.test", "maria-pass")

    @Test
    fun writeAReviewPublishesTheRatingAndText() {
        val editorIntent = editorOfTheReviews(102L)
        assertEquals(Activity.RESULT_OK, publish(editorIntent, 4, "Warm and light."))
        server.takeCalls()
        assertEquals(null, publish(editorIntent, 5, "Once more."))
        assertEquals(listOf("POST /api/skus/102/reviews 422"), server.takeCalls().filter { it.startsWith("POST") })
    }

    /** The editor's intent, as the product page's reviews start it from their "Write a review". */
    private fun editorOfTheReviews(productId: Long): Intent {
        val intent = Intent(RuntimeEnvironment.getApplication(), SkuVerticalActivity::class.java)
            .putExtra("abstract_sku_id", productId)
        val controller = Robolectric.buildActivity(SkuVerticalActivity::class.java, intent).setup()
        try {
            val page = controller.get()
            val skuPage = { page.supportFragmentManager.fragments.filterIsInstance<SkuVerticalFragment>().single() }
            idleUntil { (skuPage().view?.findViewById<RecyclerView>(R.id.sku_section_list)?.adapter?.itemCount ?: 0) > 0 }
            ViewModelProvider(page)[SkuVerticalViewModel2::class.java].postScreen(ReviewsScreen)
            val write = {
                skuPage().childFragmentManager.fragments.filterIsInstance<SkuReviewsFragment>().firstOrNull()?.view?.let {
                    it.findViewById<View>(R.id.sku_review_create) ?: it.findViewById(R.id.empty_state_create_sku_review_action)
                }
            }
            idleUntil { write()?.isShown == true }
            write()!!.performClick()
            return shadowOf(page).nextStartedActivityForResult.intent
        } finally {
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        }
    }

    /** Rates, writes and publishes in the editor: the result it finishes with, null while it stays open. */
    private fun publish(intent: Intent, stars: Int, text: String): Int? {
        ShadowChoreographer.setPaused(true) // frames come as the clock moves: the editor's spinner cannot hold an idle
        val controller = Robolectric.buildActivity(AbstractSkuReviewEditorActivity::class.java, intent).setup()
        try {
            val editor = controller.get()
            idleUntil { editor.findViewById<RatingBar>(R.id.review_rating_bar) != null }
            editor.requireViewById<RatingBar>(R.id.review_rating_bar).rating = stars.toFloat()
            editor.requireViewById<EditText>(R.id.review_body).setText(text)
            editor.requireViewById<View>(R.id.next_action).performClick()
            editor.requireViewById<View>(R.id.publish_action).performClick()
            idleUntil { editor.isFinishing }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
            return if (editor.isFinishing) shadowOf(editor).resultCode else null
        } finally {
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
            ShadowChoreographer.setPaused(false)
        }
    }
}
