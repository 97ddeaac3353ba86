/*
 * Pairs each of four context kinds with its lowercase string, held in value.
 */
package app.bundle

enum class ContextKind(val value: String) {
    LISTING("listing"),
    OFFERING("offering"),
    PRODUCT_CARD("product_card"),
    STOREFRONT("storefront")
}
