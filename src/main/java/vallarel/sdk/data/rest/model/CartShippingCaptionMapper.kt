/*
 * Wraps a REST shipping caption's text in the domain CartShippingCaption; a null caption maps to
 * null.
 */
package vallarel.sdk.data.rest.model

import vallarel.sdk.domain.entities.cart.CartShippingCaption

internal fun vallarel.sdk.data.rest.model.CartShippingCaption?.toCartShippingCaption(): CartShippingCaption? =
    this?.let { CartShippingCaption(text) }
