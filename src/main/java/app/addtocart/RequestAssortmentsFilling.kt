/*
 * Side effect pairing a source with an AssortmentsGroup to fill. It has the same fields as the
 * validation request.
 */
package app.addtocart

import gr.vallarel.addtocart.mvi.AddToCartSource

import vallarel.sdk.domain.entities.assortment.AssortmentsGroup

data class RequestAssortmentsFilling(
    val source: AddToCartSource,
    val assortmentsGroup: AssortmentsGroup,
) : AddToCartSideEffect
