/*
 * Wraps one formatter together with an integer padding value.
 */
package formatting

class PaddingFormatter<in T>(private val formatter: Formatter<T>, private val padding: Int) : Formatter<T>
