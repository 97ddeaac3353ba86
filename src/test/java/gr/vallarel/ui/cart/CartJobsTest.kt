package gr.vallarel.ui.cart

import android.os.Looper
import androidx.core.os.bundleOf
import app.request.AddToCartRequest
import gr.vallarel.common.router.CartRouter
import gr.vallarel.ui.settings.UserSettingsActivityTest
import gr.vallarel.ui.settings.idleUntil
import gr.vallarel.ui.settings.signIn
import gr.vallarel.ui.settings.startShopServer
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import result.Success
import server.ShopServer
import vallarel.sdk.router.GoToCart

/** The cart's jobs of a signed-in user, through the app's component against the shop's server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = UserSettingsActivityTest.ComponentApp::class)
class CartJobsTest {
    private lateinit var server: ShopServer

    @Before
    fun signInMaria() {
        server = startShopServer()
        signIn("maria@vallarel.test", "maria-pass")
    }

    @After
    fun stop() = server.stop()

    /** Runs one of the app's suspending calls; their answers arrive on the main looper. */
    private fun <T> await(call: suspend () -> T): T {
        val answer = CoroutineScope(Dispatchers.Unconfined).async { call() }
        idleUntil { answer.isCompleted }
        return answer.getCompleted()
    }

    /** E2: the whole cart's "Clear all", confirmed in its sheet, takes every line out (no shop is named). */
    @Test
    fun clearAllEmptiesTheWholeCart() {
        val intent = CartRouter(RuntimeEnvironment.getApplication()).buildIntent(GoToCart())
        val controller = Robolectric.buildActivity(CartActivity::class.java, intent).setup()
        try {
            val cartScreen = { controller.get().supportFragmentManager.fragments.filterIsInstance<CartFragment>().single() }
            val cart = cartScreen().cartDataSource.get()
            val inCart = { (await { cart.getCartSkus(AddToCartRequest()) } as Success).value.map { it.baseObjectId } }
            listOf(301L, 401L).forEach { id ->
                await { cart.getCartItemsPage(AddToCartRequest.AddToCartRequestBuilder().entityId(id).withQuantity(1).build()) }
            }
            assertEquals(listOf(301L, 401L), inCart())

            cartScreen().childFragmentManager.setFragmentResult("cart.clear.all.modal.confirmation",
                bundleOf("arg.confirmed" to true))
            idleUntil { inCart().isEmpty() }

            assertEquals(emptyList<Long>(), inCart())
        } finally {
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }
    }
}
