/*
 * Fetches the sku details needed for adding an item to the cart, then reports them to the
 * add-to-cart proxy. This is a suspend function, so it must be called from a coroutine. Failures
 * are passed to the caller's onError.
 */
package app.addtocart.handlers

import addtocart2.AddToCartProxy
import api.SkuApi
import app.addtocart.CartItemIds
import app.api.ApiException
import app.domain.util.onFailure as whenFailure
import app.domain.util.onSuccess as whenSuccess
import app.request.ProductDetailsRequest
import gr.vallarel.addtocart.mvi.AddToCartSource
import gr.vallarel.addtocart.mvi.SkuCartDetailsFetched

class SkuCartDetailsHandler(
    private val addToCartProxy: AddToCartProxy,
    private val skuDataSource: SkuApi,
) {
    suspend fun fetchCartDetails(
        source: AddToCartSource,
        onError: (ApiException) -> Unit,
    ) {
        // Only CartItemIds sources are supported. Any other source throws IllegalStateException
        // before a request is made, and onError is not called for it.
        val result = when(source) {
            is CartItemIds -> {
                val skuId = source.skuId
                // The sku id is used as the request's entity id.
                val request = ProductDetailsRequest.ProductDetailsBuilder()
                    .entityId(skuId)
                    .build()

                skuDataSource.fetchSkuStats(request)
                    .whenSuccess {
                        addToCartProxy.handleAction(
                            source,
                            SkuCartDetailsFetched(
                                source,
                                it.details
                            )
                        )
                    }
            }
            else -> {
                throw IllegalStateException("Invalid source: $source")
            }
        }

        // whenSuccess hands back the same result, so a failed fetch reaches onError here after the
        // success branch has been skipped.
        result
            .whenFailure { onError(it) }
    }
}
