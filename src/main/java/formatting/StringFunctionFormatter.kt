/*
 * Holds a function that derives a string from each input value.
 */
package formatting

class StringFunctionFormatter<in T>(private val string: (T) -> String) : Formatter<T>
