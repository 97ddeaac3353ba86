/*
 * Declares the cart operations: reading the cart token, overview, items, prices, sections, SKUs,
 * recommendations and totals; clearing the cart; redeeming coupons; updating items; and choosing
 * delivery slots and checkout options. Two calling styles sit side by side. Suspending functions
 * return a Result carrying the value or an ApiException. Non-suspending ones return nothing and
 * hand their outcome to a ResultConsumer or an ErrorCallback. Many calls take an AddToCartRequest
 * as their request object, even for plain reads. Calls that yield no data return EmptyObject on
 * success.
 */
package api

import app.api.ApiException
import app.api.EmptyObject
import app.cart.checkout.CartBundle
import app.cart.checkout.CartState
import checkout.PlusSubscriptionResult as CartTotals
import app.cart.checkout.CouponApplicationResult
import app.request.AddToCartRequest
import app.request.BaseRequest
import app.request.DeliverySlotTermsUseCase
import app.request.DeliveryTermsUseCase
import app.request.FloatingPromoRequest
import progress.ErrorCallback
import progress.ResultConsumer
import vallarel.sdk.domain.entities.cart.Cart
import vallarel.sdk.domain.entities.cart.CartOverview
import vallarel.sdk.domain.entities.cart.CartRecommendationGroup
import vallarel.sdk.domain.entities.cart.CartSkuSection
import vallarel.sdk.domain.entities.cart.CouponRedemption
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.deliveryslot.DeliverySlotGroup
import vallarel.sdk.domain.entities.sku.Sku
import app.domain.util.DataWithMeta
import result.Result

interface CartApi {
    /**
     * The cart token comes back as a plain String rather than a wrapped type.
     */
    suspend fun getCartToken(useCase: BaseRequest): Result<String, ApiException>

    suspend fun getCartOverview(useCase: BaseRequest): Result<CartOverview, ApiException>

    suspend fun getCartItemsPaged(useCase: AddToCartRequest): Result<DataWithMeta<CartState>, ApiException>

    /**
     * Same request and result types as getCartItemsPaged.
     */
    suspend fun getCartItemsPage(useCase: AddToCartRequest): Result<DataWithMeta<CartState>, ApiException>

    suspend fun getCartPrice(useCase: AddToCartRequest): Result<CartBundle, ApiException>

    /**
     * Takes no request argument, unlike most of the other reads here.
     */
    suspend fun getCartSections(): Result<List<CartSkuSection>, ApiException>

    suspend fun getCartSkus(useCase: AddToCartRequest): Result<List<Sku>, ApiException>

    /**
     * Like getCartSections, this needs no request object.
     */
    suspend fun getRecommendations(): Result<List<CartRecommendationGroup>, ApiException>

    /**
     * CartTotals is an import alias, so the real result type is checkout.PlusSubscriptionResult;
     * searching for a CartTotals class will not find it.
     */
    suspend fun getCartTotals(useCase: AddToCartRequest): Result<CartTotals, ApiException>

    /**
     * The outcome arrives through successCallback or failureCallback rather than a return value.
     * This signature is shared by getCartBadge, getCartCount, getCartSummary and loadCartState.
     */
    fun getCartItemsLegacy(
        useCase: AddToCartRequest,
        successCallback: ResultConsumer<CartState>,
        failureCallback: ErrorCallback,
    )

    fun getCartBadge(
        useCase: AddToCartRequest,
        successCallback: ResultConsumer<CartState>,
        failureCallback: ErrorCallback,
    )

    fun getCartCount(
        useCase: AddToCartRequest,
        successCallback: ResultConsumer<CartState>,
        failureCallback: ErrorCallback,
    )

    /**
     * shopId may be null; on success the caller receives only EmptyObject.
     */
    suspend fun getCartForShop(shopId: Long?): Result<EmptyObject, ApiException>

    /**
     * Delivers a CouponApplicationResult through a callback, the same type that getCartPrices
     * returns in its Result.
     */
    fun getCartMeta(
        useCase: AddToCartRequest,
        successCallback: ResultConsumer<CouponApplicationResult>,
        failureCallback: ErrorCallback,
    )

    suspend fun clearCart(useCase: AddToCartRequest): Result<EmptyObject, ApiException>

    suspend fun redeemCoupon(url: WebUrl): Result<CouponRedemption, ApiException>

    /**
     * Takes a FloatingPromoRequest rather than an AddToCartRequest, as updateCartItems does.
     */
    suspend fun getCartPrices(useCase: FloatingPromoRequest): Result<CouponApplicationResult, ApiException>

    suspend fun updateCartItems(useCase: FloatingPromoRequest): Result<EmptyObject, ApiException>

    fun getCartSummary(
        useCase: AddToCartRequest,
        successCallback: ResultConsumer<CartState>,
        failureCallback: ErrorCallback,
    )

    fun loadCartState(
        useCase: AddToCartRequest,
        successCallback: ResultConsumer<CartState>,
        failureCallback: ErrorCallback,
    )

    /**
     * Deprecated with an empty message, so callers get no replacement hint; loadCartState has the
     * same parameters.
     */
    @Deprecated("")
    fun loadCartStateLegacy(
        useCase: AddToCartRequest,
        successCallback: ResultConsumer<CartState>,
        failureCallback: ErrorCallback,
    )

    /**
     * Deprecated with no message; unlike the other callback reads, it delivers the SDK Cart entity
     * instead of CartState.
     */
    @Deprecated("")
    fun getCart(
        useCase: AddToCartRequest,
        successCallback: ResultConsumer<Cart>,
        failureCallback: ErrorCallback,
    )

    /**
     * Reads the delivery slot groups; saving a selection goes through saveDeliverySlotSelection,
     * which takes a different request type, DeliverySlotTermsUseCase.
     */
    suspend fun getDeliveryTerms(useCase: DeliveryTermsUseCase): Result<List<DeliverySlotGroup>, ApiException>

    suspend fun saveDeliverySlotSelection(useCase: DeliverySlotTermsUseCase): Result<EmptyObject, ApiException>

    /**
     * type is a free-form String, so the compiler does not check it against any set of checkout
     * options.
     */
    suspend fun updateCheckoutOption(
        type: String,
        isChecked: Boolean,
    ): Result<EmptyObject, ApiException>
}
