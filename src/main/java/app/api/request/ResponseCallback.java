/*
 * Receives Retrofit results for one ApiRequest and turns them into calls on the owning client:
 * reportResponse for a clean body, reportError with an ApiException for failures, or another
 * authorize round. Error bodies can be read twice, once as raw JSON for the first message and once
 * through the error converter, which is why the raw read uses a buffered copy. A cancelled call
 * produces no callback at all. Each ApiException returned by parseErrorResponse passes through
 * RequestIdKt.applyRequestIdFromRetrofit with the Retrofit response.
 */
package app.api.request;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;

import app.api.ApiException;
import app.api.ApiRequest;
import app.api.AuthSession;

import auth2.TokenCallback;
import auth2.Warden;

import remote.datasource.RequestIdKt;

import vallarel.sdk.data.rest.model.SKZApiError;
import vallarel.sdk.data.rest.model.SKZError;
import vallarel.sdk.data.rest.model.Token;
import vallarel.sdk.data.rest.response.Response;

/**
 * Retrofit callback that routes each response by status code: 401 re-authorizes, 406 and other
 * error codes are parsed into ApiException, and 2xx goes through the success path.
 */
public class ResponseCallback<T extends Response> implements Callback<T> {
    private final Converter<ResponseBody, SKZError> errorConverter;
    /**
     * The request this callback serves. Its forceRefresh, requiresFullToken, response delegate and
     * error handler steer the branches below.
     */
    private final ApiRequest<T> apiCall;
    private final ApiClientBase client;
    private final AuthSession config;
    private final Warden tokenManager;

    public ResponseCallback(AuthSession config, Converter<ResponseBody, SKZError> errorConverter, ApiRequest<T> apiCall, ApiClientBase client, Warden tokenManager) {
        this.errorConverter = errorConverter;
        this.apiCall = apiCall;
        this.client = client;
        this.config = config;
        this.tokenManager = tokenManager;
    }

    // Builds a body over a clone of the buffered content, so the original body stays readable
    private ResponseBody copyBody(ResponseBody responseBody) {
        Buffer source = responseBody.source().getBuffer().clone();
        return ResponseBody.create(responseBody.contentType(), responseBody.contentLength(), source);
    }

    /**
     * Each authorize round gets a new listener that reuses this same callback, so a retried call
     * reports to the same request.
     */
    private TokenCallback.TokenListener createTokenListener() {
        return new TokenCallback.TokenListener() {
            @Override
            public void onError(SKZError error, String errorCode) {
                client.handleError(error, apiCall);
            }

            @Override
            public void onToken(Token token, boolean isStale) {
                client.handleToken(token, apiCall, ResponseCallback.this);
            }
        };
    }

    private void handleHttpError(retrofit2.Response<T> response) {
        client.reportError(apiCall, parseErrorResponse(response));
    }

    /**
     * A 406 is parsed like any other error but is reported only when the parse result is non-null.
     */
    private void handleNotAcceptable(retrofit2.Response<T> response) {
        ApiException exception = parseErrorResponse(response);
        if (exception != null) {
            client.reportError(apiCall, exception);
        }
    }

    /**
     * With forceRefresh and no response delegate, the whole shared cache is evicted before
     * delivery. A body whose hasErrors is true is still reported as an error. An empty body goes
     * to the delegate if one is set; otherwise it becomes unknownApiError.
     */
    private void handleSuccess(Call<T> call, retrofit2.Response<T> response) {
        if (apiCall.isForceRefresh() && apiCall.getResponseDelegate() == null) {
            client.clearCache();
        }
        if (response.body() != null) {
            if (response.body().hasErrors()) {
                client.reportError(apiCall, RequestIdKt.applyRequestIdFromRetrofit(ApiException.fromApiError(response.body()), response));
            } else {
                client.reportResponse(apiCall, response.body());
            }
        } else {
            if (apiCall.getResponseDelegate() == null) {
                client.reportError(apiCall, RequestIdKt.applyRequestIdFromRetrofit(ApiException.unknownApiError(), response));
            } else {
                apiCall.getResponseDelegate().handleResponse(apiCall, call, response);
            }
        }
    }

    /**
     * For requiresFullToken requests, re-authorizing is tried only when the session reports
     * expiry; otherwise invalidTokenType is reported. Requests without that flag always
     * re-authorize.
     */
    private void handleUnauthorized() {
        if (apiCall.isRequiresFullToken()) {
            if (config.isExpired()) {
                tokenManager.authorize(createTokenListener());
            } else {
                client.reportError(apiCall, ApiException.invalidTokenType());
            }
        } else {
            tokenManager.authorize(createTokenListener());
        }
    }

    /**
     * Treats 200 through 300 inclusive as success, so 204 and 300 pass while 199 and 301 are
     * errors. The 401 and 406 codes are checked before this is called.
     */
    private boolean isErrorCode(int responseCode) {
        return (responseCode < 200 || responseCode > 300);
    }

    /**
     * Transport failures arrive as IOException and map to NETWORK; any other throwable maps to
     * CONVERSION.
     */
    private ApiException toApiError(Throwable throwable) {
        if (throwable instanceof IOException) {
            return new ApiException(
                    throwable.getMessage(),
                    ApiException.ErrorCode.NETWORK,
                    throwable
            );
        } else {
            return new ApiException(
                    throwable.getMessage(),
                    ApiException.ErrorCode.CONVERSION,
                    throwable
            );
        }
    }

    /**
     * First pass: the first message of the first errors entry is taken, so
     * {"errors":[{"messages":["Out of stock"]}]} gives apiError("Out of stock"). Any other shape
     * leaves the message empty, giving unknownApiError. For application/json bodies, the converted
     * SKZError can then replace that result.
     */
    private ApiException parseErrorResponse(retrofit2.Response<T> response) {
        String errorMessage = "";
        try {
            ResponseBody responseBody = copyBody(response.errorBody());
            String errorContent = responseBody.string();
            JSONObject jsonObject = new JSONObject(errorContent);
            JSONArray array = jsonObject.getJSONArray("errors");
            errorMessage = array.getJSONObject(0).getJSONArray("messages").get(0).toString();
        } catch (NullPointerException | IOException | JSONException e) {
        }

        ApiException exception;
        if (errorMessage.isEmpty())
            exception = ApiException.unknownApiError();
        else
            exception = ApiException.apiError(errorMessage);

        ResponseBody responseBody = response.errorBody();
        MediaType mediaType = responseBody.contentType();
        // Without a content type, the first-pass result is returned unchanged.
        if (mediaType == null) return RequestIdKt.applyRequestIdFromRetrofit(exception, response);

        String type = mediaType.type();
        String subtype = mediaType.subtype();
        if ("application".equals(type) && "json".equals(subtype)) {
            SKZError error = null;
            try {
                error = errorConverter.convert(responseBody);

                // A minimum_supported_app_version entry ends parsing early. A minimum of 800 gives
                // 759 < 800 and versionNotSupported with the UnsupportedAppVersion message, while
                // 759 or less gives versionNotInSync.
                SKZApiError kefkaError = error.findErrorByField("minimum_supported_app_version");
                if (kefkaError != null) {
                    int expectedAppVersion = 759;
                    int receivedAppVersion = Integer.parseInt(kefkaError.getMessages()[0]);
                    if (expectedAppVersion < receivedAppVersion) {
                        /*update your application*/
                        SKZApiError updateApiError = error.findErrorByField("UnsupportedAppVersion");
                        exception = ApiException.versionNotSupported(updateApiError.getMessages()[0]);
                    } else
                        exception = ApiException.versionNotInSync(); /*invalid configuration*/
                    return RequestIdKt.applyRequestIdFromRetrofit(exception, response);
                }

            } catch (Exception e) {
                // Any conversion or version-parsing failure, such as a non-numeric version
                // message, falls back to an empty SKZError so mapping still runs.
                error = new SKZError();
            }

            // An empty body is replaced by a blank SKZError even if conversion succeeded. The HTTP
            // status is then copied in so mappers can branch on it.
            if (responseBody.contentLength() == 0L) {
                error = new SKZError();
            }
            error.statusCode = response.code();

            // A request's error handler replaces the first-pass result entirely; without one, the
            // message-based exception stands.
            if (apiCall.getErrorHandler() != null) {
                exception = apiCall.getErrorHandler().mapError(error);
            }
            // avoid possible null result from api call errorhandler
            exception = exception != null ? exception : ApiException.unknownApiError();
        }

        return RequestIdKt.applyRequestIdFromRetrofit(exception, response);

    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // A cancelled call reports nothing, both here and in onResponse.
        if (!call.isCanceled()) {
            client.reportError(apiCall, toApiError(t));
        }
    }

    @Override
    public void onResponse(Call<T> call, retrofit2.Response<T> response) {
        if (call.isCanceled()) return;

        if (response.code() == 401) {
            handleUnauthorized();
        } else if (response.code() == 406) {
            handleNotAcceptable(response);
        } else if (isErrorCode(response.code())) {
            handleHttpError(response);
        } else {
            handleSuccess(call, response);
        }
    }
}
