package app.product.reseller

/**
 * Closed set of inputs the reseller handler reacts to.
 */
sealed interface OfficialResellerAction {
    /** The close button of the sheet. */
    data object Close : OfficialResellerAction
}
