package app.addtocart

/**
 * One-off effect that an add-to-cart control hands to its screen: requests, cart changes, errors.
 */
interface AddToCartSideEffect
