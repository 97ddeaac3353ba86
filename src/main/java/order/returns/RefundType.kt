package order.returns

/**
 * How the customer is compensated for a returned product.
 */
enum class RefundType {

    /**
     * Get a refund for the purchased product
     */
    DEFAULT,

    /**
     * Get a replacement of the purchased product.
     */
    REPLACEMENT,

    PAYMENT
}
