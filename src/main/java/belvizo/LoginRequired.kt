package belvizo

/** Adding the overview's skus to the cart needs a logged in user. */
data object LoginRequired : BelviZoEffect
