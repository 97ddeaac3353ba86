package text

import android.graphics.Color
import vallarel.sdk.domain.entities.common.ThemedBlockColors

/**
 * Returns the primary block color of [ThemedBlockColors] based on the [isDarkThemeEnabled].
 * Use this method to get the primary block color that can be added to the block background.
 */
fun ThemedBlockColors.getPrimaryBlockColor(isDarkThemeEnabled: Boolean) : Int {
    // Picks the dark or light palette, and both use the same primary slot.
    val colorHex = if (isDarkThemeEnabled) {
        this.dark.primary.hex
    } else {
        this.light.primary.hex
    }
    // Color.parseColor throws IllegalArgumentException on a malformed hex string, so invalid
    // colors fail here rather than rendering.
    return Color.parseColor(colorHex)
}

/**
 * Returns the secondary block color of [ThemedBlockColors] based on the [isDarkThemeEnabled].
 * Use this method to get the secondary block color that can be added to the block background.
 */
fun ThemedBlockColors.getSecondaryBlockColor(isDarkThemeEnabled: Boolean) : Int {
    // The secondary slot follows the same theme choice as the primary color.
    val colorHex = if (isDarkThemeEnabled) {
        this.dark.secondary.hex
    } else {
        this.light.secondary.hex
    }
    // A malformed hex string throws here, just as in getPrimaryBlockColor.
    return Color.parseColor(colorHex)
}
