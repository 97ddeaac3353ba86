/*
 * Drives AddToCartActionsHandler, once through AddToCartProxy, with CartRepository objects whose
 * answers are written out per test, and records the states and side effects it emits. Collectors
 * start with CoroutineStart.UNDISPATCHED so both flows are subscribed before the first dispatch.
 * Actions are then dispatched in order, and the collectors are cancelled before the assertions so
 * runBlocking can return.
 */
package app.addtocart

import addtocart2.AddToCartProxy
import app.api.ApiException
import app.cart.checkout.CartState
import app.cartrepo.CartRepository
import app.domain.util.DataWithMeta
import com.bluelinelabs.logansquare.LoganSquare
import gr.vallarel.addtocart.mvi.AddToCartSource
import gr.vallarel.addtocart.mvi.AssortmentsFilled
import gr.vallarel.addtocart.mvi.BuyTogetherSource
import gr.vallarel.addtocart.mvi.ClearedButton
import gr.vallarel.addtocart.mvi.ClickedOnButton
import gr.vallarel.addtocart.mvi.ClickedOnDecrease
import gr.vallarel.addtocart.mvi.Default
import gr.vallarel.addtocart.mvi.RenderedForTheFirstTime
import gr.vallarel.addtocart.mvi.ShowError
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import result.Failure
import result.Result
import result.Success
import vallarel.sdk.data.rest.model.toCartLineItem
import vallarel.sdk.domain.entities.cart.CartLineItem
import vallarel.sdk.domain.entities.sizes.Size
import vallarel.sdk.domain.entities.sku.AddToCartParams
import vallarel.sdk.data.rest.model.CartLineItem as RestCartLineItem

class AddToCartActionsHandlerTest {

    /**
     * The same instance goes into every Failure, so the expected ShowError can be built from it.
     */
    private val error = ApiException.resourceNotFound()

    /** A cart service that is down: every call fails. */
    private val failingCart = object : CartRepository {
        override suspend fun fetchCart(source: AddToCartSource) = Failure(error)
        override suspend fun addToCartWithAssortments(source: AddToCartSource, assortmentsFilled: AssortmentsFilled) = Failure(error)
        override suspend fun addToCartWithSize(source: AddToCartSource, size: Size) = Failure(error)
        override suspend fun addToCart(source: AddToCartSource): Result<DataWithMeta<CartState>, ApiException> = Failure(error)
        override suspend fun updateQuantity(source: AddToCartSource, lineItem: CartLineItem, newQuantity: Int) = Failure(error)
        override suspend fun removeLineItem(lineItem: CartLineItem) = Failure(error)
    }

    @Test
    fun firstRenderShowsTheQuantityAndAFailedAddShowsTheErrorAndRestoresTheButton() = runBlocking {
        val source = BuyTogetherSource(AddToCartParams(emptyList()))
        val handler = AddToCartActionsHandler(Default, AddToCartShowType.FILLED, source, failingCart)
        val states = mutableListOf<AddToCartState>()
        val effects = mutableListOf<AddToCartSideEffect>()
        // UNDISPATCHED runs each collector straight into collect on this thread, before the
        // dispatches below.
        val collectors = listOf(
            launch(start = CoroutineStart.UNDISPATCHED) { handler.screenStates.collect { states += it } },
            launch(start = CoroutineStart.UNDISPATCHED) { handler.sideEffects.collect { effects += it } },
        )

        // A first render without a quantity: the test expects the idle filled button as the first
        // state.
        handler.dispatch(RenderedForTheFirstTime("0"))
        // With quantity 2 the button shows the quantity on the left.
        handler.dispatch(RenderedForTheFirstTime("2", quantity = 2))
        // The add fails: the states go to EmptyCartState and back to the quantity 2 button, and a
        // ShowError for this click is the last side effect.
        handler.dispatch(ClickedOnButton)
        // runBlocking waits for every child coroutine, so the collectors are cancelled before the
        // asserts.
        collectors.forEach { it.cancel() }

        assertTrue(states[0] is ShowingIdleFilledAddToCart)
        val shown = ShowingAddToCartWithQuantityOnLeft(2, false)
        assertEquals(listOf(shown, EmptyCartState, shown), states.drop(1))
        assertEquals(ShowError(error, source, ClickedOnButton), effects.last())
    }

    /** A cart line of the given quantity, as the cart's answer carries it. */
    private fun line(quantity: Int) = LoganSquare.parse(
        """{"id": 9, "quantity": $quantity, "max_quantity": 10}""", RestCartLineItem::class.java).toCartLineItem()

    /**
     * One line wrapped in a successful answer, with the other CartState arguments empty or false
     * and no meta.
     */
    private fun cart(line: CartLineItem) = Success(DataWithMeta(CartState(listOf(line), emptyList(), false, emptyList()), null))

    @Test
    fun aDecreaseAfterTheButtonIsRenderedAgainStartsFromTheCartsQuantity() = runBlocking {
        // Records each quantity update and removal in order, showing which cart call the decrease
        // made.
        val calls = mutableListOf<String>()
        val shop = object : CartRepository {
            // Fetching the cart answers a line of 3.
            override suspend fun fetchCart(source: AddToCartSource) = cart(line(3))
            override suspend fun addToCartWithAssortments(source: AddToCartSource, assortmentsFilled: AssortmentsFilled) = Failure(error)
            override suspend fun addToCartWithSize(source: AddToCartSource, size: Size) = Failure(error)
            // The handler's own add answers a line of quantity 1.
            override suspend fun addToCart(source: AddToCartSource): Result<DataWithMeta<CartState>, ApiException> = cart(line(1))
            // A quantity update answers a line with the quantity it asked for.
            override suspend fun updateQuantity(source: AddToCartSource, lineItem: CartLineItem, newQuantity: Int) =
                cart(line(newQuantity)).also { calls += "quantity $newQuantity" }
            override suspend fun removeLineItem(lineItem: CartLineItem) = cart(line(0)).also { calls += "removed" }
        }
        val handler = AddToCartActionsHandler(Default, AddToCartShowType.FILLED, BuyTogetherSource(AddToCartParams(emptyList())), shop)
        val collectors = listOf(
            launch(start = CoroutineStart.UNDISPATCHED) { handler.screenStates.collect {} },
            launch(start = CoroutineStart.UNDISPATCHED) { handler.sideEffects.collect {} },
        )

        handler.dispatch(ClickedOnButton) // one unit added here
        handler.dispatch(RenderedForTheFirstTime("3", quantity = 3)) // three in the cart now, as another screen left it
        // The decrease must start from the rendered 3, not the 1 from the add.
        handler.dispatch(ClickedOnDecrease)
        collectors.forEach { it.cancel() }

        // Exactly one updateQuantity call with 3 minus 1, and no removal.
        assertEquals(listOf("quantity 2"), calls)
    }

    @Test
    fun aClearedButtonSentThroughTheProxyShowsTheIdleButton() = runBlocking {
        val source = BuyTogetherSource(AddToCartParams(emptyList()))
        // The proxy gets the runBlocking scope, so coroutines it launches there are children of
        // this test.
        val proxy = AddToCartProxy(this, failingCart)
        // The handler for this source; the side effects collector drops every effect.
        val handler = proxy.getOrCreateHandler(source, Default, sideEffectsCollector = {})
        val states = mutableListOf<AddToCartState>()
        launch(start = CoroutineStart.UNDISPATCHED) { handler.screenStates.collect { states += it } }

        proxy.handleAction(source, RenderedForTheFirstTime("2", quantity = 2))
        proxy.handleAction(source, ClearedButton)
        // Yields give coroutines started for the two actions a turn on this thread before
        // cancellation.
        repeat(10) { yield() }
        // Ends the state collector and any other child, letting runBlocking return.
        coroutineContext.cancelChildren()

        // The first state comes from the render with quantity 2, the last from ClearedButton.
        assertEquals(ShowingAddToCartWithQuantityOnLeft(2, false), states.first())
        assertTrue(states.last() is ShowingIdleFilledAddToCart)
    }
}
