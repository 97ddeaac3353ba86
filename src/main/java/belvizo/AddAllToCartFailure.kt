package belvizo

import app.api.ApiException

/** Adding the overview's skus to the cart failed with [error]. */
data class AddAllToCartFailure(val error: ApiException) : BelviZoEffect
