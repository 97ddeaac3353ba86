package app.theme.counter

import androidx.compose.ui.graphics.Color

/**
 * Text colors per counter style; addToCart sits where the background set has marketplace.
 */
data class CounterTextColors(
    val primary: Color,
    val secondary: Color,
    val tertiary: Color,
    val addToCart: Color,
    val plus : Color,
    val skoop: Color,
    val accent: Color,
    val danger: Color,
)
