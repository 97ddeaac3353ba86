/*
 * Receives the ApiException when a request fails or, in these handlers, when conversion yields no
 * result.
 */
package progress;

import app.api.ApiException;

@FunctionalInterface
public interface ErrorCallback {

    void onError(ApiException error);
}
