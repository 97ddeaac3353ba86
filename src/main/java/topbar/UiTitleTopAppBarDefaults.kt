/*
 * Supplies the theme-derived default title color and style. The getters are composable, so they
 * resolve ThemeTokens only inside composition.
 */
package topbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import theme.ThemeTokens

object UiTitleTopAppBarDefaults {
    val textColor: Color
        @Composable get() = ThemeTokens.colors.text.neutral.primary

    val textStyle: TextStyle
        @Composable get() = ThemeTokens.typography.title.medium.regular
}
