/*
 * Provides a lazily created singleton consumer that ignores NoContent results, for callers that
 * need no action on success.
 */
package progress;

import vallarel.sdk.data.rest.model.Meta;
import vallarel.sdk.data.rest.model.NoContent;

public final class NoContentHandler implements ResultConsumer<NoContent> {

    private static NoContentHandler instance;

    private NoContentHandler() {

    }

    /**
     * Synchronizing keeps two threads making the first call at the same time from each creating an
     * instance.
     */
    public static synchronized NoContentHandler getInstance() {
        if (instance == null) {
            instance = new NoContentHandler();
        }

        return instance;
    }

    @Override
    public void accept(NoContent result, Meta meta) {
        // Do nothing
    }
}
