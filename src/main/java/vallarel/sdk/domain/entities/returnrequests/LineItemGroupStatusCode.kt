package vallarel.sdk.domain.entities.returnrequests

/**
 * The state of a group of returned line items; parcelled by name.
 */
enum class LineItemGroupStatusCode {
    PENDING,
    APPROVED,
    REJECTED,
    COMPLETED,
    CANCELLED
}
