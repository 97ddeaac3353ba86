package api

import app.api.ApiException
import app.request.BaseRequest
import vallarel.sdk.domain.entities.cart.CartLineItem
import vallarel.sdk.domain.entities.cart.SavedLineItem
import vallarel.sdk.domain.entities.common.NonBlankString
import result.Result

interface CartLineItemApi {
    /**
     * A successful result always carries a non-blank cart id.
     */
    suspend fun getCartId(useCase: BaseRequest): Result<NonBlankString, ApiException>

    /**
     * A successful result returns the non-blank id for the added item.
     */
    suspend fun addLineItem(cartLineItem: CartLineItem): Result<NonBlankString, ApiException>

    suspend fun getCartLineItem(useCase: BaseRequest): Result<CartLineItem, ApiException>

    /**
     * Takes no request argument; the saved items come back as a list.
     */
    suspend fun getSavedLineItems(): Result<List<SavedLineItem>, ApiException>
}
