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
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import gr.vallarel.ui.common.bottomsheet.valmetia.presentation.DeliverySlotItem
import gr.vallarel.ui.settings.laidOut
import gr.vallarel.designsystem.components.buttons.ButtonFilledSecondary
import gr.vallarel.ui.common.bottomsheet.addresspicker.presentation.AddressItem
import gr.vallarel.widgets.textarea.SkzTextAreaActivity
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import android.widget.ImageView
import app.request.DeliveryTermsUseCase
import gr.vallarel.common.router.SkuRouter
import gr.vallarel.common.router.ThankYouRouter
import gr.vallarel.ui.ecommerce.UserEcommerceOrderActivity
import gr.vallarel.ui.home.HomeActivity
import gr.vallarel.ui.home.HomeFragment
import gr.vallarel.ui.settings.composeNodes
import gr.vallarel.ui.sku.vertical.SkuVerticalActivity
import vallarel.sdk.domain.entities.cart.CartConsent
import vallarel.sdk.domain.entities.cart.ShippingCost
import vallarel.sdk.domain.entities.deliveryslot.DeliverySlotTerm
import vallarel.sdk.domain.entities.section.ContentSectionSkus
import vallarel.sdk.domain.entities.sizes.Size
import vallarel.sdk.router.GoToSku
import vallarel.sdk.router.GoToThankYou
import valmetia.mvi.SubmitAction
import valmetia.mvi.UserSelectedDeliverySlot
import valmetia.mvi.ValmeTiaViewModel
import vallarel.sdk.domain.entities.common.NonBlankString
import app.navigation.routes.RouteRegistry
import gr.vallarel.common.router.CartRouter
import gr.vallarel.common.router.PaymentWebViewRouter
import gr.vallarel.ui.settings.UserSettingsActivityTest
import gr.vallarel.ui.settings.await
import gr.vallarel.ui.settings.composeTexts
import gr.vallarel.ui.settings.idleUntil
import gr.vallarel.ui.settings.signIn
import java.time.Duration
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
import org.robolectric.shadows.ShadowChoreographer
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

    /** The whole cart's "Clear all", confirmed in its sheet, takes every line out (no shop is named). */
    @Test
    fun clearAllEmptiesTheWholeCart() {
        openCart(301L, 401L)
        assertEquals(listOf(301L, 401L), inCart())

        cartScreen().childFragmentManager.setFragmentResult("cart.clear.all.modal.confirmation",
            bundleOf("arg.confirmed" to true))
        idleUntil { inCart().isEmpty() }

        assertEquals(emptyList<Long>(), inCart())
    }

    /** A line's service switch (its additional services) is kept by the server, and the line comes back with it. */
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

    /** Checked consents leave the checkout button disabled while the cart's proposal does not allow checkout. */
    @Test
    fun checkedConsentsDoNotOpenACheckoutThatTheProposalDisallows() {
        openCart(401L)
        val presenter = cartScreen().presenter
        idleUntil { presenter.selectedProposal?.getLineItems()?.isNotEmpty() == true }
        presenter.cart = presenter.cart!!.copy(consents = listOf(CartConsent(NonBlankString("terms"), NonBlankString("I accept the terms"), true)))
        presenter.selectedProposal!!.summary.allowsProceedToCheckout = false
        presenter.updateBottomAppBarState()
        val checkout = { composeNodes(controller.get().window.decorView).firstOrNull { node ->
            node.children.any { it.config.getOrNull(SemanticsProperties.Text)?.any { text -> text.text == "Checkout" } == true } } }
        idleUntil { checkout()?.config?.contains(SemanticsProperties.Disabled) == true }

        assertTrue(checkout()!!.config.contains(SemanticsProperties.Disabled))
    }

    /** The cart header's address picker refuses a postal code of three digits; a right one is where the cart delivers. */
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

    /** After one of the user's addresses is picked, a postal code typed in the picker is what its button offers. */
    @Test
    fun aPostalCodeTypedAfterAPickedAddressIsWhatThePickerOffers() {
        openCart(301L)
        cartScreen().showTerms(emptyList())
        val sheet = { cartScreen().childFragmentManager.fragments.filterIsInstance<AddressPickerBottomSheet>().firstOrNull() }
        val list = { sheet()?.view?.findViewById<RecyclerView>(android.R.id.list) }
        val button = { sheet()!!.requireView().findViewById<ButtonFilledSecondary>(R.id.address_bottom_sheet_zipcode_entry_btn)!!.text?.toString() }
        idleUntil { (list()?.adapter?.itemCount ?: 0) > 0 }

        laidOut(list()!!).first { it.id == R.id.item_address_picker_label && (it.tag as? AddressItem)?.id != null }.performClick()
        assertEquals("Deliver to this address", button())
        sheet()!!.requireView().findViewById<EditText>(R.id.address_bottom_sheet_edit_zipcode)!!.setText("54630")

        assertEquals("Deliver to this postal code", button())
    }

    /** The address picker made again from its saved state (a rotation) still has the cart show the saved postal code. */
    @Test
    fun theAddressPickerMadeAgainStillUpdatesTheCart() {
        openCart(301L)
        cartScreen().showTerms(emptyList())
        val sheet = { cartScreen().childFragmentManager.fragments.filterIsInstance<AddressPickerBottomSheet>().firstOrNull() }
        val field = { sheet()?.view?.findViewById<EditText>(R.id.address_bottom_sheet_edit_zipcode) }
        idleUntil { field() != null }
        controller.recreate()
        idleUntil { field() != null }

        field()!!.setText("54630")
        sheet()!!.requireView().findViewById<View>(R.id.address_bottom_sheet_zipcode_entry_btn)!!.performClick()
        val header = { composeTexts(cartScreen().requireView()).any { it == "Postal code 54630, Greece" } }
        idleUntil { header() }
        assertTrue(header())
    }

    /** The texts that the cart's screen shows (a snackbar's too). */
    private fun shows(text: String): Boolean {
        fun texts(view: View): List<String> = listOfNotNull((view as? TextView)?.text?.toString()) +
            ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { texts(group.getChildAt(it)) } }.orEmpty())
        return text in texts(controller.get().window.decorView)
    }

    /** Opens the delivery slot sheet of the cart's package (its option's action), its slots loaded. */
    private fun openDeliverySlots(): ValmeTiaViewModel {
        ShadowChoreographer.setPaused(true) // frames come as the clock moves: the sheet's spinner keeps no idle busy for ever
        val option = { cartScreen().presenter.selectedProposal?.cartPackages?.firstOrNull()?.options?.options?.first() }
        idleUntil { option() != null }
        await { cartScreen().presenter.handleAction(option()!!.action!!) }
        idleUntil { server.takeCalls().any { it.startsWith("GET /api/ecommerce/cart/delivery_slot_picker") } }
        val sheet = { cartScreen().childFragmentManager.findFragmentByTag("delivery_slot_picker") }
        // the stand-in records the call before the app has its answer: the sheet takes a pick once it shows the slots
        idleUntil { sheet()?.view?.let { view -> composeTexts(view).any { "18:00-22:00" in it } } == true }
        return ViewModelProvider(sheet()!!)[ValmeTiaViewModel::class.java]
    }

    /** The sheet's slot row tapped, then its save button (the spinner-only button's action). */
    private fun pick(slots: ValmeTiaViewModel, id: String) {
        slots.handle(UserSelectedDeliverySlot(DeliverySlotItem(NonBlankString(id), NonBlankString(id), false, true, null)))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        slots.handle(SubmitAction)
    }

    /** Another customer (nikos, on his own device) picks the slot for his package of the same shop. */
    private fun anotherCustomerPicks(slot: String) {
        val http = HttpClient.newHttpClient()
        fun send(request: HttpRequest.Builder) = http.send(request.build(), HttpResponse.BodyHandlers.ofString()).body()
        val token = Regex("\"access_token\":\"([^\"]+)\"").find(send(HttpRequest.newBuilder(URI(server.baseUrl() + "/oauth2/token"))
            .header("Content-Type", "application/x-www-form-urlencoded")
            .POST(HttpRequest.BodyPublishers.ofString("grant_type=password&username=nikos%40vallarel.test&password=nikos-pass"))))!!.groupValues[1]
        send(HttpRequest.newBuilder(URI(server.baseUrl() + "/api/ecommerce/cart/save_delivery_slot")).header("Authorization", "Bearer $token")
            .POST(HttpRequest.BodyPublishers.ofString("{\"shop_id\": 1, \"delivery_slot\": \"$slot\"}")))
    }

    /** The slot picked in the package's delivery sheet is saved by its save button, and the package shows it. */
    @Test
    fun aPickedDeliverySlotIsShownOnThePackage() {
        openCart(301L)
        pick(openDeliverySlots(), "1-14")
        val label = { cartScreen().presenter.selectedProposal?.cartPackages?.first()?.options?.options?.first()?.label?.text?.value }
        idleUntil { label() == "Delivery: Tomorrow, 14:00-18:00" }
        assertEquals("Delivery: Tomorrow, 14:00-18:00", label())
    }

    /** A slot that another customer took after the sheet listed it is refused, with the shop's message. */
    @Test
    fun aSlotTakenMeanwhileIsRefused() {
        openCart(301L)
        val slots = openDeliverySlots()
        anotherCustomerPicks("1-14")
        pick(slots, "1-14")
        idleUntil { shows("This delivery time is full.") }
        assertTrue(shows("This delivery time is full."))
    }

    /** Taps the Compose node that shows [text] in the view's tree, as a finger does (its click action). */
    private fun tapText(view: View, text: String): Boolean {
        fun tap(node: SemanticsNode): Boolean = node.config.getOrNull(SemanticsActions.OnClick)
            ?.takeIf { node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
            ?.let { it.action!!.invoke() } ?: node.children.any(::tap)
        return (view as? ViewRootForTest)?.let { tap(it.semanticsOwner.rootSemanticsNode) } == true ||
            (view as? ViewGroup)?.let { group -> (0 until group.childCount).any { tapText(group.getChildAt(it), text) } } == true
    }

    /** The cart line's free-text prompt opens the text area; the text typed there is saved and comes back to the line. */
    private fun writeOnTheLine(text: String) {
        val prompt = { laidOut(cartScreen().requireView().requireViewById<RecyclerView>(android.R.id.list)).firstOrNull { it.id == R.id.free_text_prompt_in_cart_line_item } }
        idleUntil { prompt() != null }
        prompt()!!.performClick()
        val opened = shadowOf(controller.get()).nextStartedActivityForResult
        val textArea = Robolectric.buildActivity(SkzTextAreaActivity::class.java, opened.intent).setup()
        val field = { textArea.get().findViewById<EditText>(R.id.text_area_input) }
        idleUntil { field() != null }
        field()!!.setText(text)
        idleUntil { tapText(textArea.get().window.decorView, "Save") }
        idleUntil { textArea.get().isFinishing }
        shadowOf(controller.get()).receiveResult(opened.intent, shadowOf(textArea.get()).resultCode, shadowOf(textArea.get()).resultIntent)
        textArea.pause().stop().destroy()
    }

    /** The free text of the cart's one line, as the shop keeps it. */
    private fun lineText() = (await { cartScreen().cartDataSource.get().getCartPrice(AddToCartRequest()) } as Success).value
        .cart.proposals.flatMap { it.cartPackages }.flatMap { it.lineItems }.single().getAssortments().single().value

    /** The line's name tag is written in the text area, which keeps it to the field's 20 characters; the line keeps it. */
    @Test
    fun aLinesNameTagIsWrittenInTheTextArea() {
        openCart(301L)
        writeOnTheLine("Maria K. from Thessaloniki")
        idleUntil { server.takeCalls().any { it.startsWith("PUT /api/ecommerce/cart/change_line_item_assortments/") } }
        assertEquals("Maria K. from Thessa", lineText())
    }

    /** An empty name tag is refused by the shop, whose message the cart shows; the line keeps no text. */
    @Test
    fun anEmptyNameTagIsRefused() {
        openCart(301L)
        writeOnTheLine("")
        idleUntil { shows("Write the name tag first.") }
        assertTrue(shows("Write the name tag first."))
        assertEquals("", lineText())
    }

    /** An order paid by card online goes on to its payment page (the server's payment_webview), in the cart's web view. */
    @Test
    fun aPaymentActionOpensItsPageInTheCartsWebView() {
        val action = RestAction(type = "payment_webview", extras = RestRouteActionExtras(url = server.baseUrl() + "/pay?order=VL-1"))
        val page = RouteRegistry.findRoute(action.type)!!.map(action) as GoToPaymentWebView
        controller = Robolectric.buildActivity(CartWebViewActivity::class.java,
            PaymentWebViewRouter(RuntimeEnvironment.getApplication()).buildIntent(page)).setup()

        assertEquals(server.baseUrl() + "/pay?order=VL-1&app_redirect_uri=shopapp://ecommerce.example",
            shadowOf(webView(controller.get().window.decorView)!!).lastLoadedUrl)
    }

    private fun webView(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { webView(group.getChildAt(it)) } }

    /**
     * The paid payment page goes to its return address (its app_redirect_uri at the order's /thankyou/{code}): the
     * web view hands it to the app, whose confirmation takes it, and closes; the payment's own pages stay in it.
     */
    @Test
    fun thePaidPaymentPagesReturnAddressOpensTheConfirmation() {
        val app = RuntimeEnvironment.getApplication()
        val action = RestAction(type = "payment_webview", extras = RestRouteActionExtras(url = server.baseUrl() + "/pay?order=VL-0902"))
        controller = Robolectric.buildActivity(CartWebViewActivity::class.java,
            PaymentWebViewRouter(app).buildIntent(RouteRegistry.findRoute(action.type)!!.map(action) as GoToPaymentWebView)).setup()
        val web = webView(controller.get().window.decorView)!!
        fun go(url: String) = shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, object : android.webkit.WebResourceRequest {
            override fun getUrl() = android.net.Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        assertFalse(go(server.baseUrl() + "/pay"))
        assertTrue(go("shopapp://ecommerce.example/thankyou/VL-0902"))
        assertTrue(controller.get().isFinishing)
        val back = shadowOf(controller.get()).nextStartedActivity
        assertEquals(CartThankYouActivity::class.java.name, app.packageManager.resolveActivity(back, 0)!!.activityInfo.name)
        val thanks = Robolectric.buildActivity(CartThankYouActivity::class.java, back).setup()
        assertFalse(thanks.get().isFinishing) // it read the order's code from the address
        thanks.pause().stop().destroy()
    }

    /** The confirmation's "Order status" opens the order's page (its order section's action). */
    @Test
    fun theConfirmationsOrderStatusOpensTheOrder() {
        controller = Robolectric.buildActivity(CartThankYouActivity::class.java,
            ThankYouRouter(RuntimeEnvironment.getApplication()).buildIntent(GoToThankYou("VL-0902"))).setup()
        val status = { composeNodes(controller.get().window.decorView); controller.get().findViewById<View>(R.id.thank_you_order_status) }
        idleUntil { status() != null && shows("Thank you! Your order VL-0902 is placed.") }
        status()!!.performClick()
        assertEquals(UserEcommerceOrderActivity::class.java.name, shadowOf(controller.get()).nextStartedActivity.component!!.className)
    }

    /** "Add to cart" on a product page adds the product and stays on the page (the add runs no action that reopens it). */
    @Test
    fun anAddOnTheProductPageStaysOnIt() {
        controller = Robolectric.buildActivity(SkuVerticalActivity::class.java,
            SkuRouter(RuntimeEnvironment.getApplication()).buildIntent(GoToSku(301L))).setup()
        idleUntil { composeNodes(controller.get().window.decorView); tapText(controller.get().window.decorView, "Add to cart") }
        idleUntil { server.takeCalls().any { it == "POST /api/ecommerce/cart/add/301 200" } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        assertNull(shadowOf(controller.get()).nextStartedActivity)
    }

    /** The size chosen for a product shows on its cart line ("Size" "42"). */
    @Test
    fun aLinesChosenSizeShowsOnIt() {
        openCart()
        await { cartScreen().cartDataSource.get().getCartItemsPage(AddToCartRequest.AddToCartRequestBuilder().entityId(101L)
            .withQuantity(1).withSize(Size("42")).build()) }
        val size = cartNow().proposals.flatMap { it.cartPackages }.flatMap { it.lineItems }.single().lineSelectedSize!!
        assertEquals("Size" to "42", size.description to size.size.displayValue)
    }

    /** An empty cart says so, with its picture. */
    @Test
    fun anEmptyCartSaysSo() {
        openCart()
        idleUntil { shows("Your cart is empty") }
        assertTrue(shows("Your cart is empty"))
        assertTrue(controller.get().findViewById<ImageView>(R.id.empty_state_image)!!.drawable != null)
    }

    /**
     * Back on the home after the cart changed elsewhere, a shelf's product takes its quantity in the cart, and none
     * once the cart is cleared.
     */
    @Test
    fun theHomesCellsFollowTheCart() {
        controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val home = { composeNodes(controller.get().window.decorView); controller.get().supportFragmentManager.fragments.filterIsInstance<HomeFragment>().firstOrNull() }
        val daypack = { home()?.adapter2?.items?.filterIsInstance<ContentSectionSkus>()?.flatMap { it.items.items.orEmpty() }?.firstOrNull { it.baseObjectId == 301L } }
        idleUntil { daypack() != null }
        val cart = home()!!.cartDataSource
        await { cart.getCartItemsPage(AddToCartRequest.AddToCartRequestBuilder().entityId(301L).withQuantity(2).build()) }
        controller.pause().resume()
        idleUntil { daypack()?.quantity?.current == 2 }
        assertEquals(2, daypack()?.quantity?.current)
        await { cart.getCartForShop(null) }
        controller.pause().resume()
        idleUntil { daypack()?.quantity == null }
        assertNull(daypack()?.quantity)
    }

    /**
     * A slot is full once another customer took it (the data file's Eleni has the day after tomorrow's morning),
     * the others are open; the fee of the slot picked for the package is the cart's shipping.
     */
    @Test
    fun aTakenSlotIsFullAndThePickedSlotsFeeIsTheShipping() {
        openCart(301L)
        val terms = DeliveryTermsUseCase(listOf(DeliverySlotTerm(NonBlankString("shop_id"), NonBlankString("1"))))
        val slots = (await { cartScreen().cartDataSource.get().getDeliveryTerms(terms) } as Success).value.flatMap { it.deliverySlots }
        assertEquals(listOf("2-10"), slots.filterNot { it.isAvailable }.map { it.id.value })
        pick(openDeliverySlots(), "1-18")
        idleUntil { server.takeCalls().any { it == "POST /api/ecommerce/cart/save_delivery_slot 200" } }
        assertEquals(2.0, (cartNow().proposals.first().summary.shippingCost as ShippingCost).cost, 0.0)
    }

    /** The cart as the shop has it now, through the cart screen's data source. */
    private fun cartNow() = (await { cartScreen().cartDataSource.get().getCartPrice(AddToCartRequest()) } as Success).value.cart
}
