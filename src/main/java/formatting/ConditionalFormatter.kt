/*
 * Formatter that stores pairs, each matching a predicate over the input to a formatter.
 */
package formatting

import util.KeyValuePair

class ConditionalFormatter<in T>(formatters: List<KeyValuePair<(T) -> Boolean, Formatter<T>>>) : Formatter<T> {
    private val conditionalFormatters: List<KeyValuePair<(T) -> Boolean, Formatter<T>>> = formatters
}
