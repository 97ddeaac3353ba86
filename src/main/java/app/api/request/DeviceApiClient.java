/*
 * Client for the device-info endpoint and the base class of BlpApiClient and
 * NotificationApiClient, which inherit sendDeviceInfo.
 */
package app.api.request;

import okhttp3.Cache;
import okhttp3.ResponseBody;

import retrofit2.Converter;

import app.api.ResponseCallback;
import app.api.ApiRequest;
import app.api.AuthSession;
import app.errormapping.DefaultResponseHandler;
import app.request.DeviceRequest;

import auth2.Warden;

import vallarel.sdk.VallarelEndpoints;
import vallarel.sdk.data.rest.model.SKZError;
import vallarel.sdk.data.rest.response.ResponseDevice;

public class DeviceApiClient extends ApiClientBase {

    DeviceApiClient(VallarelEndpoints endpoints, AuthSession config, Cache cache, Converter<ResponseBody, SKZError> errorConverter, Warden tokenManager) {
        super(endpoints, config, cache, errorConverter, tokenManager);
    }

    /**
     * A DefaultResponseHandler is set as the response delegate, so a success with an empty body
     * goes to that handler instead of failing. Because a delegate is present, forceRefresh does
     * not evict the cache on success.
     */
    public void sendDeviceInfo(DeviceRequest request, ResponseCallback<ResponseDevice> callback) {
        ApiRequest.Builder<ResponseDevice> builder =
                ApiRequest.Builder.create(endpoints.sendDeviceInfo(request.buildParams()), callback, this);

        builder.responseDelegate(new DefaultResponseHandler<ResponseDevice>(this, null)).forceRefresh().execute();
    }
}
