/*
 * Client that posts notification reports. It extends DeviceApiClient, so it can also send device
 * info.
 */
package app.api.request;

import java.util.Map;

import okhttp3.Cache;
import okhttp3.ResponseBody;

import retrofit2.Converter;

import app.api.ResponseCallback;
import app.api.ApiRequest;
import app.api.AuthSession;
import app.errormapping.BaseResponseHandler;
import app.errormapping.DefaultResponseHandler;

import auth2.Warden;

import vallarel.sdk.VallarelEndpoints;
import vallarel.sdk.data.rest.model.SKZError;
import vallarel.sdk.data.rest.response.Response;

public class NotificationApiClient extends DeviceApiClient {

    /**
     * One handler, created with this client, serves every report. A success with an empty body
     * therefore goes to it rather than becoming unknownApiError.
     */
    private final BaseResponseHandler<Response> reportHandler = new DefaultResponseHandler<Response>(this, null);

    NotificationApiClient(VallarelEndpoints endpoints, AuthSession config, Cache cache, Converter<ResponseBody, SKZError> errorConverter, Warden tokenManager) {
        super(endpoints, config, cache, errorConverter, tokenManager);
    }

    /**
     * The params map is sent as given; neither forceRefresh nor a token requirement is set on this
     * request.
     */
    public void sendNotificationReport(Map<String, Object> params, ResponseCallback<Response> callback) {
        ApiRequest.Builder<Response> builder = ApiRequest.Builder.create(endpoints.sendVallarelNotificationReport(params), callback, this);
        builder.responseDelegate(reportHandler).execute();
    }
}
