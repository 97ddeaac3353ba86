/*
 * Side effect that carries only a source and asks for that source's cart details.
 */
package app.addtocart

import gr.vallarel.addtocart.mvi.AddToCartSource

data class RequestSkuCartDetails(
        val source: AddToCartSource,
    ) : AddToCartSideEffect
