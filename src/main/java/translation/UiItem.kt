/*
 * Closed base type, so that a when over these items can be exhaustive.
 */
package translation

sealed class UiItem
