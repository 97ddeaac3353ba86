/*
 * Checks how the product page's bought-together block changes as items are checked and unchecked.
 * The view is a Proxy that returns shownItems for getSkuItems and records each container passed to
 * updateBoughtTogether. The presenter reads the block from the view, so the test feeds each update
 * back into shownItems before the next check. Collaborators the test does not use are proxies that
 * return null for every call.
 */
package sku.vertical.presentation

import android.content.Context
import app.api.AuthSession
import app.api.Base64Encoder
import app.api.SessionStorage
import app.api.SessionValidator
import app.fragment.CurrencyFormatter
import boughttogether.BoughtTogetherSkuType
import gr.vallarel.ui.sku.vertical.adapter.presentation.SkuListItem
import gr.vallarel.ui.sku.vertical.adapter.presentation.fbt.BoughtTogetherSkuContainerItem
import gr.vallarel.ui.sku.vertical.adapter.presentation.fbt.BoughtTogetherSkuItem
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sponsorship.SponsorshipPresenterComponent
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.config.Currency
import vallarel.sdk.domain.entities.section.Price
import vallarel.sdk.domain.entities.sku.AddToCartParams
import vallarel.sdk.domain.entities.sku.BoughtTogetherCartParams

@RunWith(RobolectricTestRunner::class)
class SkuVerticalFragmentPresenterTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * What getSkuItems returns to the presenter; the test replaces it between checks with the
     * latest update.
     */
    private var shownItems: List<SkuListItem> = emptyList()
    private val updates = mutableListOf<BoughtTogetherSkuContainerItem>()

    /**
     * Every view method other than the two handled ones does nothing and returns null.
     */
    private val skuView = Proxy.newProxyInstance(
        SkuVerticalView::class.java.classLoader, arrayOf(SkuVerticalView::class.java)
    ) { _, method, args ->
        when (method.name) {
            "getSkuItems" -> shownItems
            "updateBoughtTogether" -> { updates += args[0] as BoughtTogetherSkuContainerItem; null }
            else -> null
        }
    } as SkuVerticalView

    /**
     * Built per test instance and attached to skuView at once, so onBoughtTogetherSkuChecked can
     * reach the view.
     */
    private val presenter = SkuVerticalFragmentPresenter(
        AuthSession(
            SessionStorage(context.getSharedPreferences("session", Context.MODE_PRIVATE)),
            SessionValidator("client", "secret", Base64Encoder())
        ),
        SponsorshipPresenterComponent(proxy(), "https://shop.example/"),
        null,
        proxy(),
        proxy(),
        proxy(),
        proxy(),
        freeShippingCaption = "Free",
        currencyFormatter = CurrencyFormatter.forCurrency(Currency.euro),
        addToCartCaption = NonBlankString("Add to cart"),
    ).apply { attach(skuView) }

    @Test
    fun checkingBoughtTogetherSkusSumsTheCheckedPricesAndKeepsTheFullCartParams() {
        // Starting state: first is checked at 12.50 and second is unchecked at 7.00, so the
        // container's total is 12.50 and its transient params hold only item 1.
        val first = item(1, 12.50, selected = true)
        val second = item(2, 7.00, selected = false)
        val allParams = AddToCartParams(listOf(params(1), params(2)))
        shownItems = listOf(
            BoughtTogetherSkuContainerItem(
                listOf(first, second), Price.createPrice(12.50)!!, false, "campaign",
                allParams, AddToCartParams(listOf(params(1))), BoughtTogetherSkuType.SELECTABLE, true
            )
        )

        // Checking second adds its 7.00: 12.50 + 7.00 = 19.50, and the transient params become
        // items 1 and 2.
        presenter.onBoughtTogetherSkuChecked(second, true)
        // Without this, the next check would still start from the original container, in which
        // second is unchecked.
        shownItems = listOf(updates.last())
        // Unchecking first removes its 12.50: 19.50 - 12.50 = 7.00, leaving only item 2 in the
        // transient params.
        presenter.onBoughtTogetherSkuChecked(first, false)

        assertEquals(listOf(19.50, 7.00), updates.map { it.totalPrice.value })
        assertEquals(listOf(listOf(1L, 2L), listOf(2L)), updates.map { u -> u.transientCartParams.items.map { it.baseObjectId } })
        // addToCartParams keeps the full list of both items in every update; only
        // transientCartParams follows the selection.
        assertEquals(listOf(allParams, allParams), updates.map { it.addToCartParams })
        assertEquals(listOf(false, true), updates.last().items.map { it.selected })
    }

    /**
     * Only the id, the name, the price and the selected flag vary; the other arguments are the
     * same for every item.
     */
    private fun item(id: Long, price: Double, selected: Boolean) =
        BoughtTogetherSkuItem(id, "sku $id", null, null, null, Price.createPrice(price), false, null, null, false, selected)

    private fun params(id: Long) = BoughtTogetherCartParams(id, null, "fbt")

    /**
     * A proxy of any interface T whose every method returns null; reified T lets the interface
     * class come from the type at the call site.
     */
    private inline fun <reified T> proxy(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T
}
