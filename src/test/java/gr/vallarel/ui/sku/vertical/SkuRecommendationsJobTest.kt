/*
 * Builds the recommendations intent through SkuRecommendationsRouter from a GoToSkuRecommendations
 * for product 101 and starts SkuRecommendationsActivity with it. The test then polls the list
 * adapter of the hosted SkuRecommendationsFragment until it has items. It asserts their ids in
 * order and tears the activity down in finally.
 */
package gr.vallarel.ui.sku.vertical

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ItemListAdapter
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.common.router.SkuRecommendationsRouter
import gr.vallarel.ui.settings.UserSettingsActivityTest
import gr.vallarel.ui.settings.idleUntil
import gr.vallarel.ui.settings.ShopServerRule
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import vallarel.sdk.domain.entities.sku.Sku
import vallarel.sdk.router.GoToSkuRecommendations

/**
 * The similar products' "See all" (GoToSkuRecommendations) opens the recommendations screen through its router,
 * which lists the product's recommendations from the shop's server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = UserSettingsActivityTest.ComponentApp::class)
class SkuRecommendationsJobTest {
    @get:Rule
    val shopServer = ShopServerRule()

    @Test
    fun seeAllListsTheSimilarProducts() {
        val intent = SkuRecommendationsRouter(RuntimeEnvironment.getApplication())
            .buildIntent(GoToSkuRecommendations(101L, "Similar products", "similar"))
        val controller = Robolectric.buildActivity(SkuRecommendationsActivity::class.java, intent).setup()
        try {
            // Null until exactly one SkuRecommendationsFragment is attached and has a view.
            // singleOrNull also gives null if there are several.
            val list = {
                controller.get().supportFragmentManager.fragments.filterIsInstance<SkuRecommendationsFragment>()
                    .singleOrNull()?.view?.findViewById<RecyclerView>(R.id.list)
            }
            @Suppress("UNCHECKED_CAST")
            val skus = { (list()?.adapter as? ItemListAdapter<Sku>)?.items.orEmpty() }
            idleUntil { skus().isNotEmpty() }

            // the other sneakers, not the product itself
            assertEquals(listOf(102L, 103L, 104L, 105L, 106L), skus().map { it.id })
        } finally {
            // The 500 ms idle lets the teardown's main-looper work run before the next test.
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }
    }
}
