/*
 * Static factory that wires the shared endpoints, session, HTTP cache, error converter and token
 * manager into a new CartApiClient, whose constructor is not public.
 */
package app.api.request;

import okhttp3.Cache;
import okhttp3.ResponseBody;

import retrofit2.Converter;

import vallarel.sdk.VallarelEndpoints;
import vallarel.sdk.data.rest.model.SKZError;

import app.api.AuthSession;

import auth2.Warden;

import inject.ComponentProvider;

public final class CartApiClientFactory implements ComponentProvider<CartApiClient>{
    /**
     * Builds a fresh client on each call; the factory keeps nothing between calls.
     */
    public static CartApiClient create(VallarelEndpoints endpoints,
                                           AuthSession config,
                                           Cache cache,
                                           Converter<ResponseBody, SKZError> errorConverter,
                                           Warden tokenManager
                                  ) {

        return new CartApiClient(endpoints, config, cache, errorConverter, tokenManager);
    }
}
