/*
 * onAddAll opens product 401's page, waits for the view model's sku to have a buy box, sends the
 * Enabled action of its single "Bought together" button to the page's presenter, waits for the
 * sheet's label, then runs the click action of the label's nearest clickable ancestor. Nodes are
 * collected from the root views of every window, since the sheet is a separate window from the
 * page. Signed in, the sheet must send multi_add, close, and leave both products in the cart;
 * signed out, a LoginActivity must start and no multi_add call be made.
 */
package gr.vallarel.ui.sections.belvizo

import android.content.Intent
import android.os.Looper
import android.view.WindowManagerGlobal
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import app.request.AddToCartRequest
import gr.vallarel.login.LoginActivity
import gr.vallarel.ui.settings.ShopServerRule
import gr.vallarel.ui.settings.UserSettingsActivityTest
import gr.vallarel.ui.settings.await
import gr.vallarel.ui.settings.composeNodes
import gr.vallarel.ui.settings.idleUntil
import gr.vallarel.ui.settings.signIn
import gr.vallarel.ui.sku.vertical.SkuVerticalActivity
import gr.vallarel.ui.sku.vertical.SkuVerticalFragment
import gr.vallarel.ui.sku.vertical.SkuViewModel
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
import result.Success
import vallarel.sdk.domain.entities.common.ThemedButtonState
import vallarel.sdk.domain.entities.sku.Sku

/**
 * The buy box's "Bought together" sheet of product 401 (with the School Classic backpack) from the shop's server
 * stand-in: the sheet's bottom overview shows, and its "Add all" adds the bundle and closes the sheet; signed out it
 * asks for the login first.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = UserSettingsActivityTest.ComponentApp::class)
class BoughtTogetherJobTest {
    @get:Rule
    val shopServer = ShopServerRule()

    /**
     * The label holds the item count, 2, and the total; if either differs, the waits for this text
     * never end.
     */
    private val addAll = "Add 2 to cart · 233.90 €"

    /** The Compose nodes of every window shown: the page and the sheet over it. */
    private fun shownNodes() = WindowManagerGlobal.getInstance().let { global ->
        global.viewRootNames.mapNotNull { global.getRootView(it) }.flatMap { composeNodes(it) }
    }

    /**
     * Exact match on any text of a node's Text property; the first match across all windows wins,
     * or null.
     */
    private fun shown(text: String) = shownNodes().firstOrNull { node ->
        node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true
    }

    /** Opens the page's "Bought together" sheet, taps its overview's "Add all" once it shows, then runs [test]. */
    private fun onAddAll(test: (SkuVerticalActivity, SkuVerticalFragment) -> Unit) {
        val intent = Intent(RuntimeEnvironment.getApplication(), SkuVerticalActivity::class.java)
            .putExtra("abstract_sku_id", 401L)
        val controller = Robolectric.buildActivity(SkuVerticalActivity::class.java, intent).setup()
        try {
            val page = controller.get().supportFragmentManager.fragments.filterIsInstance<SkuVerticalFragment>().single()
            // The cast is unchecked since the generic argument is erased; getSku is read again on
            // each poll.
            @Suppress("UNCHECKED_CAST")
            val sku = { (ViewModelProvider(controller.get())[SkuViewModel::class.java] as SkuViewModel<Sku>).getSku() }
            idleUntil { sku()?.buyBox != null }
            // single fails unless exactly one button is titled "Bought together", and the cast
            // below fails unless it is enabled.
            val boughtTogether = sku()!!.buyBox!!.ctasBox.ctas.single { it.text.value == "Bought together" }.state
            page.presenter.dispatchAction((boughtTogether as ThemedButtonState.Enabled).action)
            idleUntil { shown(addAll) != null }
            // The overview's count must show beside the label.
            assertTrue(shown("2 products") != null)

            // Drops the calls made while loading, so each test sees only what the tap sends.
            shopServer.server.takeCalls()
            // The text node need not carry OnClick itself, so parents are climbed to the first
            // that does and its action is invoked.
            generateSequence(shown(addAll)) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
                .config.getOrNull(SemanticsActions.OnClick)!!.action!!.invoke()
            test(controller.get(), page)
        } finally {
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }
    }

    @Test
    fun addAllPutsTheBundleInTheCartAndClosesTheSheet() {
        signIn("maria@vallarel.test", "maria-pass")
        onAddAll { _, page ->
            val calls = mutableListOf<String>()
            // Calls are collected until the label disappears, which means the sheet has closed.
            idleUntil { calls.addAll(shopServer.server.takeCalls()); shown(addAll) == null }

            assertTrue(calls.toString(), "POST /api/ecommerce/cart/multi_add 200" in calls)
            // The cart is read back through the page's provider; the cast fails the test unless
            // the call succeeded.
            val lines = (await { page.cartDataSourceProvider.get().getCartPrice(AddToCartRequest()) } as Success).value
                .cart.proposals.flatMap { it.getLineItems() }
            // Names are sorted, so the cart's line order does not matter.
            assertEquals(listOf("School Classic backpack", "Studio Pro headphones"), lines.map { it.name }.sorted())
        }
    }

    @Test
    fun signedOutAddAllAsksForTheLoginFirst() = onAddAll { activity, _ ->
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }

        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        // No multi_add may be recorded after the tap.
        assertTrue(shopServer.server.takeCalls().none { "multi_add" in it })
    }
}
