/*
 * Holds a text run with appearance and color values; equality compares all three.
 */
package app.screen.base

data class TextSegment(val text: String, val textAppearance: Int, val textColor: Int)
