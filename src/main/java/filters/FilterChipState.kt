/*
 * Selection states that GarsaFenAppearance.fromState maps to chip colours and borders.
 */
package filters

enum class FilterChipState {
    DEFAULT,
    SELECTED
}
