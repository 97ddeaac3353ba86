/*
 * Holds fixed dp sizes for the listing UI.
 */
package app.listing.sections

import androidx.compose.ui.unit.dp

/** Shared dimensions used by the listing UI. */
internal object ListingDimens {
    val size32Dp = 32.dp
    val size48Dp = 48.dp
    val size70Dp = 70.dp
    val size156Dp = 156.dp
    val size6Dp = 6.dp
    val size190Dp = 190.dp
    /**
     * Getter aliasing size190Dp, so the item height follows that value.
     */
    val itemHeight get() = size190Dp
    val iconSize = 24.dp
    val progressHeight get() = size6Dp
}
