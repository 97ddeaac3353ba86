/*
 * Visual styles that the add-to-cart button states are chosen from.
 */
package app.addtocart

enum class AddToCartShowType {
    FILLED,
    ONLY_BORDER,
    ONLY_BORDER_WITH_INCREASE,
    COMPACT
}
