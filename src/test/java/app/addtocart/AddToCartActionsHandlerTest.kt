package app.addtocart

import app.api.ApiException
import app.cart.checkout.CartState
import app.cartrepo.CartRepository
import app.domain.util.DataWithMeta
import gr.vallarel.addtocart.mvi.AddToCartSource
import gr.vallarel.addtocart.mvi.AssortmentsFilled
import gr.vallarel.addtocart.mvi.BuyTogetherSource
import gr.vallarel.addtocart.mvi.ClickedOnButton
import gr.vallarel.addtocart.mvi.Default
import gr.vallarel.addtocart.mvi.RenderedForTheFirstTime
import gr.vallarel.addtocart.mvi.ShowError
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import result.Failure
import result.Result
import vallarel.sdk.domain.entities.cart.CartLineItem
import vallarel.sdk.domain.entities.sizes.Size
import vallarel.sdk.domain.entities.sku.AddToCartParams

class AddToCartActionsHandlerTest {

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
        val collectors = listOf(
            launch(start = CoroutineStart.UNDISPATCHED) { handler.screenStates.collect { states += it } },
            launch(start = CoroutineStart.UNDISPATCHED) { handler.sideEffects.collect { effects += it } },
        )

        handler.dispatch(RenderedForTheFirstTime("0"))
        handler.dispatch(RenderedForTheFirstTime("2", quantity = 2))
        handler.dispatch(ClickedOnButton)
        collectors.forEach { it.cancel() }

        assertTrue(states[0] is ShowingIdleFilledAddToCart)
        val shown = ShowingAddToCartWithQuantityOnLeft(2, false)
        assertEquals(listOf(shown, EmptyCartState, shown), states.drop(1))
        assertEquals(ShowError(error, source, ClickedOnButton), effects.last())
    }
}
