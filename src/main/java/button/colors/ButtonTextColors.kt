/*
 * Groups button content colours; only the secondary state set is held.
 */
package button.colors

data class ButtonTextColors(
    val secondary: ButtonStateColors
)
