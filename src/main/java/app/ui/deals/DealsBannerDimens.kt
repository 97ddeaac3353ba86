package app.ui.deals

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

/**
 * Shared sizes for the deals banner, kept in one place so header and content stay aligned.
 */
internal object DealsBannerDimens {
    /**
     * Width carries the horizontal padding of 20dp and height the vertical padding of 8dp.
     */
    val bannerPadding: DpSize = DpSize(20.dp, 8.dp)

    /** Spacing between title elements */
    val spacingSmall: Dp = 8.dp

    /** Spacing between title and content, and between other elements */
    val spacingMedium: Dp = 16.dp

    /** Space between title chevron elements */
    val titleSpacing: Dp = 12.dp

    /** Spacing between content elements */
    val contentSpacing: Dp = 8.dp

    /** Spacing between label and sub-label */
    val tinySpacing: Dp = 4.dp

    /** Size of icons */
    val iconSize: Dp = 22.dp

    /** Size of horizontal padding */
    val horizontalPadding: Dp = 16.dp

    /** Padding of the outlined button's text */
    val textVerticalPadding: Dp = 8.dp
    val textHorizontalPadding: Dp = 16.dp

    /** Height of divider */
    val dividerHeight: Dp = 1.dp

    /** Rounded corner shape */
    val cornerShape = RoundedCornerShape(48.dp)
}
