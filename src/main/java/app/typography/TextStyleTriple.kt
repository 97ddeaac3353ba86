package app.typography

import androidx.compose.ui.text.TextStyle as a4_2

/**
 * Members hold Normal, DemiBold and ExtraBold weights, in that order.
 */
internal class TextStyleTriple(
    val zero: a4_2,
    val one: a4_2,
    val two: a4_2,
)
