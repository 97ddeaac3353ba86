package gr.vallarel.ui.sku.review

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import api.ReviewsResult
import api.SkuReviewApi
import app.adapter.ItemListAdapter
import app.content.ContentPayload
import app.request.BaseRequest
import app.sku.review.SkuReviewsPresenter
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.settings.UserSettingsActivityTest
import gr.vallarel.ui.settings.idleUntil
import gr.vallarel.ui.settings.laidOut
import gr.vallarel.ui.settings.signIn
import gr.vallarel.ui.sku.vertical.ReviewsScreen
import gr.vallarel.ui.sku.vertical.SkuVerticalActivity
import gr.vallarel.ui.sku.vertical.SkuVerticalFragment
import gr.vallarel.ui.sku.vertical.SkuVerticalViewModel2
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
import org.robolectric.shadows.ShadowDialog
import gr.vallarel.ui.settings.ShopServerRule
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import result.Success
import vallarel.sdk.domain.entities.paging.Pagination
import vallarel.sdk.domain.entities.review.UserReview
import vallarel.sdk.domain.entities.review.UserReviewsExtras

/**
 * The product page's reviews link opens the reviews list (SkuReviewsFragment, injected by the app's component),
 * which shows the product's reviews from the shop's server stand-in under their rating breakdown, and the signed-in
 * user's own review with its Delete.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = UserSettingsActivityTest.ComponentApp::class)
class SkuReviewsJobTest {
    @get:Rule
    val shopServer = ShopServerRule()

    @Test
    fun theReviewsLinkListsTheProductsReviews() {
        onTheReviews { list ->
            val texts = { list()?.let { laidOut(it, 6000) }.orEmpty().filterIsInstance<TextView>().map { it.text.toString() } }
            idleUntil { "nikos@vallarel.test" in texts() }

            // a row for each review, by its author, under the breakdown of the ratings (5 and 4 stars)
            assertTrue(texts().toString(), texts().containsAll(listOf("maria@vallarel.test", "nikos@vallarel.test")))
            assertEquals(listOf("1 reviews", "1 reviews", "0 reviews", "0 reviews", "0 reviews"),
                texts().filter { it.endsWith(" reviews") })
            @Suppress("UNCHECKED_CAST")
            val reviews = (list()!!.adapter as ItemListAdapter<UserReview>).items
            assertEquals(listOf("Light and comfortable for daily runs.", "Good grip, runs a bit small."),
                reviews.map { it.review?.text })
        }
    }

    /** Signed in, the user's own review heads the list with its Delete, which (confirmed) deletes it. */
    @Test
    fun theOwnReviewIsDeletedFromTheList() {
        signIn("maria@vallarel.test", "maria-pass")
        onTheReviews { list ->
            val delete = { list()?.let { laidOut(it, 6000) }.orEmpty().firstOrNull { it.id == R.id.own_review_cell_delete && it.isShown } }
            idleUntil { delete() != null }
            shopServer.server.takeCalls()
            delete()!!.performClick()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            @Suppress("UNCHECKED_CAST")
            val reviews = { (list()!!.adapter as ItemListAdapter<UserReview>).items.map { it.review?.text } }
            idleUntil { reviews() == listOf("Good grip, runs a bit small.") }
            assertEquals(null, delete())
            assertEquals(listOf("DELETE /api/skus/101/reviews/10101 200", "GET /api/skus/101/reviews 200"),
                shopServer.server.takeCalls().filter { "/reviews" in it })
        }
    }

    /** The sort dialog opened with no order chosen yet lists the orders, as it does with one. */
    @Test
    fun theSortDialogOpensWithNoOrderChosen() {
        onTheReviews { list ->
            idleUntil { list() != null }
            val reviews = FragmentManager.findFragment<SkuReviewsFragment>(list()!!)
            val dialog = SingleCheckSortDialogFragment.newInstance(arrayListOf("Most recent", "Most useful"), null)
            dialog.showForTarget(reviews, reviews.parentFragmentManager)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(2, dialog.requireView().findViewById<RecyclerView>(R.id.single_check_recycler)!!.adapter!!.itemCount)
        }
    }

    /** Each further load asks for the page after the last one loaded; a reload asks for all those pages at once. */
    @Test
    fun eachLoadAsksForTheNextPageAndAReloadForAllLoaded() {
        val asked = mutableListOf<Map<String, Any>>()
        val api = Proxy.newProxyInstance(SkuReviewApi::class.java.classLoader, arrayOf(SkuReviewApi::class.java)) { _, _, args ->
            val request = args[0] as BaseRequest
            asked += request.buildParams().filterKeys { it == "page" || it == "max_items" }
            // the shop's answer: that page of three, 20 reviews a page
            Success(ReviewsResult(emptyList(), UserReviewsExtras(Pagination(60, 3, maxOf(1, request.page), 20, 0, true), null, emptyList(), null, null, null)))
        } as SkuReviewApi
        val presenter = SkuReviewsPresenter(api)
        runBlocking {
            presenter.loadData(101L, null, ContentPayload.MOST_RECENT, null)
            presenter.loadData(101L, null, ContentPayload.MOST_RECENT, null)
            presenter.reloadData(101L, null)
        }
        assertEquals(listOf(mapOf("page" to 1), mapOf("page" to 2), mapOf("max_items" to 40)), asked)
    }

    /** Opens product 101's page and its reviews, as the page's "Reviews (n)" link does, and hands on their list. */
    private fun onTheReviews(check: (list: () -> RecyclerView?) -> Unit) {
        val intent = Intent(RuntimeEnvironment.getApplication(), SkuVerticalActivity::class.java)
            .putExtra("abstract_sku_id", 101L)
        val controller = Robolectric.buildActivity(SkuVerticalActivity::class.java, intent).setup()
        try {
            val page = controller.get()
            val skuPage = { page.supportFragmentManager.fragments.filterIsInstance<SkuVerticalFragment>().single() }
            idleUntil { (skuPage().view?.findViewById<RecyclerView>(R.id.sku_section_list)?.adapter?.itemCount ?: 0) > 0 }
            ViewModelProvider(page)[SkuVerticalViewModel2::class.java].postScreen(ReviewsScreen)
            check {
                skuPage().childFragmentManager.fragments.filterIsInstance<SkuReviewsFragment>().firstOrNull()
                    ?.view?.findViewById(android.R.id.list)
            }
        } finally {
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
