/*
 * Sealed interface implemented by the filter action data classes in this package.
 */
package filters.state

sealed interface FilterItem
