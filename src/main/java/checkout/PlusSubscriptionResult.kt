package checkout

/**
 * The modal message the server answers with when a Plus bundle is attached to or detached from the
 * cart.
 */
data class PlusSubscriptionResult(val message: String)
