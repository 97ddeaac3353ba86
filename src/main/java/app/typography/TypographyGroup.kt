/*
 * Pairs an AllTextStyles set with a SmallTextStyles set, also reachable as numerical and textual.
 */
package app.typography

internal class TypographyGroup {
    val primaryStyles = AllTextStyles()
    val secondaryStyles = SmallTextStyles()
    val numerical get() = primaryStyles
    val textual get() = secondaryStyles
}
