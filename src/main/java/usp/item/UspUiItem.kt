/*
 * Sealed marker for USP rows; its subtypes live in this package.
 */
package usp.item

internal sealed interface UspUiItem : UspItem
