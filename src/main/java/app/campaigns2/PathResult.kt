package app.campaigns2

/**
 * Outcome of evaluating a campaign path against performed events and expiry times.
 */
internal enum class PathResult {
    SUCCESS,
    CAMPAIGN_EXPIRED,
    SECONDARY_PATH_EXPIRED,

    /**
     * This is the case where we are waiting for an event and we have not seen it yet.
     */
    PATH_NOT_COMPLETED
}
