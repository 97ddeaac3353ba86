/*
 * Wraps the filled indicator pair used by a button style.
 */
package button.colors

class FilledButtonIndicators(val filled: IndicatorStylePair)
