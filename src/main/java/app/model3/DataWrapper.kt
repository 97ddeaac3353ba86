/*
 * Holds one value of any type T as a Marker, so it can sit alongside other Marker types.
 */
package app.model3

internal class DataWrapper<T> constructor(val data: T): Marker
