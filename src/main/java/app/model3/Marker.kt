/*
 * Because the interface is sealed, only types in this module and package can implement it, such as
 * DataWrapper and OptionalData.
 */
package app.model3

internal sealed interface Marker
