/*
 * Side effect carrying a source together with the list of Size options to choose from.
 */
package app.addtocart

import gr.vallarel.addtocart.mvi.AddToCartSource

import vallarel.sdk.domain.entities.sizes.Size

data class RequestSizeSelection(
    val source: AddToCartSource,
    val sizes: List<Size>,
) : AddToCartSideEffect
