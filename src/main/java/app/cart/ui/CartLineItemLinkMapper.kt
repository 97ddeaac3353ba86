/*
 * Builds a UI action link from a domain link's title value and action.
 */
package app.cart.ui

import vallarel.sdk.domain.entities.cart.CartLineItemLink

fun CartLineItemLink.toCartActionLink() = CartActionLink(
    text = title.value,
    action = action,
)
