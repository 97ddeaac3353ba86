/*
 * Receives a converted result together with the response's Meta, which EmptyResponseHandler passes
 * as null.
 */
package progress;

import vallarel.sdk.data.rest.model.Meta;

@FunctionalInterface
public interface ResultConsumer<O> {

    void accept(O result, Meta meta);
}
