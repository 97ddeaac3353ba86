/*
 * A ButtonState carrying only a disabled flag; equality, hash and text all come from that flag, so
 * states with equal flags compare equal.
 */
package app.addtocart

internal class ShowingIdleFilledAddToCart(
    val isDisabled: Boolean = false
) : ButtonState() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShowingIdleFilledAddToCart) return false
        return isDisabled == other.isDisabled
    }

    override fun hashCode(): Int {
        return isDisabled.hashCode()
    }

    override fun toString(): String {
        return "ShowingIdleFilledAddToCart(isDisabled=$isDisabled)"
    }
}
