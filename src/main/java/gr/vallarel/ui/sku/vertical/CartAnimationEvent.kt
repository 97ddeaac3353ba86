/*
 * Models an entering-screen event that carries either a FADE or a MOVE animation type.
 */
package gr.vallarel.ui.sku.vertical

sealed interface CartAnimationEvent {
    enum class CartAnimationType {
        FADE, MOVE
    }

    data class EnteringScreen(val cartAnimationType: CartAnimationType) : CartAnimationEvent
}
