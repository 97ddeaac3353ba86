/*
 * Converts a successful response into a single object and passes it, with the response's meta, to
 * the consumer.
 */
package progress;

import app.api.ApiException;
import app.mapper.OpenFlagReasonsEffect;

import vallarel.sdk.data.rest.response.Response;

public class ObjectResponseHandler<V extends Response, O> extends ResponseHandler<V, O> {

    public ObjectResponseHandler(ResultConsumer<O> consumer, ErrorCallback errorCallback,
            OpenFlagReasonsEffect<V, O> converter) {
        super(consumer, errorCallback, converter);
    }

    @Override
    public void onSuccess(V response) {
        O result = converter.convert(response);

        // A null conversion result is reported through the error callback as noResults, and the
        // consumer is skipped.
        if (result == null) {
            errorCallback.onError(ApiException.noResults());
            return;
        }

        consumer.accept(result, response.getMeta());
    }
}
