package app.product.reseller

/**
 * Closed set of inputs the reseller handler reacts to.
 */
sealed interface OfficialResellerAction
