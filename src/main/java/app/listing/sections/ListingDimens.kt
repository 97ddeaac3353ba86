package app.listing.sections

import app.common.dpToFloat

/** Shared dimensions used by the listing UI. */
internal object ListingDimens {
    /**
     * Values are converted once, when the object is first used.
     */
    val size32Dp = 32.dpToFloat()
    val size48Dp = 48.dpToFloat()
    val size70Dp = 70.dpToFloat()
    val size156Dp = 156.dpToFloat()
    val size6Dp = 6.dpToFloat()
    val size190Dp = 190.dpToFloat()
}
