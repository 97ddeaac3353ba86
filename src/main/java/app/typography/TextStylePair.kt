package app.typography

import androidx.compose.ui.text.TextStyle as a4_2

/**
 * Members hold Normal and DemiBold weights, in that order.
 */
internal class TextStylePair(
    val zero: a4_2,
    val one: a4_2,
)
