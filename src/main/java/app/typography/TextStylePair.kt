package app.typography

import layout.a4_2

/**
 * Members hold Normal and DemiBold weights, in that order.
 */
internal class TextStylePair(
    val zero: a4_2,
    val one: a4_2,
)
