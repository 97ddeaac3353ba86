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
