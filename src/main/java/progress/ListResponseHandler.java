/*
 * Converts a successful response into a list with the supplied converter and passes it, with the
 * response's meta, to the consumer.
 */
package progress;

import app.api.ApiException;
import app.mapper.OpenFlagReasonsEffect;

import java.util.List;

import vallarel.sdk.data.rest.response.Response;

public class ListResponseHandler<V extends Response, O extends List<T>, T>
        extends ResponseHandler<V, O> {

    public ListResponseHandler(ListResultConsumer<O> consumer, ErrorCallback errorCallback,
            OpenFlagReasonsEffect<V, O> converter) {
        super(consumer, errorCallback, converter);
    }

    @Override
    public void onSuccess(V response) {
        List<T> result = converter.convert(response);

        // A null list becomes a noResults error and the consumer is not called; an empty list is
        // still delivered.
        if (result == null) {
            errorCallback.onError(ApiException.noResults());
            return;
        }

        // The cast to O is unchecked, so the converter must return a list of the type the consumer
        // expects.
        consumer.accept((O) result, response.getMeta());
    }
}
