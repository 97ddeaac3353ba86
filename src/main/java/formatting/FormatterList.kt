/*
 * Formatter that holds an ordered list of child formatters for the same input type.
 */
package formatting

class FormatterList<in T>(formatters: List<Formatter<T>>) : Formatter<T> {
    private val formatters: List<Formatter<T>> = formatters
}
