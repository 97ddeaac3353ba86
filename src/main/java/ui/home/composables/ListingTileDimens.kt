package ui.home.composables

import y3.w

/**
 * Spacing and stroke sizes shared by listing tiles, scaled through the w extension.
 */
private object ListingTileDimens {
    val mediumSpacing = 20.w
    val largeSpacing = 48.w
    val hairlineWidth = 1.w
}
