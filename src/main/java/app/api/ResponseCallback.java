/*
 * Receives either a typed response on success or an ApiException on failure.
 */
package app.api;

import vallarel.sdk.data.rest.response.Response;

public interface ResponseCallback<T extends Response> {
    void onSuccess(T response);
    void onError(ApiException e);
}
