package button.colors

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The button colour roles that AppTheme provides. The light set is built from the light palette
 * factories (primary, secondary, tertiary colours, primary text colours, filled indicators), the
 * dark set from their dark counterparts (outlined, ghost, disabled, secondary text, outlined
 * indicators), in the same slots.
 */
object ButtonColorsLocal {

    // Falls back to the light set where no value is provided.
    val localColors: ProvidableCompositionLocal<ButtonStyles> = staticCompositionLocalOf { lightColors() }

    fun lightColors() = ButtonStyles(primaryColors(), primaryTextColors(), secondaryColors(), tertiaryColors(), filledIndicators())

    fun darkColors() = ButtonStyles(outlinedColors(), secondaryTextColors(), ghostColors(), disabledColors(), outlinedIndicators())
}
