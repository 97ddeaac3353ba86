/*
 * Client for SKU and category spec lookups and batch SKU fetches. Each method wraps one endpoint
 * call in an ApiRequest bound to this client and executes it with no extra flags.
 */
package app.api.request;

import app.request.BaseRequest;
import app.request.GroupUseCase;
import app.request.ProductIdsRequest;

import okhttp3.Cache;
import okhttp3.ResponseBody;

import retrofit2.Converter;

import app.api.ResponseCallback;
import app.api.ApiRequest;
import app.api.AuthSession;

import auth2.Warden;

import vallarel.sdk.VallarelEndpoints;
import vallarel.sdk.data.rest.model.SKZError;
import vallarel.sdk.data.rest.response.ResponseObraLix;
import vallarel.sdk.data.rest.response.ResponseSkus;

public class SkuApiClient extends ApiClientBase {

    SkuApiClient(VallarelEndpoints endpoints, AuthSession config, Cache cache, Converter<ResponseBody, SKZError> errorConverter, Warden tokenManager) {
        super(endpoints, config, cache, errorConverter, tokenManager);
    }

    /**
     * getCategorySpecs and getSkuSpecs both return ResponseObraLix but take different request
     * types and call different endpoints.
     */
    public void getCategorySpecs(BaseRequest request,final ResponseCallback<ResponseObraLix> callback) {
        ApiRequest.Builder.create(
                endpoints.getCategorySpecs(
                        request.getEntityId(), request.buildParams()),
                callback,
                this).execute();
    }

    /**
     * Passes the ids from getIds alongside buildParams to endpoints.getMutlipleSkus in a single
     * call.
     */
    public void getMultipleSkus(ProductIdsRequest request,final ResponseCallback<ResponseSkus> callback) {
        ApiRequest.Builder.create(
                endpoints.getMutlipleSkus(request.getIds(), request.buildParams()), callback, this).execute();

    }

    public void getSkuSpecs(GroupUseCase request,final ResponseCallback<ResponseObraLix> callback) {
        ApiRequest.Builder.create(
                endpoints.getSkuSpecs(request.getEntityId(), request.buildParams()), callback, this).
                execute();
    }


}
