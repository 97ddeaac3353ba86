/*
 * Whether the currency symbol renders before or after the amount.
 */
package ui.buybox

internal enum class CurrencySymbolPosition {
    BEFORE,
    AFTER,
}
