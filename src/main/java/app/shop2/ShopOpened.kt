/*
 * Action carrying the shop id that starts loading products and reviews.
 */
package app.shop2

data class ShopOpened(val id: Long) : ShopAction
