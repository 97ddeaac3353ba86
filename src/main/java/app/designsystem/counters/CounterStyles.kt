/*
 * Maps each CounterSize to a fixed Dp size and to a label text style. The style is read from
 * ThemeTokens, so it needs a composable context.
 */
package app.designsystem.counters

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import theme.ThemeTokens

/**
 * Small gives 16.dp and Medium 22.dp; the exhaustive when makes any new size fail to compile here.
 */
fun counterSizeDp(size: CounterSize): Dp {
    return when (size) {
        CounterSize.Small -> 16.dp
        CounterSize.Medium -> 22.dp
    }
}

@Composable
fun counterTextStyle(size: CounterSize): TextStyle {
    return when (size) {
        CounterSize.Small -> ThemeTokens.typography.label.small.regular
        CounterSize.Medium -> ThemeTokens.typography.label.medium.regular
    }
}
