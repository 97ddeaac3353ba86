/*
 * Signs in and prepares the cart through CartFragment's data source and presenter, so one offer
 * line is saved for later. It then opens the saved-for-later sheet, fires the item's Compose
 * click, and launches the activity that click started. Finally it checks the product screen's text
 * views against the server's offer details. Each step waits for the one before it: the line must
 * exist before it is saved, and the sheet must show the item before it is clicked. The cart
 * activity stays alive until the finally block tears both down.
 */
package gr.vallarel.ui.marketplace

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import app.request.AddToCartRequest
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.common.router.CartRouter
import gr.vallarel.ui.cart.CartActivity
import gr.vallarel.ui.cart.CartFragment
import gr.vallarel.ui.settings.ShopServerRule
import gr.vallarel.ui.settings.UserSettingsActivityTest
import gr.vallarel.ui.settings.await
import gr.vallarel.ui.settings.composeNodes
import gr.vallarel.ui.settings.idleUntil
import gr.vallarel.ui.settings.signIn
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
import vallarel.sdk.router.GoToCart

/**
 * A shop's offer of a product, saved for later in the cart, opens from the cart's saved-for-later sheet as the
 * marketplace product (MarketplaceProductActivity, through the app's component) with the offer's details from the
 * shop's server stand-in, and its cart action enabled.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = UserSettingsActivityTest.ComponentApp::class)
class MarketplaceProductJobTest {
    @get:Rule
    val shopServer = ShopServerRule()

    @Test
    fun aSavedOfferOpensTheMarketplaceProductWithItsDetails() {
        signIn("maria@vallarel.test", "maria-pass")
        val app = RuntimeEnvironment.getApplication()
        val cart = Robolectric.buildActivity(CartActivity::class.java, CartRouter(app).buildIntent(GoToCart())).setup()
        val screen = cart.get().supportFragmentManager.fragments.filterIsInstance<CartFragment>().single()
        // Northline's offer 311 of the Daypack 20L backpack (301) in the cart, then its line saved for later
        await { screen.cartDataSource.get().getCartItemsPage(
            AddToCartRequest.AddToCartRequestBuilder().entityId(301L).withProductId(311L).withQuantity(1).build()) }
        // Reloads the cart so the presenter's selected proposal includes the line just added.
        screen.refreshCart()
        // Null until the proposal holds exactly one line item.
        val line = { screen.presenter.selectedProposal?.getLineItems()?.singleOrNull() }
        idleUntil { line() != null }
        // line() is read again here, and the wait above makes it non-null.
        await { screen.presenter.addToSaveForLater(line()) }

        screen.openSavedItems()
        // The sheet is a DialogFragment found by tag. Its content lives in the dialog window's
        // decor view, not the fragment's view, and it is null until shown.
        val sheet = { (screen.childFragmentManager.findFragmentByTag("saved.for.later.modal") as? DialogFragment)?.dialog?.window?.decorView }
        val item = { sheet()?.let(::composeNodes)?.firstOrNull { node ->
            node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Daypack 20L backpack" } == true } }
        idleUntil { item() != null }
        // Invokes the click of the nearest node, the item itself or an ancestor, that has an
        // OnClick action.
        generateSequence(item()) { it.parent }.firstNotNullOf { it.config.getOrNull(SemanticsActions.OnClick) }.action!!.invoke()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(MarketplaceProductActivity::class.java.name, opened.component?.className)

        val controller = Robolectric.buildActivity(MarketplaceProductActivity::class.java, opened).setup()
        try {
            val activity = controller.get()
            val text = { id: Int -> activity.findViewById<TextView>(id)?.text?.toString() }
            idleUntil { text(R.id.product_title) == "Daypack 20L backpack" }
            // Checks that the product was fetched by offer id 311, not by product id 301.
            assertTrue(shopServer.server.takeCalls().any { it.startsWith("GET /api/marketplace/products/311 200") })
            assertEquals("47.50 €", text(R.id.product_price))
            assertEquals("4 in stock", text(R.id.product_availability))
            // Northline sends no logo, so its name stands in for it, not the product's
            assertEquals("Northline Electronics", text(R.id.shop_logo_text))
            assertTrue(activity.findViewById<View>(R.id.sku_cart_action)!!.isEnabled)
        } finally {
            // The marketplace screen is torn down before the cart that opened it, and then delayed
            // main-looper work is run.
            controller.pause().stop().destroy()
            cart.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }
    }
}
