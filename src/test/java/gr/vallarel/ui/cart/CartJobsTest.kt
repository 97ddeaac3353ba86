package gr.vallarel.ui.cart

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import app.addresspicker.AddressPickerBottomSheet
import app.request.AddToCartRequest
import com.niobiumlabs.android.apps.vallarel.R
import android.webkit.WebView
import app.navigation.routes.RouteRegistry
import gr.vallarel.common.router.CartRouter
import gr.vallarel.common.router.PaymentWebViewRouter
import gr.vallarel.ui.settings.UserSettingsActivityTest
import gr.vallarel.ui.settings.idleUntil
import gr.vallarel.ui.settings.signIn
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.junit.After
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import result.Success
import vallarel.sdk.data.rest.model.RestRouteActionExtras
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.router.GoToCart
import vallarel.sdk.router.GoToPaymentWebView

/** The cart's jobs of a signed-in user, through the app's component against the shop's server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = UserSettingsActivityTest.ComponentApp::class)
class CartJobsTest {
    @get:Rule
    val shopServer = ShopServerRule()
    private val server get() = shopServer.server
    private lateinit var controller: ActivityController<out androidx.appcompat.app.AppCompatActivity>

    @Before
    fun signInMaria() = signIn("maria@vallarel.test", "maria-pass")

    @After
    fun stop() {
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    /** Runs one of the app's suspending calls; their answers arrive on the main looper. */
    private fun <T> await(call: suspend () -> T): T {
        val answer = CoroutineScope(Dispatchers.Unconfined).async { call() }
        idleUntil { answer.isCompleted }
        return answer.getCompleted()
    }

    private fun cartScreen() = controller.get().supportFragmentManager.fragments.filterIsInstance<CartFragment>().single()

    /** Opens the cart (the bottom bar's cart tab) with the products put in it through the app's cart calls. */
    private fun openCart(vararg productIds: Long) {
        controller = Robolectric.buildActivity(CartActivity::class.java,
            CartRouter(RuntimeEnvironment.getApplication()).buildIntent(GoToCart())).setup()
        val cart = cartScreen().cartDataSource.get()
        productIds.forEach { id ->
            await { cart.getCartItemsPage(AddToCartRequest.AddToCartRequestBuilder().entityId(id).withQuantity(1).build()) }
        }
        cartScreen().refreshCart()
    }

    private fun inCart() =
        (await { cartScreen().cartDataSource.get().getCartSkus(AddToCartRequest()) } as Success).value.map { it.baseObjectId }

    /** E2: the whole cart's "Clear all", confirmed in its sheet, takes every line out (no shop is named). */
    @Test
    fun clearAllEmptiesTheWholeCart() {
        openCart(301L, 401L)
        assertEquals(listOf(301L, 401L), inCart())

        cartScreen().childFragmentManager.setFragmentResult("cart.clear.all.modal.confirmation",
            bundleOf("arg.confirmed" to true))
        idleUntil { inCart().isEmpty() }

        assertEquals(emptyList<Long>(), inCart())
    }

    /** E6: a line's service switch (its additional services) is kept by the server, and the line comes back with it. */
    @Test
    fun aServiceSwitchIsKeptOnTheLine() {
        openCart(401L)
        val line = { cartScreen().presenter.selectedProposal?.getLineItems()?.singleOrNull() }
        idleUntil { line() != null }

        await { cartScreen().presenter.changeAdditionalServiceStatus(line()!!.baseObjectId, hashMapOf(1L to true)) }
        idleUntil { line()?.additionalServicesSection?.additionalServices?.first()?.isSelected == true }

        assertEquals(listOf("Extended warranty, 2 years" to true, "Gift wrap" to false),
            line()!!.additionalServicesSection!!.additionalServices.map { it.name to it.isSelected })
    }

    /** E5: the cart header's address picker refuses a postal code of three digits; a right one is where the cart delivers. */
    @Test
    fun theAddressPickerRefusesAWrongPostalCode() {
        openCart(301L)
        cartScreen().showTerms(emptyList())
        val sheet = { cartScreen().childFragmentManager.fragments.filterIsInstance<AddressPickerBottomSheet>().firstOrNull() }
        val field = { sheet()?.view?.findViewById<EditText>(R.id.address_bottom_sheet_edit_zipcode) }
        val save = { sheet()!!.requireView().findViewById<View>(R.id.address_bottom_sheet_zipcode_entry_btn)!!.performClick() }
        val warning = { sheet()?.view?.findViewById<TextView>(R.id.address_bottom_sheet_warning_message)?.text?.toString() }
        idleUntil { field() != null }

        field()!!.setText("999")
        save()
        idleUntil { warning() == "Enter a postal code of five digits." }
        assertEquals("Enter a postal code of five digits.", warning())

        field()!!.setText("54630")
        save()
        idleUntil { sheet() == null }
        val cart = (await { cartScreen().cartDataSource.get().getCartPrice(AddToCartRequest()) } as Success).value
        assertEquals("Postal code 54630, Greece", cart.extras.address?.value)
    }

    /** E8: an order paid by card online goes on to its payment page (the server's payment_webview), in the cart's web view. */
    @Test
    fun aPaymentActionOpensItsPageInTheCartsWebView() {
        val action = RestAction(type = "payment_webview", extras = RestRouteActionExtras(url = server.baseUrl() + "/pay?order=VL-1"))
        val page = RouteRegistry.findRoute(action.type)!!.map(action) as GoToPaymentWebView
        controller = Robolectric.buildActivity(CartWebViewActivity::class.java,
            PaymentWebViewRouter(RuntimeEnvironment.getApplication()).buildIntent(page)).setup()

        fun webView(view: View): WebView? = view as? WebView
            ?: (view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { webView(group.getChildAt(it)) } }
        assertEquals(server.baseUrl() + "/pay?order=VL-1&app_redirect_uri=shopapp://ecommerce.example",
            shadowOf(webView(controller.get().window.decorView)!!).lastLoadedUrl)
    }
}
