/*
 * Formatter that holds one fixed string rather than a function of the input.
 */
package formatting

class StringFormatter<in T>(private val string: String) : Formatter<T>
