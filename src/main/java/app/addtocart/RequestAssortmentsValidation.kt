/*
 * Side effect pairing a source with an AssortmentsGroup to validate. Only its type separates it
 * from the filling request.
 */
package app.addtocart

import gr.vallarel.addtocart.mvi.AddToCartSource

import vallarel.sdk.domain.entities.assortment.AssortmentsGroup

data class RequestAssortmentsValidation(
    val source: AddToCartSource,
    val assortmentsGroup: AssortmentsGroup,
) : AddToCartSideEffect
