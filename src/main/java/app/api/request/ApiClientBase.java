/*
 * Shared base for the REST clients. It holds the endpoints, session, HTTP cache, error converter
 * and token manager, and runs every ApiRequest through execute. When the session has no access
 * token, execute asks the token manager to authorize. The listener then either reports the failure
 * through handleError or calls execute again through handleToken once a token arrives. With a
 * token present, the Retrofit call is enqueued with the given ResponseCallback, which later routes
 * results back through reportResponse or reportError. Both of those deliver to the callback stored
 * on the request.
 */
package app.api.request;

import java.io.IOException;

import okhttp3.Cache;
import okhttp3.ResponseBody;

import retrofit2.Converter;

import app.api.ApiException;
import app.api.ApiRequest;
import app.api.AuthSession;

import auth2.TokenCallback;
import auth2.Warden;

import vallarel.sdk.VallarelEndpoints;
import vallarel.sdk.data.rest.model.SKZError;
import vallarel.sdk.data.rest.model.Token;
import vallarel.sdk.data.rest.response.Response;

public class ApiClientBase {
    protected final AuthSession config;
    public final VallarelEndpoints endpoints;
    private final Cache cache;
    private final Warden tokenManager;
    private final Converter<ResponseBody, SKZError> errorConverter;

    public ApiClientBase(VallarelEndpoints endpoints,
                         AuthSession config,
                         Cache cache,
                         Converter<ResponseBody, SKZError> errorConverter,
                         Warden tokenManager) {
        this.endpoints = endpoints;
        this.config = config;
        this.cache = cache;
        this.errorConverter = errorConverter;
        this.tokenManager = tokenManager;
    }

    /**
     * Enqueues asynchronously and returns at once. Any exception thrown while authorizing or
     * enqueuing is reported as an UNEXPECTED ApiException instead of propagating to the caller.
     */
    public <T extends Response> void execute(ApiRequest<T> request, ResponseCallback<T> callback) {
        try {
            if (!config.hasAccessToken()) {
                // No access token yet: authorize first, then the request is retried from the listener
                TokenCallback.TokenListener tokenListener = new TokenCallback.TokenListener() {
                    @Override
                    public void onError(SKZError error, String errorCode) {
                        handleError(error, request);
                    }

                    @Override
                    public void onToken(Token token, boolean isStale) {
                        handleToken(token, request, callback);
                    }
                };

                tokenManager.authorize(tokenListener);
            } else {
                // A Retrofit call can run only once, so a request that already ran, for example
                // one retried after authorization, is sent as a clone.
                if (request.getRetrofitCall().isExecuted()) {
                    request.cloneCall().enqueue(callback);
                } else {
                    request.getRetrofitCall().enqueue(callback);
                }
            }
        } catch (Exception exception) {
            reportError(request, new ApiException(exception.getMessage(), ApiException.ErrorCode.UNEXPECTED, exception));
        }
    }

    /**
     * Synchronized on this client. An IOException from eviction is ignored, so callers get no
     * signal that entries were kept.
     */
    public synchronized void clearCache() {
        try {
            cache.evictAll();
        } catch (IOException ignored) {
        }
    }

    public <T extends Response> void reportError(ApiRequest<T> request, ApiException exception) {
        request.getCallback().onError(exception);
    }

    public Converter<ResponseBody, SKZError> getErrorConverter() {
        return errorConverter;
    }

    public AuthSession getConfig() {
        return config;
    }

    public Warden getTokenManager() {
        return tokenManager;
    }

    <T extends Response> void handleError(SKZError error, ApiRequest<T> request) {
        if (error == null) {
            reportError(request, ApiException.unknownApiError());
        } else if (error.isNetworkError()) {
            reportError(request, ApiException.noNetwork());
        } else if (error.isInvalidRequest()) {
            config.clearToken();
            reportError(request, ApiException.fromOAuthError(error));
        } else {
            reportError(request, ApiException.unknownApiError());
        }
    }

    <T extends Response> void handleToken(Token token, ApiRequest<T> request, ResponseCallback<T> callback) {
        // Retries only when the request does not need a full token or the new token has a valid
        // refresh token. Otherwise it fails with unknownApiError rather than authorizing again.
        if (!request.isRequiresFullToken() || token.hasValidRefreshToken()) {
            execute(request, callback);
        } else {
            reportError(request, ApiException.unknownApiError());
        }
    }

    public <T extends Response> void reportResponse(ApiRequest<T> request, T result) {
        request.getCallback().onSuccess(result);
    }
}
