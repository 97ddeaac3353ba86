package order.returns

/**
 * Where an arrival date falls relative to today.
 */
enum class DeliveryWindow {
    /**
     * Arrival date is in the past.
     */
    PAST,

    /**
     * Arrival date is today.
     */
    CURRENT,

    /**
     * Arrival date is after today.
     */
    FUTURE,

    LAST,

    DEFAULT
}
