package sku.sizes.addtocart2

import app.fragment.FragmentProvider
import gr.vallarel.ui.sku.sizes.addtocart.model.SkuSizesOpeningSource

/**
 * The size picker of the add-to-cart sheet: each create() returns a new picker for the same
 * opening source.
 */
internal class CartLineItemMapper(
    private val skuSizesOpeningSource: SkuSizesOpeningSource,
) : FragmentProvider {
    override fun create(): SkuSizesAddToCartFragment = SkuSizesAddToCartFragment.newInstance(skuSizesOpeningSource)
}
