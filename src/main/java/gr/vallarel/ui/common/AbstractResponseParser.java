package gr.vallarel.ui.common;

import vallarel.sdk.domain.entities.search.SearchAction;

/**
 * Parses responses from the exposed interface
 */

public abstract class AbstractResponseParser<S extends AbstractResponseParser.ResponseStrategy<K>, K> {

    /**
     * Returns a ResponseStrategy that (possibly) knows how to handle the given action.
     *
     * @param action the search action to find a strategy for.
     * @return the strategy for handling the data.
     * @throws EmptyStrategiesException if this parser has no strategies.
     */
    public ResponseStrategy<K> getStrategy(SearchAction action) {
        // Subclasses report through hasStrategies whether they have any; createStrategy is only
        // called when it returns true.
        if (!hasStrategies()) {
            throw new EmptyStrategiesException("Empty response parsing strategies");
        }

        // The returned strategy may still reject the action, so callers should check accepts
        // before using its value.
        return createStrategy(action);
    }

    /**
     * Checks if any strategies are supported by this parser.
     *
     * @return true if this parser has strategies, false otherwise.
     */
    public abstract boolean hasStrategies();

    /**
     * Creates a ResponseStrategy that (possibly) knows how to handle the given action.
     *
     * @param action the search action to find a strategy for.
     * @return the strategy for handling the data.
     */
    public abstract ResponseStrategy<K> createStrategy(SearchAction action);

    /**
     * A strategy that holds a value and decides which search actions it accepts.
     *
     * @param <K> the type of the held value.
     */
    public static abstract class ResponseStrategy<K> {
        /**
         * The value is fixed at construction; a strategy pairs this value with the actions it
         * accepts.
         */
        private final K value;

        public ResponseStrategy(K value) {
            this.value = value;
        }

        public K getValue() {
            return value;
        }

        /**
         * Determines if this strategy accepts this type of {@link SearchAction}.
         *
         * @param action the current action
         * @return true if this strategy knows how to handle the response
         */
        public abstract boolean accepts(SearchAction action);
    }

    /**
     * Unchecked, so callers of getStrategy are not forced to catch it when a parser has no
     * strategies.
     */
    public static class EmptyStrategiesException extends RuntimeException {
        public EmptyStrategiesException() {}

        public EmptyStrategiesException(String message) {
            super(message);
        }
    }
}
