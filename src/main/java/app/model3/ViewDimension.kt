/*
 * Mutable width and height pair whose data class equality compares both fields.
 */
package app.model3

internal data class ViewDimension(var width: Int, var height: Int)
