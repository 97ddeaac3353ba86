package app.input

/**
 * Product kinds; DEFAULT covers any product that is neither lenses nor gift cards.
 */
enum class ProductType {
    DEFAULT,
    CONTACT_LENSES,
    GIFT_CARDS,
}
