/*
 * Interaction kinds sent with add-to-cart analytics events.
 */
package app.addtocart

enum class InteractionType {
    INTERACTION
}
