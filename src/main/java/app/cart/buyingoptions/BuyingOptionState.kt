/*
 * Models a buying option as disabled, or as enabled and either selected or not.
 */
package app.cart.buyingoptions

sealed class BuyingOptionState {
    data class Enabled(val selected: Boolean): BuyingOptionState()
    object Disabled: BuyingOptionState()
}
