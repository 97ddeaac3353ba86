/*
 * A Marker holding a value that may be absent, with data defaulting to null.
 */
package app.model3

internal class OptionalData<T> (
    data: T? = null
) : Marker {
    val data: T? = data
}
