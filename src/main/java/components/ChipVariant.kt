/*
 * Two chip styles, filled or outlined, each with a display label.
 */
package components

enum class ChipVariant(val label: String) {
    FILLED("Filled"), OUTLINED("Outlined")
}
