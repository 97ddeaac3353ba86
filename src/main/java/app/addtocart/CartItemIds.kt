/*
 * Internal contract for anything that exposes both a sku id and a product id as Long values.
 */
package app.addtocart

internal interface CartItemIds {
    val skuId: Long
    val productId: Long
}
