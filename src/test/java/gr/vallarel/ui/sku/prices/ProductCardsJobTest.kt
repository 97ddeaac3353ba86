package gr.vallarel.ui.sku.prices

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ItemListAdapter
import gr.vallarel.ui.settings.UserSettingsActivityTest
import gr.vallarel.ui.settings.idleUntil
import gr.vallarel.ui.settings.ShopServerRule
import gr.vallarel.ui.sku.prices.presentation.ProductBoxListItem
import gr.vallarel.ui.sku.vertical.SkuVerticalActivity
import gr.vallarel.ui.sku.vertical.SkuVerticalFragment
import gr.vallarel.ui.sku.vertical.SkuViewModel
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import vallarel.sdk.action.OpenProducts
import vallarel.sdk.domain.entities.common.ThemedButtonState
import vallarel.sdk.domain.entities.sku.Sku

/**
 * D6: the buy box of a product that two shops sell opens the shops' offers (ProductCardsActivity, through the app's
 * component), cheapest first, from the shop's server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = UserSettingsActivityTest.ComponentApp::class)
class ProductCardsJobTest {
    @get:Rule
    val shopServer = ShopServerRule()

    private fun close(controller: ActivityController<*>) {
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    @Test
    fun theBuyBoxOpensTwoShopsOffersCheapestFirst() {
        val intent = Intent(RuntimeEnvironment.getApplication(), SkuVerticalActivity::class.java)
            .putExtra("abstract_sku_id", 301L)
        val page = Robolectric.buildActivity(SkuVerticalActivity::class.java, intent).setup()
        val offersIntent = try {
            @Suppress("UNCHECKED_CAST")
            val sku = { (ViewModelProvider(page.get())[SkuViewModel::class.java] as SkuViewModel<Sku>).getSku() }
            idleUntil { sku()?.buyBox != null }
            val compare = sku()!!.buyBox!!.ctasBox.ctas.single { it.text.value == "Compare 2 shops" }
            val action = (compare.state as ThemedButtonState.Enabled).action as OpenProducts
            page.get().supportFragmentManager.fragments.filterIsInstance<SkuVerticalFragment>().single()
                .navigateLoopback(action.loopbackUrlParams)
            shadowOf(page.get()).nextStartedActivity
        } finally {
            close(page)
        }

        val offers = Robolectric.buildActivity(ProductCardsActivity::class.java, offersIntent).setup()
        try {
            fun lists(view: View): List<RecyclerView> = ((view as? ViewGroup)?.let { group ->
                (0 until group.childCount).flatMap { lists(group.getChildAt(it)) } } ?: emptyList()) +
                listOfNotNull(view as? RecyclerView)
            val boxes = {
                lists(offers.get().window.decorView).flatMap { (it.adapter as? ItemListAdapter<*>)?.items.orEmpty() }
                    .filterIsInstance<ProductBoxListItem>().map { it.productBox }
            }
            idleUntil { boxes().isNotEmpty() }
            // Northline Electronics' offer (311) is cheaper than the product's own shop's (301)
            assertEquals(listOf(311L to 47.5, 301L to 49.0), boxes().map { it.id to it.priceBox.price.value })
        } finally {
            close(offers)
        }
    }
}
