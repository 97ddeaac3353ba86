/*
 * Client for the BLP endpoints. It extends DeviceApiClient, so it also offers sendDeviceInfo. Each
 * method wraps one endpoint call in an ApiRequest bound to this client and executes it at once.
 */
package app.api.request;

import okhttp3.Cache;
import okhttp3.ResponseBody;

import retrofit2.Converter;

import app.api.ResponseCallback;
import app.api.ApiRequest;
import app.api.AuthSession;
import app.errormapping.DefaultErrorMapper;

import auth2.Warden;

import vallarel.sdk.VallarelEndpoints;
import vallarel.sdk.data.rest.model.SKZError;
import vallarel.sdk.data.rest.response.ResponseBlpAvailableCountries;
import vallarel.sdk.data.rest.response.ResponseBlpPaymentMethods;
import vallarel.sdk.data.rest.response.ResponseBlpPersonalization;
import vallarel.sdk.data.rest.model.PersonalizationRequest;
import vallarel.sdk.domain.entities.personalization.Personalization;

public class BlpApiClient extends DeviceApiClient {

    /**
     * Package-private, so code outside this package obtains instances through
     * BlpApiClientFactory.create.
     */
    BlpApiClient(
            VallarelEndpoints endpoints,
            AuthSession config,
            Cache cache,
            Converter<ResponseBody, SKZError> errorConverter,
            Warden tokenManager) {

        super(endpoints, config, cache, errorConverter, tokenManager);
    }

    public void getBlpAvailableCountries(ResponseCallback<ResponseBlpAvailableCountries> callback) {
        ApiRequest.Builder.create(endpoints.getBlpAvailableCountries(), callback, this).execute();
    }

    public void getBlpPaymentMethods(ResponseCallback<ResponseBlpPaymentMethods> callback) {
        ApiRequest.Builder.create(endpoints.getBlpPaymentMethods(), callback, this).execute();
    }

    /**
     * The personalization is converted to a request body before the call is built, and errors are
     * mapped by DefaultErrorMapper. No response delegate is set, so forceRefresh evicts the shared
     * cache after a success. With requiresFullToken(false), a 401 always re-authorizes and never
     * yields invalidTokenType.
     */
    public void updateBlpPersonalization(Personalization personalization,
                                         ResponseCallback<ResponseBlpPersonalization> callback) {
        ApiRequest.Builder.create(
                endpoints.updateBlpPersonalization(PersonalizationRequest.Companion.from(personalization)),
                callback,
                this
        )
                .errorHandler(new DefaultErrorMapper())
                .forceRefresh()
                .requiresFullToken(false)
                .execute();
    }
}
