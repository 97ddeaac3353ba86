package ui.home.composables

import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import theme.ThemeTokens
import theme.TokenDimens

/** Smallest font size the nav box card title shrinks to. */
internal object TitleMinFontSize {
    val size: TextUnit = 10.sp
}

/** Shape of a nav box card. */
internal val TokenDimens.shapeMedium: Shape get() = ThemeTokens.shapes.medium
