/*
 * Handles a successful response that carries no body by handing the shared NoContent value with
 * null meta to the consumer, while errors use the handling inherited from ResponseHandler.
 */
package progress;

import vallarel.sdk.data.rest.model.NoContent;
import vallarel.sdk.data.rest.response.Response;

/**
 * Handler for responses that carry no content.
 *
 */
public class EmptyResponseHandler extends ResponseHandler<Response, NoContent> {

    public EmptyResponseHandler(ResultConsumer<NoContent> consumer, ErrorCallback errorCallback) {
        // No converter is supplied because onSuccess ignores the response and never converts it.
        super(consumer, errorCallback, null);
    }

    @Override
    public void onSuccess(Response response) {
        consumer.accept(NoContent.getInstance(), null);
    }
}
