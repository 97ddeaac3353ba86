/*
 * Singleton action that adds the shown SKUs with positive quantities to the cart.
 */
package belvizo

object AddAllToCartAction : BelviZoAction {
    override fun equals(other: Any?): Boolean = this === other || other is AddAllToCartAction

    override fun hashCode(): Int = -5502206

    override fun toString(): String = "AddAllToCart"
}
