/*
 * Client for the shopping cart and coupon endpoints. Each method turns an AddToCartRequest into
 * endpoint arguments, usually its entity id plus buildParams, wraps the Retrofit call in an
 * ApiRequest bound to this client and executes it. Every request here is marked requiresFullToken.
 * As a result, a 401 on an unexpired session fails with invalidTokenType instead of
 * re-authorizing. After authorization, a request is retried only if the new token has a valid
 * refresh token.
 */
package app.api.request;

import okhttp3.Cache;
import okhttp3.ResponseBody;

import retrofit2.Converter;

import app.api.ResponseCallback;
import app.api.ApiRequest;
import app.api.AuthSession;
import app.errormapping.CouponErrorMapper;
import app.request.AddToCartRequest;
import requestmapper.AssortmentRequestMapperKt;

import auth2.Warden;

import vallarel.sdk.VallarelEndpoints;
import vallarel.sdk.data.rest.model.SKZError;
import vallarel.sdk.data.rest.request.UpdateAssortmentsRequest;
import vallarel.sdk.data.rest.response.ResponseEcommerceCart;
import vallarel.sdk.data.rest.response.ResponseEcommerceCartLineItem;
import vallarel.sdk.data.rest.response.ResponseEcommerceCartLineItems;
import vallarel.sdk.data.rest.response.ResponseEcommerceCoupon;

public class CartApiClient extends ApiClientBase {
    /**
     * One coupon mapper instance is shared by every unclaimCoupon call on this client; no other
     * method here installs it.
     */
    private final CouponErrorMapper couponHandler = new CouponErrorMapper();

    CartApiClient(VallarelEndpoints endpoints, AuthSession config, Cache cache, Converter<ResponseBody, SKZError> errorConverter, Warden tokenManager) {
        super(endpoints, config, cache, errorConverter, tokenManager);
    }

    /**
     * Takes the same arguments as deleteLineItem but calls the deleteLineItemInCart endpoint; both
     * report the affected line item.
     */
    public void deleteLineItemInCart(AddToCartRequest request, ResponseCallback<ResponseEcommerceCartLineItem> callback) {
        ApiRequest.Builder.create(
                endpoints.deleteLineItemInCart(request.getEntityId(), request.buildParams()), callback, this)
                .requiresFullToken(true)
                .execute();
    }

    public void deleteLineItem(AddToCartRequest request, final ResponseCallback<ResponseEcommerceCartLineItem> callback) {
        ApiRequest.Builder.create(endpoints.deleteLineItem(request.getEntityId(), request.buildParams()), callback, this)
                .requiresFullToken(true)
                .execute();
    }

    /**
     * Reads the whole cart from buildParams alone; no entity id is sent.
     */
    public void getCartContents(AddToCartRequest request, final ResponseCallback<ResponseEcommerceCart> callback) {
        ApiRequest.Builder.create(endpoints.getCartContents(request.buildParams()), callback, this)
                .requiresFullToken(true)
                .execute();
    }

    /**
     * Passes the request's entity id and params, and the result is the list-shaped
     * ResponseEcommerceCartLineItems rather than a single line item.
     */
    public void getCartLineItemBySku(AddToCartRequest request, final ResponseCallback<ResponseEcommerceCartLineItems> callback) {
        ApiRequest.Builder.create(endpoints.getCartLineItemBySku(
                request.getEntityId(),
                request.buildParams()), callback, this)
                .requiresFullToken(true)
                .execute();
    }

    /**
     * Same arguments as modifyLineItemQuantity; the two differ only in which endpoint they call.
     */
    public void modifyLineItemQuantityInCart(AddToCartRequest request, final ResponseCallback<ResponseEcommerceCartLineItem> callback) {
        ApiRequest.Builder.create(
                endpoints.modifyLineItemQuantityInCart(
                        request.getEntityId(),
                        request.buildParams()),
                callback,
                this)
                .requiresFullToken(true)
                .execute();
    }

    /**
     * Assortment changes are sent as a typed UpdateAssortmentsRequest, built from the request's
     * single assortment list, instead of buildParams.
     */
    public void modifyLineItemAssortments(AddToCartRequest request, final ResponseCallback<ResponseEcommerceCartLineItem> callback) {
        UpdateAssortmentsRequest updateAssortmentsRequest = AssortmentRequestMapperKt.toUpdateAssortmentsRequest(request.getOnlyOneListOfAssortments());
        ApiRequest.Builder.create(endpoints.modifyLineItemAssortments(
                request.getEntityId(),
                updateAssortmentsRequest), callback, this
        ).requiresFullToken(true).execute();
    }

    public void modifyLineItemQuantity(AddToCartRequest request, final ResponseCallback<ResponseEcommerceCartLineItem> callback) {
        ApiRequest.Builder.create(
                endpoints.modifyLineItemQuantity(
                        request.getEntityId(),
                        request.buildParams()),
                callback,
                this)
                .requiresFullToken(true)
                .execute();
    }

    /**
     * The coupon is identified only through buildParams. JSON error bodies go through the coupon
     * mapper, and a null mapping result falls back to unknownApiError.
     */
    public void unclaimCoupon(AddToCartRequest request, final ResponseCallback<ResponseEcommerceCoupon> callback) {
        ApiRequest.Builder.create(endpoints.unclaimEcommerceCoupon(request.buildParams()), callback, this)
                .requiresFullToken(true)
                .errorHandler(couponHandler)
                .execute();
    }
}
