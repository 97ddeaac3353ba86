/*
 * Treats only HTTP 204 as success, reporting the body given at construction; every other status,
 * 200 included, is reported as an unknown API error with the response's request id applied.
 */
package app.errormapping;

import retrofit2.Call;

import app.api.ApiException;
import app.api.ApiRequest;
import app.api.request.ApiClientBase;

import remote.datasource.RequestIdKt;

import vallarel.sdk.data.rest.response.Response;

public class DefaultResponseHandler<T extends Response> extends BaseResponseHandler<T> {
    /**
     * Supplied up front because a 204 response carries no body of its own to report.
     */
    private final T body;

    public DefaultResponseHandler(ApiClientBase listener, T body) {
        super(listener);
        this.body = body;
    }

    @Override
    protected void onResponse(ApiRequest<T> apiRequest, Call<T> call, retrofit2.Response<T> response) {
        if (response.code() == 204) {
            listener.reportResponse(apiRequest, body);
        } else {
            listener.reportError(apiRequest, RequestIdKt.applyRequestIdFromRetrofit(ApiException.unknownApiError(), response));
        }
    }
}
