package remote.datasource

import android.app.Application
import android.os.Looper
import app.api.Base64Encoder
import app.api.Identifiable
import app.api.request.ApiClientBase
import app.api.request.CartApiClientFactory
import app.database2.NetworkModule
import app.di3.DeviceInfoModule
import app.di3.StagingServerModule
import app.request.AddToCartRequest
import app.request.ClientCapabilities
import auth2.Warden
import gr.vallarel.utils.VallarelPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.junit.After
import org.junit.Assert.assertEquals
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
import vallarel.sdk.domain.entities.section.ContentSectionPromoBanner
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

    @Before
    fun connect() {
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
        cart = RemoteCartRepository(CartApiClientFactory.create(endpoints, session, cache,
            network.createErrorConverter(retrofit), warden))
    }

    @After
    fun disconnect() = server.stop()

    @Test
    fun homeFeedShowsTheCatalogueBySection() {
        val home = await { RemoteHomeDataSource(dao).fetchSectionBanners(ClientCapabilities.Builder().build()) }

        val sections = (home as Success).value.sections.filterIsInstance<ContentSectionSkus>()
        assertEquals(listOf("Sneakers", "Jackets", "Backpacks", "Headphones"), sections.map { it.title?.text?.value })
        assertEquals("Daypack 20L backpack", sections[2].items.items?.first()?.name?.text?.value)
        assertEquals(5, sections[2].items.items?.size)
        // the tiles of the categories and the shops' storefronts: each tile's text comes as the item's "text"
        val tiles = home.value.sections.filterIsInstance<ContentSectionTiles>().single()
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
