package app.content

/** The add-to-cart buttons forget their states, as the listing loads again. */
data object ResetAddToCart : SectionsEffect
