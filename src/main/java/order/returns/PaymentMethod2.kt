package order.returns

/**
 * Payment method of an order, reduced to the cases that matter here.
 */
enum class PaymentMethod2 {
    /**
     * Payments made with a debit or a credit card.
     */
    CARD,

    /**
     * Cash on delivery.
     */
    COD,

    /**
     * Payments made with any other payment method.
     */
    OTHER
}
