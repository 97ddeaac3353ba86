/*
 * Two indicator kinds, icon or indicator, each with a display label.
 */
package components

enum class IndicatorKind(val label: String) {
    ICON("Icon"), INDICATOR("Indicator")
}
