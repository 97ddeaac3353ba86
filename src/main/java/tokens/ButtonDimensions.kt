package tokens

import androidx.compose.material.ButtonDefaults
import theme.ThemeTokens

/** Sizes shared by the text buttons: the least width and the gap between a visual and the label. */
object ButtonDimensions {
    val minWidth = ButtonDefaults.MinWidth
    val visualSpacing = ThemeTokens.spacing.xxSmall
}
