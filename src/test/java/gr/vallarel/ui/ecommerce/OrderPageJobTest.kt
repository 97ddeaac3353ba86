package gr.vallarel.ui.ecommerce

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.common.router.OrderRouter
import gr.vallarel.ui.settings.ShopServerRule
import gr.vallarel.ui.settings.UserSettingsActivityTest
import gr.vallarel.ui.settings.idleUntil
import gr.vallarel.ui.settings.laidOut
import gr.vallarel.ui.settings.signIn
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import vallarel.sdk.router.GoToOrder

/**
 * F2: an order's page (its router's screen, injected by the order component) loads the user's order from the server
 * and shows its number, its shipment's lines and its total; an order that is not the user's is refused and the page
 * shows no order.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = UserSettingsActivityTest.ComponentApp::class)
class OrderPageJobTest {
    @get:Rule
    val shopServer = ShopServerRule()

    @Before
    fun signIn() = signIn("maria@vallarel.test", "maria-pass")

    private fun open(orderId: Long, check: (activity: UserEcommerceOrderActivity, texts: () -> List<String>) -> Unit) {
        val intent = OrderRouter(RuntimeEnvironment.getApplication()).buildIntent(GoToOrder(orderId))
        val controller = Robolectric.buildActivity(UserEcommerceOrderActivity::class.java, intent).setup()
        try {
            val list = { controller.get().requireViewById<RecyclerView>(android.R.id.list) }
            val texts = {
                laidOut(list()).mapNotNull { (it as? TextView)?.text?.toString() }
            }
            check(controller.get(), texts)
        } finally {
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun anOrdersPageShowsItsLinesAndTotal() = open(902) { activity, texts ->
        idleUntil { "Sport Buds headphones × 2" in texts() }
        assertEquals("Order VL-0902", activity.requireViewById<TextView>(R.id.ecommerce_order_number_value).text.toString())
        assertEquals(listOf("Storm Shell jacket × 1", "Sport Buds headphones × 2"), texts().filter { " × " in it })
        assert("Total: 247.00 €" in texts()) { texts() }
        assertEquals(listOf("GET /api/ecommerce/orders/902/summary 200"), shopServer.server.takeCalls().filter { "orders/" in it })
    }

    @Test
    fun anOrderThatIsNotTheUsersIsRefused() = open(999) { activity, texts ->
        idleUntil { shopServer.server.takeCalls().any { it == "GET /api/ecommerce/orders/999/summary 404" } }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.ecommerce_order_header).visibility)
        assertEquals(emptyList<String>(), texts())
    }
}
