/*
 * Marker type for one-off shop screen effects, such as dismissing a modal.
 */
package app.shop2

interface ShopEffect
