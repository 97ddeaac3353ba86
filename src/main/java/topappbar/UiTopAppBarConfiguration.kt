/*
 * Holds the settings passed to UiTopAppBar: whether its height is fixed, its top and bottom
 * padding, its background color and its collapsed background color. The constructor is private, so
 * instances come only from the composable defaults factory, which fills any omitted value from
 * theme tokens.
 */
package topappbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import theme.ThemeTokens

/**
 * Configuration class used to set the configuration of the appbar
 */
class UiTopAppBarConfiguration private constructor(
    val fixedHeight: Boolean,
    val topPadding: Dp,
    val bottomPadding: Dp,
    val backgroundColor: Color,
    val collapsedBackgroundColor: Color
) {
    companion object {
        /**
         * By default the collapsed color is the level1 background at 0.81 alpha, while the normal
         * background is the same level1 color unchanged.
         */
        @Composable
        fun defaults(
            fixedHeight: Boolean = true,
            topPadding: Dp = ThemeTokens.spacing.x2,
            bottomPadding: Dp = ThemeTokens.spacing.x2,
            backgroundColor: Color = ThemeTokens.colors.background.main.level1,
            collapsedBackgroundColor: Color = ThemeTokens.colors.background.main.level1.copy(
                alpha = 0.81f
            )
        ) = UiTopAppBarConfiguration(
            fixedHeight = fixedHeight,
            topPadding = topPadding,
            bottomPadding = bottomPadding,
            backgroundColor = backgroundColor,
            collapsedBackgroundColor = collapsedBackgroundColor
        )
    }
}
