package groceries.header.domain

/**
 * The screen a dynamic header is shown on; it travels in intents as a Serializable extra
 * ("dynamic_header_screen_type") and is sent to the server as the screen type.
 */
enum class DynamicHeaderType {
    LISTING,
    GROCERIES,
    SKU,
    CART
}
