package button.colors

/**
 * Groups every colour role a button needs into one value.
 */
data class ButtonStyles(
    val background: FilledOutlinedColors,
    val content: ButtonColorSet,
    val divider: GhostButtonFilledColors,
    val border: OutlinedColors,
    val indicator: FilledButtonIndicators
)

/** Background colours of every button variant: the eight-variant state sets. */
typealias FilledOutlinedColors = ButtonOutlinedColors

/** Content (text and icon) colours. */
typealias ButtonColorSet = ButtonTextColors

/** Divider colours: the eight-variant state sets. */
typealias GhostButtonFilledColors = ButtonOutlinedColors

/** Border colours: the eight-variant state sets. */
typealias OutlinedColors = ButtonOutlinedColors
