/*
 * Implements CartApi on top of a CartApiClient by turning cart requests into REST calls and their
 * responses into domain objects. Two styles sit side by side. Callback methods hand the client an
 * ObjectResponseHandler, which pairs the caller's success and failure callbacks with a CartMapper
 * conversion. Suspend methods call an endpoint on the client's endpoints and run it with
 * executeRequestWithDefaults and a mapping lambda, or with submitRequestWithDefaults when no body
 * is mapped. They return a Result holding either the mapped value or an ApiException. Most
 * requests take their parameters from the use case's buildParams().
 */
package remote.datasource

import api.CartApi
import progress.ErrorCallback
import progress.ObjectResponseHandler
import progress.ResultConsumer
import app.cart.checkout.CartBundle as CartContext
import app.cart.checkout.CartState
import app.cart.checkout.CouponApplicationResult
import checkout.PlusSubscriptionResult
import app.api.ApiException
import app.api.EmptyObject
import requestmapper.toAssortmentsRequestMap as toAddToCartParams
import requestmapper.toAdditionalServicesRequest as toAdditionalServicesParams
import requestmapper.toSkuBundleAddToCartRequest
import app.api.request.CartApiClient
import result.Failure
import result.Result
import mapping.ListMapper.mapItems
import app.mapper.CartMapper
import app.mapper.CartMapper.toCartActionInfo
import app.mapper.CartMapper.toCartSummary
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
 * The only field declared here is the client received in the constructor, which is also passed to
 * AbstractRemoteDataSource; some methods reach endpoints through cartDao and others through the
 * inherited dao.
 */
class RemoteCartRepository(private val cartDao: CartApiClient) : AbstractRemoteDataSource(cartDao),
    CartApi {

    /**
     * Callback-based cart fetch marked deprecated; the suspend getCartPrice calls the
     * getCartContents endpoint and also maps the response meta into a summary.
     */
    @Deprecated("")
    override fun getCart(
        useCase: AddToCartRequest,
        successCallback: ResultConsumer<Cart>,
        failureCallback: ErrorCallback
    ) {
        // The handler's lambda converts the raw cart response with CartMapper.toCart.
        cartDao.getCartContents(
            useCase,
            ObjectResponseHandler(successCallback, failureCallback) { cart ->
                CartMapper.toCart(cart)
            }
        )
    }

    override suspend fun getCartSkus(useCase: AddToCartRequest): Result<List<Sku>, ApiException> {
        return dao
            .endpoints
            .getCartSkus(useCase.buildParams())
            .executeRequestWithDefaults(isAuthorizedRequest = true) { response ->
                response.skus?.mapNotNull { it.toDomainSku() } ?: emptyList()
            }
    }

    /**
     * Sends the request through the client's deleteLineItem call and converts the single returned
     * item into CartState with toCartLineItemInfo.
     */
    override fun loadCartState(
        useCase: AddToCartRequest,
        successCallback: ResultConsumer<CartState>,
        failureCallback: ErrorCallback
    ) {
        cartDao.deleteLineItem(
            useCase,
            ObjectResponseHandler(successCallback, failureCallback) { item ->
                CartMapper.toCartLineItemInfo(item)
            }
        )
    }

    /**
     * Same shape as loadCartState, but routed through deleteLineItemInCart.
     */
    override fun getCartItemsLegacy(
        useCase: AddToCartRequest,
        successCallback: ResultConsumer<CartState>,
        failureCallback: ErrorCallback
    ) {
        cartDao.deleteLineItemInCart(
            useCase,
            ObjectResponseHandler(successCallback, failureCallback) { item ->
                CartMapper.toCartLineItemInfo(item)
            }
        )
    }

    /**
     * Routes the request through unclaimCoupon and reports the result as a coupon outcome rather
     * than a cart state.
     */
    override fun getCartMeta(
        useCase: AddToCartRequest,
        successCallback: ResultConsumer<CouponApplicationResult>,
        failureCallback: ErrorCallback
    ) {
        // Named arguments fill only message and extras, so any other CouponApplicationResult
        // parameters keep their defaults; the suspend getCartPrices also passes an action.
        cartDao.unclaimCoupon(
            useCase,
            ObjectResponseHandler(successCallback, failureCallback) { coupon ->
                CouponApplicationResult(
                    message = CartMapper.toCouponCode(coupon),
                    extras = coupon.meta.toCartActionInfo()
                )
            }
        )
    }

    /**
     * Uses getCartLineItemBySku and the plural mapper toCartLineItemsInfo, because the response
     * here is a collection of items rather than one item.
     */
    override fun getCartSummary(
        useCase: AddToCartRequest,
        successCallback: ResultConsumer<CartState>,
        failureCallback: ErrorCallback
    ) {
        cartDao.getCartLineItemBySku(
            useCase,
            ObjectResponseHandler(successCallback, failureCallback) { items ->
                CartMapper.toCartLineItemsInfo(items)
            }
        )
    }

    /**
     * Builds a CartContext, an alias of CartBundle, pairing the mapped cart with a summary from
     * the response meta.
     */
    override suspend fun getCartPrice(useCase: AddToCartRequest): Result<CartContext, ApiException> {
        // Unlike most calls here, this runs with the default authorization flag.
        return cartDao
            .endpoints
            .getCartContents(useCase.buildParams())
            .executeRequestWithDefaults { response ->
                CartContext(
                    CartMapper.toCart(response) ?: return@executeRequestWithDefaults null,
                    response.meta.toCartSummary()
                )
            }
    }

    /**
     * Forwards to modifyLineItemQuantity and maps the single updated item into CartState.
     */
    override fun getCartBadge(
        useCase: AddToCartRequest,
        successCallback: ResultConsumer<CartState>,
        failureCallback: ErrorCallback
    ) {
        cartDao.modifyLineItemQuantity(
            useCase,
            ObjectResponseHandler(successCallback, failureCallback) { item ->
                CartMapper.toCartLineItemInfo(item)
            }
        )
    }

    /**
     * Forwards to modifyLineItemAssortments with the same single-item mapping as getCartBadge.
     */
    override fun getCartCount(
        useCase: AddToCartRequest,
        successCallback: ResultConsumer<CartState>,
        failureCallback: ErrorCallback
    ) {
        cartDao.modifyLineItemAssortments(
            useCase,
            ObjectResponseHandler(successCallback, failureCallback) { item ->
                CartMapper.toCartLineItemInfo(item)
            }
        )
    }

    override suspend fun getCartItemsPage(useCase: AddToCartRequest): Result<DataWithMeta<CartState>, ApiException> {
        // The body map comes from toAddToCartParams (an alias of toAssortmentsRequestMap) and is
        // built before the call so it can go in as the third argument.
        val map = useCase.toAddToCartParams()
        // The entity id, the query parameters and the body map are passed separately to
        // postSkuToCart.
        return cartDao.endpoints.postSkuToCart(
            useCase.entityId,
            useCase.buildParams(),
            map
        ).executeRequestWithDefaults(isAuthorizedRequest = true) {
            // Keeps the response meta beside the mapped line items so callers get both.
            DataWithMeta(CartMapper.toCartLineItemsInfo(it), it.meta)
        }
    }

    /**
     * Bundle variant of getCartItemsPage: the whole request is converted once by
     * toSkuBundleAddToCartRequest instead of being split into id, params and map.
     */
    override suspend fun getCartItemsPaged(useCase: AddToCartRequest): Result<DataWithMeta<CartState>, ApiException> {
        return cartDao.endpoints.postSkuBundleToCart(useCase.toSkuBundleAddToCartRequest())
            .executeRequestWithDefaults(isAuthorizedRequest = true) {
                DataWithMeta(CartMapper.toCartLineItemsInfo(it), it.meta)
            }
    }

    /**
     * Deprecated callback path that forwards to modifyLineItemQuantityInCart.
     */
    @Deprecated("")
    override fun loadCartStateLegacy(
        useCase: AddToCartRequest,
        successCallback: ResultConsumer<CartState>,
        failureCallback: ErrorCallback
    ) {
        cartDao.modifyLineItemQuantityInCart(
            useCase,
            ObjectResponseHandler(successCallback, failureCallback) { item ->
                CartMapper.toCartLineItemInfo(item)
            }
        )
    }

    /**
     * Takes only the same-merchant recommendations from the response.
     */
    override suspend fun getRecommendations(): Result<List<CartRecommendationGroup>, ApiException> {
        return dao
            .endpoints
            .getCartRecommendation()
            .executeRequestWithDefaults(isAuthorizedRequest = true) { response ->
                response
                    .sameMerchantRecommendations?.let { list -> mapItems(list) { group -> group?.toDomain() } }
            }
    }

    /**
     * Sends the line item id and additional-services params to changeLineItemAdditionalServices;
     * no body is mapped, so success is EmptyObject.
     */
    override suspend fun clearCart(useCase: AddToCartRequest): Result<EmptyObject, ApiException> {
        return cartDao.endpoints.changeLineItemAdditionalServices(useCase.getLineItemId(), useCase.toAdditionalServicesParams())
            .submitRequestWithDefaults()
    }

    /**
     * Resolves to the checkout URL from the checkoutItem response, and the lambda yields null when
     * either data or checkoutUrl is absent.
     */
    override suspend fun getCartToken(useCase: BaseRequest): Result<String, ApiException> {
        return dao
            .endpoints
            .checkoutItem(useCase.buildParams())
            .executeRequestWithDefaults(true) { response ->
                response.data?.checkoutUrl
            }
    }

    /**
     * Calls the clearCart endpoint with the given shop id, which may be null, and discards the
     * response body.
     */
    override suspend fun getCartForShop(shopId: Long?): Result<EmptyObject, ApiException> {
        return dao
            .endpoints
            .clearCart(shopId)
            .executeRequestWithDefaults(true) {
                EmptyObject
            }
    }

    override suspend fun getCartOverview(useCase: BaseRequest): Result<CartOverview, ApiException> {
        return dao
            .endpoints
            .fetchCartOverview(useCase.buildParams())
            .executeRequestWithDefaults(isAuthorizedRequest = true) { response ->
                // A response without an overview maps to the empty overview
                response.cartOverview?.toCartOverview() ?: NoCartOverview
            }
    }

    /**
     * Posts the request's payload to the absolute URL carried by the use case, with no response
     * mapping.
     */
    override suspend fun updateCartItems(useCase: FloatingPromoRequest): Result<EmptyObject, ApiException> {
        return cartDao
            .endpoints
            .sendPayload(
                useCase.url.value,
                useCase.payload
            )
            .submitRequestWithDefaults(true)
    }

    /**
     * Posts the payload to the use case's URL as a coupon redemption and maps the reply
     * positionally into message, optional action and meta info.
     */
    override suspend fun getCartPrices(useCase: FloatingPromoRequest): Result<CouponApplicationResult, ApiException> {
        return dao
            .endpoints
            .sendCouponRedemption(
                useCase.url.value,
                useCase.payload
            )
            .executeRequestWithDefaults(true) { response ->
                CouponApplicationResult(
                    CartMapper.toCouponCode(response),
                    response.action?.toAction(),
                    response.meta.toCartActionInfo()
                )
            }
    }

    /**
     * Sends the checkout option as a consent update.
     */
    override suspend fun updateCheckoutOption(
        type: String,
        isChecked: Boolean
    ): Result<EmptyObject, ApiException> {
        // The CartConsentRequest is created empty and filled in through also, so type and
        // consentGiven are set before it is sent.
        return cartDao
            .endpoints
            .updateConsent(
                CartConsentRequest().also {
                    it.type = type
                    it.consentGiven = isChecked
                }
            )
            .submitRequestWithDefaults()
    }

    override suspend fun saveDeliverySlotSelection(useCase: DeliverySlotTermsUseCase): Result<EmptyObject, ApiException> {
        // The response body is replaced by EmptyObject.
        return dao
            .endpoints
            .saveDeliverySlotSelection(useCase.buildParams())
            .executeRequestWithDefaults(isAuthorizedRequest = true) {
                EmptyObject
            }
    }

    override suspend fun getDeliveryTerms(useCase: DeliveryTermsUseCase): Result<List<DeliverySlotGroup>, ApiException> {
        // The delivery terms come from the getValmeTia endpoint.
        return dao
            .endpoints
            .getValmeTia(useCase.buildParams())
            .executeRequestWithDefaults(isAuthorizedRequest = true) {  response ->
                response
                    .deliverySlotGroups
                    ?.mapNotNull { it?.toDomain() }
                    ?: emptyList()
            }
    }

    /**
     * Both guards below fail with the same message, so callers cannot tell a missing subscription
     * from a subscription with a null type value.
     */
    override suspend fun getCartTotals(useCase: AddToCartRequest): Result<PlusSubscriptionResult, ApiException> {
        // The bundle can only be attached when the subscription type is known
        val pair = useCase.getSubscription() ?: return Failure(

            ApiException.fromMessage(
                "Plus subscription type is missing"
            )
        )
        // Even when getSubscription returns a pair, its type may hold a null value, which also
        // ends the call early without any request.
        val subscriptionType = pair.type.value ?: return Failure(
            ApiException.fromMessage(
                "Plus subscription type is missing"
            )
        )

        // The subscription type goes into the endpoint call along with the query params and the
        // bundle promo params wrapped in RestPlusBundlePromoParams.
        return dao
            .endpoints
            .attachPlusBundle(
                subscriptionType, 
                useCase.buildParams(), 
                RestPlusBundlePromoParams(useCase.getBundlePromoParams())
            )
            .executeRequestWithDefaults(isAuthorizedRequest = true) { response ->
                response.toModalMessage()
            }
    }

    /**
     * Takes no use case and runs with the default authorization flag; a missing sections list
     * becomes empty, and sections that map to null are dropped.
     */
    override suspend fun getCartSections(): Result<List<CartSkuSection>, ApiException> {
        return cartDao.endpoints.getAdditionalSkuSections()
            .executeRequestWithDefaults { response ->
                response.sections?.mapNotNull {
                    it.toCartSkuSection()
                } ?: emptyList()
            }
    }

    /**
     * Fetches redemption details from the given URL; the lambda yields null when the response has
     * no couponRedemption.
     */
    override suspend fun redeemCoupon(url: WebUrl): Result<CouponRedemption, ApiException> {
        return dao
            .endpoints
            .fetchCouponRedemption(url.value)
            .executeRequestWithDefaults(true) { response ->
                response.couponRedemption?.toCouponRedemption()
            }
    }
}
