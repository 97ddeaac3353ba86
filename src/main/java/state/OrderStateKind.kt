package state

/**
 * The forms an order state takes on a home button, by the API's state type ("progress", "badge").
 */
enum class OrderStateKind {
    PROGRESS,
    BADGE,
}
