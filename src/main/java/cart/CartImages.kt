package cart

import gr.vallarel.addtocart.mvi.AddToCartProductSource
import gr.vallarel.addtocart.mvi.AddToCartSource
import gr.vallarel.addtocart.mvi.SkuSource
import vallarel.sdk.domain.entities.media.UrlImage

/**
 * The image of the sku that a cart change concerns (the add-to-cart animation flies it to the cart);
 * null when the source carries no sku.
 */
fun imageOf(source: AddToCartSource): UrlImage? = when (source) {
    is SkuSource -> source.sku.skuImages.mainOrFirst()
    is AddToCartProductSource -> source.sku.skuImages.mainOrFirst()
    else -> null
}
