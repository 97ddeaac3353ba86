/*
 * Maps Digit values to theme spacing and border width tokens, read from ThemeTokens inside
 * composition.
 */
package coreui.tools

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import theme.ThemeTokens
import app.domain.util.Digit

@Composable
public fun Digit.toDp(): Dp {
    // ONE to EIGHT pick the matching spacing token; any other value gives spacing zero.
    return when (this) {
        Digit.ONE -> ThemeTokens.spacing.one
        Digit.TWO -> ThemeTokens.spacing.two
        Digit.THREE -> ThemeTokens.spacing.three
        Digit.FOUR -> ThemeTokens.spacing.four
        Digit.FIVE -> ThemeTokens.spacing.five
        Digit.SIX -> ThemeTokens.spacing.six
        Digit.SEVEN -> ThemeTokens.spacing.seven
        Digit.EIGHT -> ThemeTokens.spacing.eight
        else -> ThemeTokens.spacing.zero
    }
}

@Composable
public fun Digit.toBorderWidthDp(): Dp {
    // Only ONE and TWO have border tokens; any other value gives zero.
    return when (this) {
        Digit.ONE -> ThemeTokens.shapes.borderWidth.one
        Digit.TWO -> ThemeTokens.shapes.borderWidth.two
        else -> ThemeTokens.shapes.borderWidth.zero
    }
}
