/*
 * Internal AddToCartSideEffect with an empty constructor and a computed skuId property in place of
 * stored state.
 */
package app.addtocart

internal class PlaceholderIntent : AddToCartSideEffect {
    val skuId: Long
        get() = throw NullPointerException()
}
