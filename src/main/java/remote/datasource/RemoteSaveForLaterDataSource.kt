/*
 * Backs the saved-for-later list through the API client: it fetches saved items, deletes one,
 * saves a cart line item and restores one to the cart. Each method builds an endpoint request and
 * passes it to executeRequestWithDefaults along with a lambda that maps the response body, which
 * gives a Result whose error type is ApiException.
 */
package remote.datasource

import api.CartLineItemApi
import app.api.ApiException
import app.api.request.ApiClientBase
import app.domain.util.orNullIfBlank
import app.request.AddToCartRequest
import app.request.BaseRequest
import result.Result
import vallarel.sdk.data.rest.model.toCartLineItem
import vallarel.sdk.data.rest.model.toSavedLineItem
import vallarel.sdk.data.rest.response.Response
import vallarel.sdk.data.rest.response.ResponseEcommerceCartLineItem
import vallarel.sdk.domain.entities.cart.CartLineItem
import vallarel.sdk.domain.entities.cart.SavedLineItem
import vallarel.sdk.domain.entities.common.NonBlankString

class RemoteSaveForLaterDataSource(
    dao: ApiClientBase
) : AbstractRemoteDataSource(dao), CartLineItemApi {

    override suspend fun fetchItems(): Result<List<SavedLineItem>, ApiException> {
        return executeRequestWithDefaults(
            dao.endpoints.getUserEcommerceSavedLineItems()
        ) {
            // Every saved entry in the response is converted, so the list keeps the response's
            // order and size.
            it.ecommerceSavedLineItems.map { item -> item.toSavedLineItem() }
        }
    }

    override suspend fun deleteItem(useCase: BaseRequest): Result<NonBlankString?, ApiException> {
        // Delete and create map only the response message, and orNullIfBlank turns a blank message
        // into null, which is why the result type is a nullable NonBlankString.
        return executeRequestWithDefaults(
            dao.endpoints.deleteUserEcommerceSavedLineItem(useCase.entityId)
        ) { response: Response ->
            response.message.orNullIfBlank()
        }
    }

    override suspend fun createSavedLineItem(cartLineItem: CartLineItem): Result<NonBlankString?, ApiException> {
        // Only the line item's id goes into the request parameters; no other CartLineItem field is
        // sent.
        val request = AddToCartRequest.AddToCartRequestBuilder().withLineItemId(cartLineItem.id).build()
        return executeRequestWithDefaults(
            dao.endpoints.createSavedLineItem(request.buildParams())
        ) { response: Response ->
            response.message.orNullIfBlank()
        }
    }

    override suspend fun restoreItem(useCase: BaseRequest): Result<CartLineItem?, ApiException> {
        return executeRequestWithDefaults(
            dao.endpoints.restoreUserEcommerceSavedLineItem(useCase.entityId)
        ) { response: ResponseEcommerceCartLineItem ->
            response.ecommerceLineItem.toCartLineItem()
        }
    }
}
