package button.colors

/**
 * Eight variants in fixed constructor order; the factories below pass them positionally.
 */
data class ButtonOutlinedColors(
    val primary: ButtonStateColors,
    val secondary: ButtonStateColors,
    val tertiary: ButtonStateColors,
    val addToCart: ButtonStateColors,
    val plus: ButtonStateColors,
    val skoop: ButtonStateColors,
    val accent: ButtonStateColors,
    val danger: ButtonStateColors,
    /** The token sets hold no own marketplace shades; the accent set stands in for them. */
    val marketplace: ButtonStateColors = accent,
)
