/*
 * A ButtonState holding one disabled flag that defaults to false.
 */
package app.addtocart

internal class ShowingIdleOnlyBorderAddToCart(
    val isDisabled: Boolean = false
) : ButtonState() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact type check, so other ButtonState kinds never equal this one.
        if (other !is ShowingIdleOnlyBorderAddToCart) return false
        return isDisabled == other.isDisabled
    }

    override fun hashCode(): Int = isDisabled.hashCode()

    override fun toString(): String = "ShowingIdleOnlyBorderAddToCart(isDisabled=$isDisabled)"
}
