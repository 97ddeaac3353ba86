/*
 * Kinds of tracked interaction, each paired with the string value it carries.
 */
package app.tracking

enum class ImpressionAction(val value: String) {
  IMPRESSION("impression"),
  CLICK("click"),
  FAVORITE("favorite"),
  UNFAVORITE("unfavorite"),
  IMPRESSION_CART_ADD("cart_add"),
  TICS_CART_ADD("cart_add_param"),
  FULLSCREEN("fullscreen")
}
