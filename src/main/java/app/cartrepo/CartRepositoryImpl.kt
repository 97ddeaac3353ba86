/*
 * Implements the cart repository on a CartApi. The add operations turn the source into an
 * AddToCartRequest through one shared builder, optionally add a size or assortments, and return
 * the API's suspend result as it comes back. Reading the summary, changing a quantity and removing
 * a line item use callback-style calls instead. Each of those is wrapped in suspendCoroutine, and
 * a pair of small callback classes resumes it with Success carrying state and metadata, or with
 * Failure carrying the error. Quantity changes go through a lazily created line-item gateway built
 * on the same API.
 */
package app.cartrepo

import app.addtocart.CartItemIds
import app.addtocart.quantity
import app.addtocart.skuContext
import api.CartApi
import app.bundle.ShippingTier
import app.cart.checkout.CartState
import remote.datasource.CartLineItemGateway
import app.api.ApiException
import app.express.ExpressMode
import gr.vallarel.addtocart.mvi.AddToCartMarketplaceProductSource
import gr.vallarel.addtocart.mvi.AddToCartProductSource
import gr.vallarel.addtocart.mvi.AddToCartSource
import gr.vallarel.addtocart.mvi.AssortmentsFilled
import gr.vallarel.addtocart.mvi.BuyTogetherSource
import gr.vallarel.addtocart.mvi.ContactLensesFilled
import gr.vallarel.addtocart.mvi.ContentSectionListingSkuSource
import gr.vallarel.addtocart.mvi.ContentSectionSkuSource
import gr.vallarel.addtocart.mvi.GiftCardValidated
import gr.vallarel.addtocart.mvi.SkuSource
import result.Failure
import result.Result
import result.Success
import progress.ErrorCallback
import progress.ResultConsumer
import app.request.AddToCartRequest
import app.request.AssortmentRequest
import vallarel.sdk.data.rest.model.Meta
import vallarel.sdk.domain.entities.cart.CartLineItem
import vallarel.sdk.domain.entities.sizes.Size
import vallarel.sdk.domain.entities.impressions.SingleCampaignTracking
import app.domain.util.DataWithMeta
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * [CartRepository] backed by [CartApi].
 * * @property cartDataSource The API used for the cart requests.
 */
class CartRepositoryImpl(
    private val cartDataSource: CartApi,
) : CartRepository {

    /**
     * Created on the first quantity update and reused afterwards; it wraps the same API instance
     * that the add and remove calls use.
     */
    private val dataSource: CartLineItemGateway by lazy {
        CartLineItemGateway(cartDataSource)
    }

    companion object

    /**
     * Maps every source type to request fields. The sku sources ask for one more than
     * source.quantity, so an item counted 2 is requested as 3. Marketplace and buy-together
     * sources set no quantity, and buy-together sets only its own params. The sku context is
     * applied last, for every source.
     */
    private fun createRequestBuilder(source: AddToCartSource): AddToCartRequest.AddToCartRequestBuilder =
        AddToCartRequest.AddToCartRequestBuilder().also { builder ->
            when (source) {
                is SkuSource -> {
                    // Tracking parameters come from the first entry of the campaign parameter map;
                    // null is passed when tracking is not a SingleCampaignTracking or the map is
                    // empty.
                    builder.entityId(source.sku.id)
                        .withQuantity(source.quantity + 1)
                        .withTicsParams((source.sku.campaignTracking as? SingleCampaignTracking)?.parameter?.entries?.firstOrNull()?.toPair())
                    // A product id of 0 counts as absent in this branch, so the request then
                    // carries no product id.
                    if (source.productId != 0L) {
                        builder.withProductId(source.productId)
                    }
                    // Without a buy box, neither offering type nor express is set; with one,
                    // express is true only when its characteristics include ExpressMode.EXPRESS.
                    source.sku.buyBox?.let { mcBox ->
                        builder.withOfferingType(mcBox.type)
                        builder.withExpress(mcBox.characteristics.contains(ExpressMode.EXPRESS))
                    }
                    // A null cart id leaves the shop id unset; the other sku branches follow the
                    // same rule.
                    source.cartId?.let { builder.withShopId(it) }
                }

                is ContentSectionSkuSource -> {
                    // Sends the base object id rather than a sku id, unlike the SkuSource branch.
                    builder.entityId(source.sku.baseObjectId)
                        .withQuantity(source.quantity + 1)
                        .withTicsParams(source.sku.firstTrackingEntry)
                    if (source.productId != -1L)   // -1L = no product;
                        builder.withProductId(source.productId)
                    source.cartId?.let { builder.withShopId(it) }
                }

                is ContentSectionListingSkuSource -> {
                    builder.entityId(source.sku.baseObjectId)
                        .withQuantity(source.quantity + 1)
                        .withTicsParams(source.sku.getTrackingEntry())
                    // Prefer the product id of the first marketplace offering;
                    // otherwise fall back to the id of the first product.
                    val productId = source.sku.offerings.firstOrNull()?.productId
                        ?: source.sku.firstProduct?.baseObjectId
                    // The product id is skipped when both lookups give null or the found id is 0.
                    if (productId != null && productId != 0L)
                        builder.withProductId(productId)
                    // Offering type and express come from the first offering; here express is
                    // checked against ShippingTier.EXPRESS.
                    source.sku.offerings.firstOrNull()?.let { it ->
                        builder.withOfferingType(it.type)
                        builder.withExpress(it.characteristics.contains(ShippingTier.EXPRESS))
                    }
                    source.cartId?.let { builder.withShopId(it) }
                }

                is AddToCartProductSource -> {
                    // Always sets the product id, and sends neither tracking parameters nor a shop
                    // id.
                    builder.entityId(source.sku.id)
                        .withQuantity(source.quantity + 1)
                        .withProductId(source.productId)
                }

                is AddToCartMarketplaceProductSource -> {
                    builder.entityId(source.marketplaceProduct.skuId)
                        .withProductId(source.marketplaceProduct.baseObjectId)
                }

                is BuyTogetherSource -> {
                    // Passes prebuilt params instead of an entity id or quantity; only the sku
                    // context is added after them.
                    builder.withParams(source.addToCartParams)
                }
            }
        }.withSkuContext(source.skuContext)


    override suspend fun fetchCart(source: AddToCartSource): Result<DataWithMeta<CartState>, ApiException> {
        // Only sources that carry item ids can be read; any other source fails at once with a
        // generic error, and no API call is made.
        return if (source is CartItemIds) {
            val skuId = source.skuId
            // Cart ids come only from the three sku sources; the other sources and a null id
            // collapse to 0, which means no shop id. For example, a SkuSource with cartId 42 sends
            // shop id 42, while one with a null cart id sends only the sku id.
            val cartId = when (source) {
                is SkuSource -> source.cartId
                is ContentSectionSkuSource -> source.cartId
                is ContentSectionListingSkuSource -> source.cartId
                is AddToCartProductSource,
                is AddToCartMarketplaceProductSource,
                is BuyTogetherSource,
                    -> null
            } ?: 0L
            val request = AddToCartRequest.AddToCartRequestBuilder()
                .entityId(skuId)
                .apply { if (cartId != 0L) withShopId(cartId) }
                .build()
            // Suspends until the API calls one of the two callbacks; suspendCoroutine throws if it
            // is resumed twice, and the coroutine stays suspended if neither callback runs.
            suspendCoroutine { continuation ->
                cartDataSource.getCartSummary(
                    request,
                    AddToCartResultCallback(continuation),
                    AddToCartErrorCallback(continuation),
                )
            }
        } else {
            Failure(ApiException.genericError())
        }
    }

    override suspend fun addToCartWithAssortments(
        source: AddToCartSource,
        assortmentsFilled: AssortmentsFilled,
    ): Result<DataWithMeta<CartState>, ApiException> {
        // Source fields and sku context are set first, and the assortments are added on top.
        val request = createRequestBuilder(source).apply {
            when (assortmentsFilled) {
                is ContactLensesFilled -> {
                    // Each eye goes in under its own key only when present, so one eye may be sent
                    // alone, or neither.
                    assortmentsFilled.leftEye?.let { this.putAssortments("leftEye", it) }
                    assortmentsFilled.rightEye?.let { this.putAssortments("rightEye", it) }
                }

                is GiftCardValidated -> {
                    // A validated gift card sends its assortments as a single list.
                    this.withOnlyOneListOfAssortments(assortmentsFilled.assortments)
                }
            }
        }.build()
        return cartDataSource.getCartItemsPage(request)
    }

    override suspend fun addToCartWithSize(
        source: AddToCartSource,
        size: Size,
    ): Result<DataWithMeta<CartState>, ApiException> {
        // The size is applied after the source fields and sku context.
        val request = createRequestBuilder(source).withSize(size).build()
        return cartDataSource.getCartItemsPage(request)
    }

    override suspend fun addToCart(source: AddToCartSource): Result<DataWithMeta<CartState>, ApiException> {
        val request = createRequestBuilder(source).build()

        // Buy-together requests go to a different API call than every other source.
        return if (source is BuyTogetherSource) {
            cartDataSource.getCartItemsPaged(request)
        } else {
            cartDataSource.getCartItemsPage(request)
        }
    }

    override suspend fun updateQuantity(
        source: AddToCartSource,
        lineItem: CartLineItem,
        newQuantity: Int,
    ): Result<DataWithMeta<CartState>, ApiException> {
        // Only the line item id and newQuantity are sent, and newQuantity is passed as given,
        // without the +1 used on the add paths.
        val request = AssortmentRequest.AssortmentRequestBuilder()
            .entityId(lineItem.id)
            .withQuantity(newQuantity)
            .build()
        // Goes through the lazily built gateway rather than the API directly, with the same
        // callback bridging as fetchCart.
        return suspendCoroutine { continuation ->
            dataSource.fetchCartLineItem(
                request,
                UpdateQuantityResultCallback(continuation),
                UpdateQuantityErrorCallback(continuation),
            )
        }
    }

    override suspend fun removeLineItem(lineItem: CartLineItem): Result<DataWithMeta<CartState>, ApiException> {
        val request = AddToCartRequest.AddToCartRequestBuilder()
            .entityId(lineItem.id)
            .build()
        // Sends only the line item's id and suspends until the API reports back through the remove
        // callbacks.
        return suspendCoroutine { continuation ->
            cartDataSource.loadCartState(
                request,
                RemoveLineItemResultCallback(continuation),
                RemoveLineItemErrorCallback(continuation),
            )
        }
    }

    /**
     * Wraps the cart state and its possibly null metadata in Success; the other result callbacks
     * below do the same.
     */
    private class AddToCartResultCallback(
        private val continuation: Continuation<Result<DataWithMeta<CartState>, ApiException>>
    ) : ResultConsumer<CartState> {
        override fun accept(result: CartState, meta: Meta?) {
            continuation.resume(Success(DataWithMeta(result, meta)))
        }
    }

    /**
     * Resumes with the API error as a Failure, which ends the suspended call; the other error
     * callbacks match it.
     */
    private class AddToCartErrorCallback(
        private val continuation: Continuation<Result<DataWithMeta<CartState>, ApiException>>
    ) : ErrorCallback {
        override fun onError(error: ApiException) {
            continuation.resume(Failure(error))
        }
    }

    private class UpdateQuantityResultCallback(
        private val continuation: Continuation<Result<DataWithMeta<CartState>, ApiException>>
    ) : ResultConsumer<CartState> {
        override fun accept(result: CartState, meta: Meta?) {
            continuation.resume(Success(DataWithMeta(result, meta)))
        }
    }

    private class UpdateQuantityErrorCallback(
        private val continuation: Continuation<Result<DataWithMeta<CartState>, ApiException>>
    ) : ErrorCallback {
        override fun onError(error: ApiException) {
            continuation.resume(Failure(error))
        }
    }

    private class RemoveLineItemResultCallback(
        private val continuation: Continuation<Result<DataWithMeta<CartState>, ApiException>>
    ) : ResultConsumer<CartState> {
        override fun accept(result: CartState, meta: Meta?) {
            continuation.resume(Success(DataWithMeta(result, meta)))
        }
    }

    private class RemoveLineItemErrorCallback(
        private val continuation: Continuation<Result<DataWithMeta<CartState>, ApiException>>
    ) : ErrorCallback {
        override fun onError(error: ApiException) {
            continuation.resume(Failure(error))
        }
    }
}
