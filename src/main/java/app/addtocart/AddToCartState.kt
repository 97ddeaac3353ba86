package app.addtocart

/**
 * State of one add-to-cart control: the empty state or one of the showing states.
 */
interface AddToCartState
