/*
 * A ButtonState with a single disabled flag, defaulting to false, that compares, hashes and prints
 * by that flag alone.
 */
package app.addtocart

internal class ShowingIdleOnlyBorderWithIncreaseOnTheLeftAddToCart(
    val isDisabled: Boolean = false
) : ButtonState() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Other ButtonState kinds with the same flag still compare unequal.
        if (other !is ShowingIdleOnlyBorderWithIncreaseOnTheLeftAddToCart) return false
        return isDisabled == other.isDisabled
    }

    override fun hashCode(): Int {
        return isDisabled.hashCode()
    }

    override fun toString(): String {
        return "ShowingIdleOnlyBorderWithIncreaseOnTheLeftAddToCart(isDisabled=$isDisabled)"
    }
}
