/*
 * Holds indicator styles for the primary and add-to-cart variants.
 */
package button.colors

class IndicatorStylePair(val primary: IndicatorStyle, val addToCart: IndicatorStyle)
