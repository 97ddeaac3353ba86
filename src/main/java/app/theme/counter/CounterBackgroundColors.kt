package app.theme.counter

import androidx.compose.ui.graphics.Color

/**
 * One background color per counter style, paired with CounterTextColors.
 */
data class CounterBackgroundColors(
    val primary: Color,
    val secondary: Color,
    val tertiary: Color,
    val marketplace: Color,
    val plus: Color,
    val skoop: Color,
    val accent: Color,
    val danger: Color,
)
