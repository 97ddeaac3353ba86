package app.mapper;

/**
 * Converts a parsed response of type V into the result O that a progress response handler hands on.
 */
public interface OpenFlagReasonsEffect<V, O> {
    O convert(V response);
}
