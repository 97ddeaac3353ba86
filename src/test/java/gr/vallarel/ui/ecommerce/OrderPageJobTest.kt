/*
 * Robolectric tests open UserEcommerceOrderActivity with an intent that OrderRouter builds for an
 * order id, while ShopServerRule serves the data. A @Before method signs in one user before every
 * test, and the cancel test signs in a second user before opening its order. The open helper runs
 * each check as an extension on the ActivityController, so a test can drive the lifecycle itself,
 * as the return test does. Texts come from the laid-out rows of android.R.id.list, and every test
 * ends by pausing, stopping and destroying the controller and draining the main looper.
 */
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
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import vallarel.sdk.router.GoToOrder

/**
 * An order's page (its router's screen, injected by the order component) loads the user's order from the server
 * and shows its number, its shipment's lines and its total; an order that is not the user's is refused and the page
 * shows no order. An order that has not shipped yet is cancelled from its page; the page's receipt, tracking and
 * invoice open from it, also after a return to it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = UserSettingsActivityTest.ComponentApp::class)
class OrderPageJobTest {
    @get:Rule
    val shopServer = ShopServerRule()

    /**
     * Runs before each test, ahead of any sign-in that a test performs itself.
     */
    @Before
    fun signIn() = signIn("maria@vallarel.test", "maria-pass")

    /**
     * The receiver type lets a check call pause(), stop() and the like directly on the controller.
     */
    private fun open(orderId: Long, check: ActivityController<UserEcommerceOrderActivity>.(activity: UserEcommerceOrderActivity, texts: () -> List<String>) -> Unit) {
        val intent = OrderRouter(RuntimeEnvironment.getApplication()).buildIntent(GoToOrder(orderId))
        val controller = Robolectric.buildActivity(UserEcommerceOrderActivity::class.java, intent).setup()
        try {
            // requireViewById throws if the list is absent rather than returning null.
            val list = { controller.get().requireViewById<RecyclerView>(android.R.id.list) }
            // The `as?` cast turns non-TextView rows into null, and mapNotNull drops them.
            val texts = {
                laidOut(list()).mapNotNull { (it as? TextView)?.text?.toString() }
            }
            // Calls the check with the controller as receiver and the activity and texts as
            // arguments.
            controller.check(controller.get(), texts)
        } finally {
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * Order 902 has two lines; the wait targets the second one, so both are bound.
     */
    @Test
    fun anOrdersPageShowsItsLinesAndTotal() = open(902) { activity, texts ->
        idleUntil { "Sport Buds headphones × 2" in texts() }
        // The header formats order 902 as "VL-0902".
        assertEquals("Order VL-0902", activity.requireViewById<TextView>(R.id.ecommerce_order_number_value).text.toString())
        // Only line rows contain " × ", so this filter leaves the lines in displayed order.
        assertEquals(listOf("Storm Shell jacket × 1", "Sport Buds headphones × 2"), texts().filter { " × " in it })
        // Kotlin's assert runs only when JVM assertions are enabled; its lambda supplies the texts
        // as the failure message.
        assert("Total: 247.00 €" in texts()) { texts() }
        // Exactly one order request is allowed, the summary for 902, so no second load of the
        // order may happen.
        assertEquals(listOf("GET /api/ecommerce/orders/902/summary 200"), shopServer.server.takeCalls().filter { "orders/" in it })
    }

    /**
     * Order 999 is answered with 404 for this user.
     */
    @Test
    fun anOrderThatIsNotTheUsersIsRefused() = open(999) { activity, texts ->
        idleUntil { shopServer.server.takeCalls().any { it == "GET /api/ecommerce/orders/999/summary 404" } }
        // The 404 is recorded before the page reacts to it, so one more idle lets that reaction
        // run.
        shadowOf(Looper.getMainLooper()).idle()
        // On refusal the header is hidden and the list holds no text rows.
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.ecommerce_order_header).visibility)
        assertEquals(emptyList<String>(), texts())
    }

    /** Taps the page's row view of this id. */
    private fun tap(activity: UserEcommerceOrderActivity, id: Int) =
        laidOut(activity.requireViewById(android.R.id.list)).first { it.id == id }.performClick()

    @Test
    fun anOrderThatHasNotShippedIsCancelled() {
        signIn("nikos@vallarel.test", "nikos-pass")
        open(903) { activity, texts ->
            idleUntil { "Cancel order" in texts() }
            tap(activity, R.id.ecommerce_order_cancel)
            (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
            idleUntil { "Cancelled" in texts() }
            // Once the order shows as "Cancelled", the page no longer offers the cancel row.
            assertFalse(texts().toString(), "Cancel order" in texts())
            // Exactly one PUT is expected, the cancel of 903, answered with 200.
            assertEquals(listOf("PUT /api/ecommerce/orders/903/cancel 200"), shopServer.server.takeCalls().filter { it.startsWith("PUT") })
        }
    }

    /**
     * Order 902 has shipped; "Invoice" marks that its rows are laid out.
     */
    @Test
    fun aShippedOrderOffersNoCancelAndItsCancelIsRefused() = open(902) { activity, texts ->
        idleUntil { "Invoice" in texts() }
        assertFalse(texts().toString(), "Cancel order" in texts())
        (activity.supportFragmentManager.fragments.first { it is UserEcommerceOrderFragment } as UserEcommerceOrderFragment).cancelOrder(902)
        // snackbar_text is null until a snackbar is shown, which is what the wait polls on.
        val message = { activity.window.decorView.findViewById<TextView>(R.id.snackbar_text)?.text?.toString() }
        idleUntil { message() != null }
        assertEquals("Order VL-0902 has shipped and can no longer be cancelled.", message())
    }

    @Test
    fun anOrdersReceiptTrackingAndInvoiceOpenAlsoAfterAReturn() = open(902) { activity, texts ->
        idleUntil { "Invoice" in texts() }
        tap(activity, R.id.ecommerce_price_receipt)
        // nextStartedActivity takes the most recent started intent off Robolectric's queue, so
        // each check sees only the intent of its own tap.
        assertEquals(shopServer.server.baseUrl() + "/receipts/VL-0902", shadowOf(activity).nextStartedActivity?.dataString)
        // Runs on the controller receiver and takes the activity out of the foreground and back
        // before the next taps.
        pause().stop().restart().resume() // the browser covers the page, and back
        tap(activity, R.id.ecommerce_suborder_track_order)
        // The tracking link points at a fixed external host, not at the server's base URL.
        assertEquals("https://www.shop.example/tracking/VL-0902", shadowOf(activity).nextStartedActivity?.dataString)
        tap(activity, R.id.ecommerce_suborder_invoice)
        // Robolectric's DownloadManager shadow records the requests, and getRequest(0) is the
        // first one that was enqueued.
        val downloads = shadowOf(activity.getSystemService(android.app.DownloadManager::class.java))
        assertEquals(shopServer.server.baseUrl() + "/invoices/VL-0902.pdf", shadowOf(downloads.getRequest(0)).uri.toString())
    }
}
