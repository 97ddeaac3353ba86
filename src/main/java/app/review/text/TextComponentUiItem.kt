/*
 * The base type for the UI items that review text can map to.
 */
package app.review.text

sealed class TextComponentUiItem
