/*
 * Opens the page of product 401 for a signed-in user, makes sure the cart holds one unit of it,
 * and reads the buy box from the page's view model once it has loaded. The test sends the "Add a
 * service" button's action to the presenter, as a tap on that button would. It then clicks the
 * warranty row in the sheet through Compose semantics and waits until the server has recorded the
 * additional-services change. Finally it reads the cart back and checks which services are
 * selected on its only line.
 */
package gr.vallarel.ui.sku.vertical

import android.content.Intent
import android.os.Looper
import android.view.WindowManagerGlobal
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import app.request.AddToCartRequest
import gr.vallarel.ui.settings.ShopServerRule
import gr.vallarel.ui.settings.UserSettingsActivityTest
import gr.vallarel.ui.settings.await
import gr.vallarel.ui.settings.composeNodes
import gr.vallarel.ui.settings.idleUntil
import gr.vallarel.ui.settings.signIn
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import result.Success
import vallarel.sdk.domain.entities.common.ThemedButtonState
import vallarel.sdk.domain.entities.sku.Sku

/**
 * The additional services sheet of product 401 (headphones: a two-year warranty and gift wrap), opened by the buy
 * box's "Add a service" for maria's cart line of it; the warranty checked in the sheet is added to the line.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = UserSettingsActivityTest.ComponentApp::class)
class SkuAdditionalServicesJobTest {
    /**
     * The rule's server records each request as a string, which the test reads through takeCalls.
     */
    @get:Rule
    val shopServer = ShopServerRule()

    /** The Compose nodes of every window shown: the page and the sheet over it. */
    private fun shownNodes() = WindowManagerGlobal.getInstance().let { global ->
        global.viewRootNames.mapNotNull { global.getRootView(it) }.flatMap { composeNodes(it) }
    }

    /**
     * Searches the Compose nodes of every registered window, in order, for the first one whose
     * Text semantics include exactly this title. It returns that node's parent, because the test
     * invokes the parent's OnClick. The result is null until the sheet shows the row.
     */
    private fun row(title: String) = shownNodes().firstOrNull { node ->
        node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == title } == true
    }?.parent

    @Test
    fun theWarrantyCheckedInTheSheetIsAddedToTheCartLine() {
        signIn("maria@vallarel.test", "maria-pass")
        val intent = Intent(RuntimeEnvironment.getApplication(), SkuVerticalActivity::class.java)
            .putExtra("abstract_sku_id", 401L)
        val controller = Robolectric.buildActivity(SkuVerticalActivity::class.java, intent).setup()
        try {
            val page = controller.get().supportFragmentManager.fragments.filterIsInstance<SkuVerticalFragment>().single()
            val cart = page.cartDataSourceProvider.get()
            // Blocks until the cart source answers a request for one unit of 401. The check at the
            // end expects exactly one proposal with exactly one line item.
            await { cart.getCartItemsPage(AddToCartRequest.AddToCartRequestBuilder().entityId(401L).withQuantity(1).build()) }
            @Suppress("UNCHECKED_CAST")
            val sku = { (ViewModelProvider(controller.get())[SkuViewModel::class.java] as SkuViewModel<Sku>).getSku() }
            idleUntil { sku()?.buyBox != null }
            // single throws if no button, or more than one, has this text. The cast below throws
            // unless the button is Enabled.
            val addService = sku()!!.buyBox!!.ctasBox.ctas.single { it.text.value == "Add a service" }.state

            page.presenter.dispatchAction((addService as ThemedButtonState.Enabled).action)
            idleUntil { row("Extended warranty, 2 years") != null }
            // The !! calls fail at once if the row has no click action.
            row("Extended warranty, 2 years")!!.config.getOrNull(SemanticsActions.OnClick)!!.action!!.invoke()
            val calls = mutableListOf<String>()
            // calls collects every batch that takeCalls returns, so a match in an earlier batch
            // still ends the wait.
            idleUntil { calls.addAll(shopServer.server.takeCalls()); calls.any { it.contains("change_line_item_additional_services") } }

            // Both single calls fail if the cart holds any other proposal or line.
            val line = (await { cart.getCartPrice(AddToCartRequest()) } as Success).value.cart.proposals.single().getLineItems().single()
            assertEquals(listOf("Extended warranty, 2 years" to true, "Gift wrap" to false),
                line.additionalServicesSection!!.additionalServices.map { it.name to it.isSelected })
        } finally {
            // Runs even when an assertion fails. The 500 ms idle lets main-looper work from the
            // teardown finish before the next test starts.
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }
    }
}
