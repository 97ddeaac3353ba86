/*
 * Closed set of two theme choices, Light and Themed, as singleton objects.
 */
package torrano

public sealed class ThemeMode {
    public data object Light : ThemeMode()

    public data object Themed : ThemeMode()
}
