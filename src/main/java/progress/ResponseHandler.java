package progress;

import app.api.ApiException;
import app.api.ResponseCallback;
import app.mapper.OpenFlagReasonsEffect;

import vallarel.sdk.data.rest.response.Response;

/**
 * A {@link ResponseCallback} that converts the response of an API request with
 * the {@link #converter} and hands the result to the {@link #consumer}; errors
 * are passed on to the {@link #errorCallback}.
 *
 * @param <O>
 *            the type the {@link #converter} returns and the {@code consumer}
 *            accepts
 * @param <V>
 *            the response type the {@link #converter} expects
 */
public abstract class ResponseHandler<V extends Response, O> implements ResponseCallback<V> {

    /**
     * Receives converted results; subclasses call it only for non-null conversions.
     */
    protected final ResultConsumer<O> consumer;
    protected final ErrorCallback errorCallback;
    /**
     * May be null where a subclass never converts, as in EmptyResponseHandler.
     */
    protected final OpenFlagReasonsEffect<V, O> converter;

    public ResponseHandler(ResultConsumer<O> consumer, ErrorCallback errorCallback,
            OpenFlagReasonsEffect<V, O> converter) {
        this.consumer = consumer;
        this.errorCallback = errorCallback;
        this.converter = converter;
    }

    @Override
    public void onError(ApiException error) {
        // Errors go straight to the error callback without any conversion.
        errorCallback.onError(error);
    }
}
