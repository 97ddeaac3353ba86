package gr.vallarel.ui.sku.vertical

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.settings.ShopServerRule
import gr.vallarel.ui.settings.UserSettingsActivityTest
import gr.vallarel.ui.settings.idleUntil
import gr.vallarel.ui.settings.laidOut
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
import org.robolectric.shadows.ShadowChoreographer
import skus.SkuPriceHistoryFragment

/**
 * D10: the product page's price history: its link opens the chart of the product's lowest prices, from the shop's
 * server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = UserSettingsActivityTest.ComponentApp::class)
class PriceHistoryJobTest {
    @get:Rule
    val shopServer = ShopServerRule()

    private fun onPage(productId: Long, test: (SkuVerticalActivity, SkuVerticalFragment) -> Unit) {
        val intent = Intent(RuntimeEnvironment.getApplication(), SkuVerticalActivity::class.java)
            .putExtra("abstract_sku_id", productId)
        val controller = Robolectric.buildActivity(SkuVerticalActivity::class.java, intent).setup()
        try {
            val skuPage = { controller.get().supportFragmentManager.fragments.filterIsInstance<SkuVerticalFragment>().single() }
            idleUntil { (skuPage().view?.findViewById<RecyclerView>(R.id.sku_section_list)?.adapter?.itemCount ?: 0) > 0 }
            test(controller.get(), skuPage())
        } finally {
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            ShadowChoreographer.setPaused(false)
        }
    }

    @Test
    fun thePriceHistoryLinkShowsTheLowestPricesOfEachDay() = onPage(101L) { _, page ->
        val link = laidOut(page.requireView().findViewById<RecyclerView>(R.id.sku_section_list)!!)
            .single { (it as? TextView)?.text?.toString() == "Price history" }
        ShadowChoreographer.setPaused(true) // frames come as the clock moves: the history's spinner cannot hold an idle
        generateSequence(link) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        val history = { page.childFragmentManager.fragments.filterIsInstance<SkuPriceHistoryFragment>().firstOrNull()?.view }
        idleUntil { history()?.findViewById<TextView>(R.id.chart)?.text?.isNotEmpty() == true }

        val texts = listOf(R.id.chart, R.id.starting_date_label, R.id.now_date_label)
            .map { history()!!.findViewById<TextView>(it)!!.text.toString() }
        assertEquals(listOf("Lowest prices: 79.90 64.90 54.90 59.90", "2026-09-01", "2026-12-05"), texts)
    }
}
