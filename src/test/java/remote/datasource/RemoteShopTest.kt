package remote.datasource

import android.app.Application
import android.os.Looper
import app.api.Base64Encoder
import api.ActionFetchApi.ActionSource
import app.api.Identifiable
import app.api.request.ApiClientBase
import app.api.request.CartApiClientFactory
import app.database2.NetworkModule
import app.di3.DeviceInfoModule
import app.di3.StagingServerModule
import app.request.AddToCartRequest
import app.request.FloatingPromoRequest
import vallarel.sdk.action.SendData
import vallarel.sdk.data.rest.model.Token
import vallarel.sdk.domain.entities.cart.PlusSubscription
import vallarel.sdk.domain.entities.common.JustText
import vallarel.sdk.domain.entities.common.NonBlankString
import app.recentorders.RemoteRecentOrdersDataSource
import app.request.ClientCapabilities
import gr.vallarel.appwidgets.recentorders.data.remote.RecentOrdersEndpoints
import gr.vallarel.common.router.TrackingRouter
import auth2.Warden
import app.api.request.CartApiClient
import app.rest.HttpMethod
import com.google.android.gms.wallet.PaymentsClient
import gr.vallarel.payment.ApiRequestHolder
import kotlinx.coroutines.launch
import payment.mvi.PaymentActionsHandler
import paymentmvi.AsyncActionRequest
import paymentmvi.DispatchEffect
import paymentmvi.ErrorEffect
import paymentmvi.LoadPayment
import paymentmvi.LoadedState
import paymentmvi.PaymentEffect
import paymentmvi.PaymentState
import paymentmvi.UpdateContentRequest
import retrofit2.Retrofit
import vallarel.sdk.domain.entities.common.ThemedButtonState
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.request.ApiDefinedRequest
import vallarel.sdk.domain.entities.section.ContentSectionFullWidthButtons
import vallarel.sdk.domain.entities.section.ContentSectionRadioButton
import vallarel.sdk.router.AsyncAction
import vallarel.sdk.router.GoToThankYou
import vallarel.sdk.router.RouteKey
import vallarel.sdk.router.UpdateContent
import gr.vallarel.utils.VallarelPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import result.Failure
import result.Success
import server.ShopServer
import vallarel.sdk.action.OpenLocker
import ui.suborder.pickupOrderToUiItem
import vallarel.sdk.domain.entities.section.ContentSectionOrderPickup
import vallarel.sdk.domain.entities.section.ContentSectionPromoBanner
import vallarel.sdk.domain.entities.section.item.PickupOrderSydaTix
import vallarel.sdk.domain.entities.section.ContentSectionSkus
import vallarel.sdk.domain.entities.section.ContentSectionTiles
import vallarel.sdk.domain.entities.sizes.Size

/**
 * The app's remote data sources against the shop's server stand-in (stubs/server), reached through the app's own
 * staging-server setting, settings, Retrofit endpoints and OkHttp clients as the DI component builds them.
 */
@RunWith(RobolectricTestRunner::class)
class RemoteShopTest {
    private lateinit var server: ShopServer
    private lateinit var dao: ApiClientBase
    private lateinit var warden: Warden
    private lateinit var cart: RemoteCartRepository
    private lateinit var cartClient: CartApiClient
    private lateinit var retrofit: Retrofit

    @Before
    fun connect() {
        gr.vallarel.ui.settings.retrofitAnswersOnTheMainThread() // as on a device
        server = ShopServer.start()
        val context: Application = RuntimeEnvironment.getApplication()
        val preferences = VallarelPreferences(context)
        preferences.putString("staging_server_name", server.baseUrl())
        val network = NetworkModule()
        val config = network.createSettings(context, DeviceInfoModule().provideStringTransformer(context),
            StagingServerModule().provideStagingServerStore(preferences))
        val session = network.createAuthManager(network.createSessionStore(context, config),
            network.createTokenStore(config, Base64Encoder()))
        val cache = network.createHttpCache(context)
        val retrofit = network.createRetrofit(network.createCachedOkHttpClient(cache,
            network.createAuthInterceptor(session, config), network.createLoggingInterceptor(), emptySet(),
            network.createInterceptor(), network.createInterceptor()), config)
        val identifiable = Identifiable { "robolectric" } // the device id: Firebase's installation id is not set up here
        val authClient = network.createOkHttpClient(network.createInterceptor(), network.createLoggingInterceptor(),
            network.createAuthInterceptor(session, config)) { emptyList() }
        warden = network.createRepository(session, cache,
            network.createMainExecutor(context, config, authClient, identifiable), config,
            network.createCallFactory(authClient, config, identifiable))
        val endpoints = network.createEndpoints(retrofit)
        dao = ApiClientBase(endpoints, session, cache, network.createErrorConverter(retrofit), warden)
        cartClient = CartApiClientFactory.create(endpoints, session, cache, network.createErrorConverter(retrofit), warden)
        cart = RemoteCartRepository(cartClient)
        this.retrofit = retrofit
    }

    @After
    fun disconnect() = server.stop()

    @Test
    fun homeFeedShowsTheCatalogueBySection() {
        val home = await { RemoteHomeDataSource(dao).fetchSectionBanners(ClientCapabilities.Builder().build()) }

        val sections = (home as Success).value.sections.filterIsInstance<ContentSectionSkus>()
        assertEquals(listOf("Sneakers", "Jackets", "Backpacks", "Headphones"), sections.map { it.title?.text?.value })
        assertEquals("Daypack 20L backpack", sections[2].items.items?.first()?.name?.text?.value)
        assertEquals(6, sections[2].items.items?.size)
        // the home's next page (its cursor from the first's pagination), the last
        val pagination = home.value.extras.pagination!!
        val rest = await { RemoteHomeDataSource(dao).fetchSectionBanners(ClientCapabilities.Builder().cursorId(pagination.cursorId).build()) }
        assertTrue(!pagination.isLastPage && (rest as Success).value.extras.pagination!!.isLastPage)
        // the tiles of the categories and the shops' storefronts: each tile's text comes as the item's "text"
        val tiles = (rest as Success).value.sections.filterIsInstance<ContentSectionTiles>().single()
        assertEquals(listOf("Sneakers", "Jackets", "Backpacks", "Headphones", "Harbour Sports", "Northline Electronics"),
            tiles.items.map { it.title.value })
        // the offers banner, closed (PATCH home/dismiss), is left out of the next home
        assertEquals(1, home.value.sections.filterIsInstance<ContentSectionPromoBanner>().size)
        assertTrue(await { RemoteHomeDataSource(dao).markSectionViewed("offers") } is Success)
        val next = await { RemoteHomeDataSource(dao).fetchSectionBanners(ClientCapabilities.Builder().build()) }
        assertTrue((next as Success).value.sections.none { it is ContentSectionPromoBanner })
    }

    @Test
    fun addToCartNeedsTheSignedInUserAndFillsTheCart() {
        val add = AddToCartRequest.AddToCartRequestBuilder().entityId(101).withSize(Size("41")).build()
        assertTrue(await { cart.getCartItemsPage(add) } is Failure)
        assertTrue(await { warden.attemptLogin("maria@vallarel.test", "wrong") } is Failure)

        await { warden.attemptLogin("maria@vallarel.test", "maria-pass") }
        val added = await { cart.getCartItemsPage(add) }
        val contents = await { cart.getCartPrice(AddToCartRequest.AddToCartRequestBuilder().build()) }

        assertEquals("Aero Runner sneakers", (added as Success).value.data.cartLineItems.single().name)
        val lines = (contents as Success).value.cart.proposals.single().cartPackages.single().lineItems
        assertEquals(listOf("Aero Runner sneakers" to 1), lines.map { it.name to it.quantity.current })
    }

    /**
     * The cart's checkout (the payment step's request, through PaymentActionsHandler as PaymentViewModel joins
     * it): placing the order before a payment method is chosen is refused with the server's message; once one is
     * chosen the order is placed and the step hands on the thank-you page of the new order.
     */
    @Test
    fun checkoutPlacesTheCartOnceAPaymentMethodIsChosen() {
        await { warden.attemptLogin("maria@vallarel.test", "maria-pass") }
        await { cart.getCartItemsPage(AddToCartRequest.AddToCartRequestBuilder().entityId(301).build()) }
        await { cart.getCartItemsPage(AddToCartRequest.AddToCartRequestBuilder().entityId(302).build()) }
        val handler = PaymentActionsHandler(RemoteAsyncActionDatasource(cartClient, retrofit),
            RemoteStructuredSectionsDataSource(dao, retrofit), PaymentsClient(), ApiRequestHolder())
        val states = mutableListOf<PaymentState>()
        val effects = mutableListOf<PaymentEffect>()
        CoroutineScope(Dispatchers.Unconfined).launch { handler.screenStates.collect { states += it } }
        CoroutineScope(Dispatchers.Unconfined).launch { handler.sideEffects.collect { effects += it } }
        val checkout = ApiDefinedRequest(WebUrl.parseOrNull(server.baseUrl() + "/api/ecommerce/checkout")!!,
            HttpMethod.GET, null, hashMapOf(), true)

        await { handler.dispatch(LoadPayment(checkout)) }
        val page = states.last() as LoadedState
        val placeOrder = ((page.bottomSections.single() as ContentSectionFullWidthButtons).items.single().button.state
            as ThemedButtonState.Enabled).action as AsyncAction
        await { handler.dispatch(AsyncActionRequest(placeOrder.request)) }
        assertEquals("Choose a payment method first.", (effects.last() as ErrorEffect).error.message)

        val cashOnDelivery = page.sections.filterIsInstance<ContentSectionRadioButton>()[1].action as UpdateContent
        await { handler.dispatch(UpdateContentRequest(cashOnDelivery.request)) }
        await { handler.dispatch(AsyncActionRequest(placeOrder.request)) }

        assertEquals("VL-1001", ((effects.last() as DispatchEffect).action as GoToThankYou).orderCode)
        assertEquals(false, (states.last() as LoadedState).isLoading)
    }

    /**
     * The reels' list of short videos (each with its products and comments' count) and the comments on one:
     * signed out a comment is refused, an empty one too; a signed-in user's comment is listed with its writer.
     */
    @Test
    fun shortVideosListAndTheirComments() {
        val page = await { RemoteShortVideoDataSource(dao).getShortVideos(app.request.BaseRequest.BaseBuilder.newBuilder().build()) }
        val videos = (page as Success).value.sections
        assertEquals(listOf("Sneakers in a minute", "Jackets in a minute"), videos.take(2).map { it.title?.text?.value })
        assertEquals(false, page.value.pagination?.pagination?.loadMore)
        val comments = RemoteBrireTorDataSource(dao)
        val query = { app.request.CommentUseCase.Builder().commentableId(videos[0].id)
            .commentableSection(videos[0].commentable!!.section).build() }
        assertTrue(await { comments.postSocialComment("Nice", query()) } is Failure)

        await { warden.attemptLogin("maria@vallarel.test", "maria-pass") }
        assertTrue(await { comments.postSocialComment(" ", query()) } is Failure)
        await { comments.postSocialComment("Great picks for the rain", query()) }

        val listed = (await { comments.fetchBrireTor(query()) } as Success).value.single()
        assertEquals("Great picks for the rain" to "Maria K.", listed.body to listed.author.userName)
    }

    /**
     * The recent-orders widget's list (its worker's data source) of the signed-in user: the orders, newest first,
     * each with its first item, the other items counted and the step it has reached.
     */
    @Test
    fun recentOrdersWidgetListsTheSignedInUsersOrders() {
        val orders = RemoteRecentOrdersDataSource(dao, retrofit.create(RecentOrdersEndpoints::class.java))
        await { warden.attemptLogin("maria@vallarel.test", "maria-pass") }
        val recent = (await { orders.getRecentOrders() } as Success).value

        assertEquals(listOf("Storm Shell jacket", "Aero Runner sneakers"), recent.map { it.title })
        assertEquals(listOf(true, false), recent.map { it.hasMoreItems })
        assertEquals(listOf(3, 4), recent.map { it.completedSteps })
    }

    /**
     * The retry rule that the orders widget and the Plus bundle rest on (ResponseCallback): a 401 on a call that needs a signed-in user is, for the
     * anonymous client, the app's "please login" at once (each call sent once); a signed-in user's access token that
     * the server no longer takes is refreshed and the call sent again.
     */
    @Test
    fun aSignedInCallIsRefusedOnceSignedOutAndRetriedWithARefreshedToken() {
        val orders = RemoteRecentOrdersDataSource(dao, retrofit.create(RecentOrdersEndpoints::class.java))
        val monthly = PlusSubscription(NonBlankString("monthly"), JustText(NonBlankString("Monthly")), true,
            JustText(NonBlankString("Choose monthly")), null, JustText(NonBlankString("€3.99 a month")), null)
        await { RemoteHomeDataSource(dao).fetchSectionBanners(ClientCapabilities.Builder().build()) } // the app's start: an anonymous token
        assertTrue((await { orders.getRecentOrders() } as Failure).error is app.orders.NotLoggedIn)
        val attach = await { cart.getCartTotals(AddToCartRequest.AddToCartRequestBuilder().withSubscription(monthly).build()) }
        assertEquals("Invalid token type, please login", (attach as Failure).error.message)
        assertEquals(listOf("GET /api/profile/recent_orders 401", "POST /api/ecommerce/cart/attach_bundle/monthly 401"),
            server.takeCalls().filter { "recent_orders" in it || "bundle" in it })

        await { warden.attemptLogin("maria@vallarel.test", "maria-pass") }
        dao.getConfig().setToken(Token().apply { accessToken = "ended"; refreshToken = dao.getConfig().refreshToken })
        assertTrue(await { orders.getRecentOrders() } is Success)
        assertEquals(listOf("GET /api/profile/recent_orders 401", "GET /api/profile/recent_orders 200"),
            server.takeCalls().filter { "recent_orders" in it })
    }

    /**
     * The Plus bundle of a cart that holds a product with a Plus sheet: the subscription that the cart's sheet
     * offers is attached (the sheet's request) and the cart carries it, its price in the total; the summary's
     * "Standard delivery" choice removes it and the total follows.
     */
    @Test
    fun plusBundleIsAttachedToTheCartAndRemoved() {
        await { warden.attemptLogin("maria@vallarel.test", "maria-pass") }
        await { cart.getCartItemsPage(AddToCartRequest.AddToCartRequestBuilder().entityId(403).build()) }
        val summary = { (await { cart.getCartPrice(AddToCartRequest.AddToCartRequestBuilder().build()) } as Success)
            .value.cart.proposals.single().summary }
        val monthly = summary().plusBundlePromo!!.explanationsModal.subscriptions.first { it.type.value == "monthly" }

        val attached = await { cart.getCartTotals(AddToCartRequest.AddToCartRequestBuilder().withSubscription(monthly).build()) }
        assertEquals("Vallarel Plus (Monthly) is in your cart.", (attached as Success).value.message)
        assertTrue(summary().hasPlusBundleAttached)
        assertEquals(252.99, summary().totalCost.totalCost, 0.001)

        val standard = summary().plusShippingSection!!.selections.first().action as SendData
        @Suppress("UNCHECKED_CAST")
        assertTrue(await { cart.updateCartItems(FloatingPromoRequest(standard.url, standard.payload as HashMap<String, Any>)) } is Success)
        assertFalse(summary().hasPlusBundleAttached)
        assertEquals(249.0, summary().totalCost.totalCost, 0.001)
    }

    /**
     * An order's tracking link, as the app's start maps it (GET action) and routes it: the shop's own courier's page
     * in the app's web view, another courier's site in the in-app browser; an order the user does not have is refused.
     */
    @Test
    fun trackingLinkOpensTheCouriersPage() {
        await { warden.attemptLogin("maria@vallarel.test", "maria-pass") }
        val actions = RemoteUrlToActionDataSource(dao)
        val router = TrackingRouter(RuntimeEnvironment.getApplication())
        fun screen(code: String) = (await { actions.fetchAction(WebUrl.parseOrNull("https://www.shop.example/account/orders/$code/tracking")!!,
            ActionSource.Deeplink(null)) } as? Success)?.let { router.buildIntent(it.value as RouteKey).component?.className }

        assertEquals("gr.vallarel.ui.webview.WebViewActivity", screen("VL-0902"))
        assertEquals("gr.vallarel.ui.product.SkzWebBrowserActivity", screen("VL-0901"))
        assertEquals(null, screen("VL-0999"))
    }

    /** The site's search link whose products span categories opens the choice of them (catspan), one its listing. */
    @Test
    fun searchLinkAcrossCategoriesOpensTheirChoice() {
        val actions = RemoteUrlToActionDataSource(dao)
        val link = { keyphrase: String -> WebUrl.parseOrNull("https://www.shop.example/search?keyphrase=$keyphrase")!! }

        val span = (await { actions.fetchAction(link("kids")) } as Success).value as vallarel.sdk.router.GoToCatSpan
        assertEquals(listOf("Sneakers", "Headphones"), span.categories.map { it.name })
        assertTrue((await { actions.fetchAction(link("jacket")) } as Success).value is vallarel.sdk.router.GoToLeafCategory)
    }

    /** A screen's batch of interaction events, as InteractionEventsWorker uploads it, reaches the server. */
    @Test
    fun interactionEventsUpload() {
        val upload = { events: List<vallarel.sdk.domain.entities.impressions.InteractionTracking> ->
            val batch = app.request.ImpressionTracking.Builder().stampNow().location("home")
                .events(events).build()
            await { RemoteInteractionDataSource(dao).updateUserSettings(batch) }
        }
        val impression = vallarel.sdk.domain.entities.impressions.InteractionTracking(mutableMapOf("sku_id" to 101L, "action" to "impression"))

        assertTrue(upload(listOf(impression)) is Success)
    }

    /**
     * An order waiting in a locker leads the signed-in user's home: a Sydatix pickup with the locker's unlock data,
     * whose card's first button opens the locker sheet.
     */
    @Test
    fun pickupCardOfAnOrderInALockerOpensTheLocker() {
        await { warden.attemptLogin("maria@vallarel.test", "maria-pass") }
        val home = await { RemoteHomeDataSource(dao).fetchSectionBanners(ClientCapabilities.Builder().build()) }

        val pickup = (home as Success).value.sections.filterIsInstance<ContentSectionOrderPickup>().single().items.items!!.single()
        assertEquals("5A1D0042-0AC4-4421-8677-5A1D00000042", (pickup as PickupOrderSydaTix).sydatixUnlockData.sydatixLockers.single().uid)
        assertTrue((pickup.pickupOrderToUiItem().ctas.first().state as ThemedButtonState.Enabled).action is OpenLocker)
    }

    /** Runs the call as the app does, its answers delivered on the main looper, which this test thread turns. */
    private fun <T> await(call: suspend () -> T): T {
        val result = CoroutineScope(Dispatchers.Unconfined).async { call() }
        val deadline = System.currentTimeMillis() + 20_000
        while (!result.isCompleted && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return result.getCompleted()
    }
}
