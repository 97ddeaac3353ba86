package app.errormapping;

import retrofit2.Call;

import app.api.ApiRequest;
import app.api.request.ApiClientBase;

import vallarel.sdk.data.rest.response.Response;

/**
 * Reports success with a null body for every response, without checking the status code.
 */
public class EmptyResponseHandler<T extends Response> extends BaseResponseHandler<T> {
    public EmptyResponseHandler(ApiClientBase listener) {
        super(listener);
    }

    @Override
    protected void onResponse(ApiRequest<T> apiRequest, Call<T> call, retrofit2.Response<T> response) {
        listener.reportResponse(apiRequest, null);
    }
}
