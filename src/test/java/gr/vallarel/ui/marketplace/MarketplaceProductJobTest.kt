package gr.vallarel.ui.marketplace

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.common.router.MarketplaceProductRouter
import gr.vallarel.ui.settings.ShopServerRule
import gr.vallarel.ui.settings.UserSettingsActivityTest
import gr.vallarel.ui.settings.idleUntil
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
import vallarel.sdk.router.GoToMarketplaceProduct

/**
 * D8: a shop's offer of a product (a saved marketplace item's route) opens the marketplace product
 * (MarketplaceProductActivity, through the app's component) with the offer's details from the shop's server stand-in,
 * and its cart action enabled.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = UserSettingsActivityTest.ComponentApp::class)
class MarketplaceProductJobTest {
    @get:Rule
    val shopServer = ShopServerRule()

    @Test
    fun anOfferOpensTheMarketplaceProductWithItsDetails() {
        val intent = MarketplaceProductRouter(RuntimeEnvironment.getApplication()).buildIntent(GoToMarketplaceProduct(311L))
        val controller = Robolectric.buildActivity(MarketplaceProductActivity::class.java, intent).setup()
        try {
            val activity = controller.get()
            val text = { id: Int -> activity.findViewById<TextView>(id)?.text?.toString() }
            idleUntil { text(R.id.product_title) == "Daypack 20L backpack" }
            assertTrue(shopServer.server.takeCalls().any { it.startsWith("GET /api/marketplace/products/311 200") })
            assertEquals("47.50 €", text(R.id.product_price))
            assertEquals("4 in stock", text(R.id.product_availability))
            assertTrue(activity.findViewById<View>(R.id.sku_cart_action)!!.isEnabled)
        } finally {
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }
    }
}
