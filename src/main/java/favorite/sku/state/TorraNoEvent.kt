/*
 * Sealed marker interface with no members; implementations must live in this package and module.
 */
package favorite.sku.state

sealed interface TorraNoEvent
