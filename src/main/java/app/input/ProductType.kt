/*
 * Product types, each tied to a lowercase string value such as gift_cards.
 */
package app.input

enum class ProductType(val value: String) {
    DEFAULT("default"),
    CONTACT_LENSES("contact_lenses"),
    GIFT_CARDS("gift_cards"),
}
