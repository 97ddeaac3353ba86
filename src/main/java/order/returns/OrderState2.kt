package order.returns

/**
 * The state of an order
 */
enum class OrderState2 {
    /**
     * Order has been delivered to the customer.
     */
    DELIVERED,

    /**
     * Order has been cancelled.
     */
    CANCELLED,

    /**
     * Cancellation of the order is pending.
     */
    PENDING_CANCELLATION,

    /**
     * The order is in none of the other states.
     */
    OTHER
}
