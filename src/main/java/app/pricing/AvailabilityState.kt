/*
 * Availability results: a SKU or merchant quantity limit reached, available, or unknown.
 */
package app.pricing

enum class AvailabilityState {
    MAX_QUANTITY_OF_SKU,
    MAX_QUANTITY_OF_MERCHANT,
    AVAILABLE,
    UNKNOWN_STATE
}
