package api

import app.api.ApiException
import app.request.BaseRequest
import vallarel.sdk.domain.entities.cart.CartLineItem
import vallarel.sdk.domain.entities.cart.SavedLineItem
import vallarel.sdk.domain.entities.common.NonBlankString
import result.Result

interface CartLineItemApi {
    /**
     * Deletes the saved item of the request's entity id; a successful result carries the server's
     * message, null when it sent none.
     */
    suspend fun deleteItem(useCase: BaseRequest): Result<NonBlankString?, ApiException>

    /**
     * Saves the cart line item for later; a successful result carries the server's message.
     */
    suspend fun createSavedLineItem(cartLineItem: CartLineItem): Result<NonBlankString?, ApiException>

    suspend fun restoreItem(useCase: BaseRequest): Result<CartLineItem?, ApiException>

    /**
     * Takes no request argument; the saved items come back as a list.
     */
    suspend fun fetchItems(): Result<List<SavedLineItem>, ApiException>
}
