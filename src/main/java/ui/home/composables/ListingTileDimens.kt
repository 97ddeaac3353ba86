package ui.home.composables

import androidx.compose.ui.unit.dp

/**
 * Spacing and stroke sizes shared by listing tiles, scaled through the dp extension.
 */
internal object ListingTileDimens {
    val mediumSpacing = 20.dp
    val largeSpacing = 48.dp
    val hairlineWidth = 1.dp
}
