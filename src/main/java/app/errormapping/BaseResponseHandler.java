/*
 * Template for handling a Retrofit response: handleResponse clears the listener's cache when the
 * request asks for a forced refresh, then hands the request, call and response to the subclass's
 * onResponse, which reports the result back to the same listener.
 */
package app.errormapping;

import retrofit2.Call;

import app.api.ApiRequest;
import app.api.request.ApiClientBase;

import vallarel.sdk.data.rest.response.Response;

public abstract class BaseResponseHandler<T extends Response> {
    protected ApiClientBase listener;

    public BaseResponseHandler(ApiClientBase listener) {
        this.listener = listener;
    }

    public void handleResponse(ApiRequest<T> apiRequest, Call<T> call, retrofit2.Response<T> response) {
        // The cache is cleared before onResponse runs, so the subclass reports its result only
        // after stale entries are gone.
        if (apiRequest.isForceRefresh()) {
            listener.clearCache();
        }

        onResponse(apiRequest, call, response);
    }

    protected abstract void onResponse(ApiRequest<T> apiRequest, Call<T> call, retrofit2.Response<T> response);
}
