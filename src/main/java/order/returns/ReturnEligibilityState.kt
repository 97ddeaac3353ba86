package order.returns

/**
 * Whether a new return request may be opened for an order.
 */
enum class ReturnEligibilityState {

    /**
     * Return request is eligible for a new request.
     */
    ELIGIBLE,

    /**
     * Return request is not eligible for a new request.
     */
    NOT_ELIGIBLE,

    /**
     * User has reached maximum return request for this order.
     */
    REACHED_MAXIMUM
}
