package fontscale

/**
 * Used to convert dp to sp and vice-versa for non-linear font scaling
 */
internal interface ScaleConverter {
    /**
     * Converts dp back to sp, the inverse of spToDp.
     */
    fun dpToSp(dp: Float): Float

    fun spToDp(sp: Float): Float
}
