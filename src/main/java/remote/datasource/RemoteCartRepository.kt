package remote.datasource

import api.CartApi
import progress.ErrorCallback
import progress.ObjectResponseHandler
import progress.ResultConsumer
import checkout.CartContext
import app.cart.checkout.CartState
import app.cart.checkout.CouponApplicationResult
import checkout.PlusSubscriptionResult
import app.api.ApiException
import app.api.EmptyObject
import converter.toAddToCartParams
import converter.toAdditionalServicesParams
import converter.toSkuBundleAddToCartRequest
import app.api.request.CartApiClient
import result.Failure
import result.Result
import lists.mapItems
import app.mapper.CartMapper
import app.request.AddToCartRequest
import app.request.BaseRequest
import app.request.DeliverySlotTermsUseCase
import app.request.DeliveryTermsUseCase
import app.request.FloatingPromoRequest
import vallarel.sdk.data.rest.model.RestPlusBundlePromoParams
import vallarel.sdk.data.rest.model.toDomainSku
import vallarel.sdk.data.rest.request.CartConsentRequest
import vallarel.sdk.domain.entities.cart.Cart
import vallarel.sdk.domain.entities.cart.CartOverview
import vallarel.sdk.domain.entities.cart.CartRecommendationGroup
import vallarel.sdk.domain.entities.cart.CartSkuSection
import vallarel.sdk.domain.entities.cart.CouponRedemption
import vallarel.sdk.domain.entities.cart.NoCartOverview
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.deliveryslot.DeliverySlotGroup
import vallarel.sdk.domain.entities.sku.Sku
import app.domain.util.DataWithMeta

/**
 * Implements CartApi over the REST client held by cartDao. Callback methods hand the request to
 * cartDao and map the raw response in an ObjectResponseHandler; suspend methods return a Result
 * that carries either the mapped value or an ApiException.
 */
class RemoteCartRepository(private val cartDao: CartApiClient) : AbstractRemoteDataSource(cartDao),
    CartApi {

    @Deprecated("")
    override fun getCart(
        useCase: AddToCartRequest,
        successCallback: ResultConsumer<Cart>,
        failureCallback: ErrorCallback
    ) {
        cartDao.fetchCart(
            useCase,
            ObjectResponseHandler(successCallback, failureCallback) { cart ->
                CartMapper.mapCart(cart)
            }
        )
    }

    override suspend fun getCartSkus(useCase: AddToCartRequest): Result<List<Sku>, ApiException> {
        // Skus that fail to convert are dropped, and a missing sku list gives an empty list rather
        // than a failure.
        return getDao()
            .client
            .getCartSkus(useCase.requestParams())
            .executeRequestWithDefaults(useMeta = true) { response ->
                response.skus()?.mapNotNull { it.toDomainSku() } ?: emptyList()
            }
    }

    override fun getCartTotals(
        useCase: AddToCartRequest,
        successCallback: ResultConsumer<CartState>,
        failureCallback: ErrorCallback
    ) {
        cartDao.fetchCartTotals(
            useCase,
            ObjectResponseHandler(successCallback, failureCallback) { item ->
                CartMapper.mapLineItem(item)
            }
        )
    }

    override fun getCartItems(
        useCase: AddToCartRequest,
        successCallback: ResultConsumer<CartState>,
        failureCallback: ErrorCallback
    ) {
        cartDao.fetchCartItems(
            useCase,
            ObjectResponseHandler(successCallback, failureCallback) { item ->
                CartMapper.mapLineItem(item)
            }
        )
    }

    override fun getCartMeta(
        useCase: AddToCartRequest,
        successCallback: ResultConsumer<CouponApplicationResult>,
        failureCallback: ErrorCallback
    ) {
        cartDao.fetchCartMeta(
            useCase,
            ObjectResponseHandler(successCallback, failureCallback) { coupon ->
                CouponApplicationResult(
                    coupon = CartMapper.mapCoupon(coupon),
                    message = CartMapper.mapCouponExtras(coupon.extras)
                )
            }
        )
    }

    override fun getCartSummary(
        useCase: AddToCartRequest,
        successCallback: ResultConsumer<CartState>,
        failureCallback: ErrorCallback
    ) {
        cartDao.fetchCartSummary(
            useCase,
            ObjectResponseHandler(successCallback, failureCallback) { items ->
                CartMapper.mapLineItems(items)
            }
        )
    }

    override suspend fun getCartPrice(useCase: AddToCartRequest): Result<CartContext, ApiException> {
        // Pairs the mapped cart with its mapped extras from the same response.
        return cartDao
            .client
            .getCartContents(useCase.requestParams())
            .executeRequestWithDefaults { response ->
                CartContext(
                    CartMapper.mapCart(response),
                    CartMapper.mapCartExtras(response.extras)
                )
            }
    }

    override fun getCartBadge(
        useCase: AddToCartRequest,
        successCallback: ResultConsumer<CartState>,
        failureCallback: ErrorCallback
    ) {
        cartDao.fetchCartBadge(
            useCase,
            ObjectResponseHandler(successCallback, failureCallback) { item ->
                CartMapper.mapLineItem(item)
            }
        )
    }

    override fun getCartCount(
        useCase: AddToCartRequest,
        successCallback: ResultConsumer<CartState>,
        failureCallback: ErrorCallback
    ) {
        cartDao.fetchCartCount(
            useCase,
            ObjectResponseHandler(successCallback, failureCallback) { item ->
                CartMapper.mapLineItem(item)
            }
        )
    }

    override suspend fun getCartItemsPage(useCase: AddToCartRequest): Result<DataWithMeta<CartState>, ApiException> {
        val map = useCase.toAddToCartParams()
        // Sends a single sku with its add-to-cart params built from the same request. The mapped
        // line items are returned together with the response meta, so callers can read both.
        return cartDao.client.postSkuToCart(
            useCase.skuId(),
            useCase.requestParams(),
            map
        ).executeRequestWithDefaults(useMeta = true) {
            DataWithMeta(CartMapper.mapLineItems(it), it.meta())
        }
    }

    override suspend fun getCartItemsPaged(useCase: AddToCartRequest): Result<DataWithMeta<CartState>, ApiException> {
        // Bundle variant of the call above. The whole request is converted into one bundle request
        // body instead of an sku id plus params.
        return cartDao.client.postSkuBundleToCart(useCase.toSkuBundleAddToCartRequest())
            .executeRequestWithDefaults(useMeta = true) {
                DataWithMeta(CartMapper.mapLineItems(it), it.meta())
            }
    }

    @Deprecated("")
    override fun getCartOffers(
        useCase: AddToCartRequest,
        successCallback: ResultConsumer<CartState>,
        failureCallback: ErrorCallback
    ) {
        cartDao.fetchCartOffers(
            useCase,
            ObjectResponseHandler(successCallback, failureCallback) { item ->
                CartMapper.mapLineItem(item)
            }
        )
    }

    override suspend fun getRecommendations(): Result<List<CartRecommendationGroup>, ApiException> {
        // Null groups in the list are handed to mapItems as null. A missing list makes the mapper
        // return null.
        return getDao()
            .client
            .getCartRecommendation()
            .executeRequestWithDefaults(useMeta = true) { response ->
                response
                    .recommendationGroups()?.let { list -> mapItems(list) { group -> group?.toCartRecommendationGroup() } }
            }
    }

    override suspend fun clearCart2(useCase: AddToCartRequest): Result<EmptyObject, ApiException> {
        // Sends the line item's additional services and returns no body, so success carries only
        // EmptyObject.
        return cartDao.client.changeLineItemAdditionalServices(useCase.lineItemId(), useCase.toAdditionalServicesParams())
            .executeEmptyRequest()
    }

    override suspend fun getCartToken(useCase: BaseRequest): Result<String, ApiException> {
        // Maps to the checkout URL from the response. Either the checkout data or the URL may be
        // null.
        return getDao()
            .client
            .checkoutItem(useCase.requestParams())
            .executeRequestWithDefaults(true) { response ->
                response.checkoutData()?.checkoutUrl()
            }
    }

    override suspend fun getCartForShop(shopId: Long?): Result<EmptyObject, ApiException> {
        // Passes shopId through unchanged, including null. Any successful response maps to
        // EmptyObject and the body is ignored.
        return getDao()
            .client
            .clearCart(shopId)
            .executeRequestWithDefaults(true) {
                EmptyObject
            }
    }

    override suspend fun getCartOverview(useCase: BaseRequest): Result<CartOverview, ApiException> {
        return getDao()
            .client
            .fetchCartOverview(useCase.requestParams())
            .executeRequestWithDefaults(useMeta = true) { response ->
                // A response without an overview maps to the empty overview
                response.cartOverview()?.toCartOverview() ?: NoCartOverview
            }
    }

    override suspend fun updateCartItems(useCase: FloatingPromoRequest): Result<EmptyObject, ApiException> {
        // Posts the request payload to the URL the request carries, not to a fixed endpoint. Only
        // success or failure is reported.
        return cartDao
            .client
            .sendPayload(
                useCase.url().value(),
                useCase.payload()
            )
            .executeEmptyRequest(true)
    }

    override suspend fun getCartPrices(useCase: FloatingPromoRequest): Result<CouponApplicationResult, ApiException> {
        // Same URL-and-payload call as updateCartItems, but this one maps the coupon, an optional
        // action and the coupon extras into one result.
        return getDao()
            .client
            .sendCouponRedemption(
                useCase.url().value(),
                useCase.payload()
            )
            .executeRequestWithDefaults(true) { response ->
                CouponApplicationResult(
                    CartMapper.mapCoupon(response),
                    response.action()?.toAction(),
                    CartMapper.mapCouponExtras(response.extras)
                )
            }
    }

    override suspend fun setCartOption(
        type: String,
        isChecked: Boolean
    ): Result<EmptyObject, ApiException> {
        // Builds the consent body from the option type and checked flag, then discards the
        // response body.
        return cartDao
            .client
            .updateConsent(
                CartConsentRequest().also {
                    it.setType(type)
                    it.setChecked(isChecked)
                }
            )
            .executeEmptyRequest()
    }

    override suspend fun removeLineItem(useCase: DeliverySlotTermsUseCase): Result<EmptyObject, ApiException> {
        // Despite its name, this method saves a delivery slot selection. The response body is
        // replaced by EmptyObject.
        return getDao()
            .client
            .saveDeliverySlotSelection(useCase.requestParams())
            .executeRequestWithDefaults(useMeta = true) {
                EmptyObject
            }
    }

    override suspend fun getDeliverySlots(useCase: DeliveryTermsUseCase): Result<List<DeliverySlotGroup>, ApiException> {
        // Null slot groups are skipped, and a missing list gives an empty list.
        return getDao()
            .client
            .getValmeTia(useCase.requestParams())
            .executeRequestWithDefaults(useMeta = true) {  response ->
                response
                    .slotGroups()
                    ?.mapNotNull { it?.toDeliverySlotGroup() }
                    ?: emptyList()
            }
    }

    override suspend fun attachPlusBundle(useCase: AddToCartRequest): Result<PlusSubscriptionResult, ApiException> {
        // The bundle can only be attached when the subscription type is known
        val pair = useCase.plusSubscription() ?: return Failure(

            ApiException.fromMessage(
                "Plus subscription type is missing"
            )
        )
        // The type is the path value for attachPlusBundle, so a null type returns before the
        // client is called.
        val subscriptionType = pair.subscriptionType() ?: return Failure(
            ApiException.fromMessage(
                "Plus subscription type is missing"
            )
        )

        // Unlike most calls here, this one does not ask for meta. The result is whatever modal
        // message the response carries.
        return getDao()
            .client
            .attachPlusBundle(
                subscriptionType, 
                useCase.requestParams(), 
                RestPlusBundlePromoParams(useCase.promoParams())
            )
            .executeRequestWithDefaults { response ->
                response.modalMessage()
            }
    }

    override suspend fun getCartSections(): Result<List<CartSkuSection>, ApiException> {
        // Sections that map to null are dropped, and a missing section list gives an empty list.
        return cartDao.client.getAdditionalSkuSections()
            .executeRequestWithDefaults { response ->
                response.skuSections?.mapNotNull {
                    it.toCartSkuSection()
                } ?: emptyList()
            }
    }

    override suspend fun redeemCoupon(url: WebUrl): Result<CouponRedemption, ApiException> {
        // Maps the redemption found at the given URL. The redemption itself may be absent from the
        // response.
        return getDao()
            .client
            .fetchCouponRedemption(url.value())
            .executeRequestWithDefaults(true) { response ->
                response.couponRedemption()?.toCouponRedemption()
            }
    }
}
