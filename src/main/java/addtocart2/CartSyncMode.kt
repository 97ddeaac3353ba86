package addtocart2

/**
 * Add-to-Cart button cart-sync modes
 */
enum class CartSyncMode {

    /**
     * Leaves the cart untouched.
     */
    DO_NOTHING,

    SYNC_WITH_SOURCE,

    SYNC_WITH_CART,
}
