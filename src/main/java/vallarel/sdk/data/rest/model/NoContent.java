package vallarel.sdk.data.rest.model;

/**
 * A model without any content.
 */
public final class NoContent extends RootObject {

    private static NoContent instance;

    private NoContent() {
    }

    /**
     * Convenience method that returns the singleton object for NoContent
     *
     * @return The singleton
     */
    public static synchronized NoContent getInstance() {
        // Created lazily on first call; synchronized so concurrent callers all get the same single
        // instance.
        if (instance == null) {
            instance = new NoContent();
        }
        return instance;
    }
}
