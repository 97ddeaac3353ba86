package app.content

/**
 * The order in which an SKU's reviews are asked for: the newest first or the most helpful first.
 */
enum class ContentPayload {
    MOST_RECENT,
    MOST_HELPFUL
}
