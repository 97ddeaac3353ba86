/*
 * Maps each button size to a bold style from the theme's typography tokens: large uses the medium
 * heading, while medium and small use the matching body sizes. It is composable, so it can only be
 * called during composition.
 */
package gr.vallarel.designsystem.components.buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import theme.ThemeTokens

@Composable
internal fun buttonTextStyle(size: ButtonSize): TextStyle {
    return when (size) {
        ButtonSize.Large -> ThemeTokens.typography.heading.medium.bold

        ButtonSize.Medium -> ThemeTokens.typography.body.medium.bold

        ButtonSize.Small -> ThemeTokens.typography.body.small.bold
    }
}
