/*
 * Selects the line-height multiplier in createTextStyle: Normal is 1.4x and Loose is 1.6x.
 */
package app.typography

internal enum class LineHeightType {
    Normal,
    Loose,
}
