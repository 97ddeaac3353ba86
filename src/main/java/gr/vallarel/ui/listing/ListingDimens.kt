package gr.vallarel.ui.listing

import androidx.compose.ui.unit.dp

/**
 * Fixed sizes shared by the listing cards, in dp.
 */
object ListingDimens {
    val paddingMedium = 26.dp
    val thumbnailHeight = 182.dp
    val thumbnailWidth = 150.dp
    val maxCardWidth = 332.dp
    val cardHeight = 138.dp
    val paddingSmall = 25.dp
    val iconSize = 24.dp
    val iconSizeLarge = 34.dp
    /** The promo post card's text column: the card beside its thumbnail. */
    val textColumnWidth = maxCardWidth - thumbnailWidth
    /** The promo post's countdown badge and its tooltip icon. */
    val counterHeight = 24.dp
    val tooltipTopPadding = 33.dp
    val tooltipSize = 16.dp
}
