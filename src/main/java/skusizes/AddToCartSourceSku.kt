package skusizes

import gr.vallarel.addtocart.mvi.AddToCartProductSource
import gr.vallarel.addtocart.mvi.AddToCartSource
import gr.vallarel.addtocart.mvi.SkuSource
import vallarel.sdk.domain.entities.sku.Sku

/** The sku an add-to-cart source carries, or null for the sources that carry none. */
val AddToCartSource.sku: Sku?
    get() =
        when (this) {
            is SkuSource -> sku
            is AddToCartProductSource -> sku
            else -> null
        }
