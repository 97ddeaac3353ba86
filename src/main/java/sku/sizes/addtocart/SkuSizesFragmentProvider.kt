/*
 * Supplies a non-draggable bottom sheet whose inner fragments come from a CartLineItemMapper built
 * from the opening source.
 */
package sku.sizes.addtocart

import app.bottomsheet.StackBottomSheetFragment
import app.fragment.FragmentProvider
import gr.vallarel.ui.sku.sizes.addtocart.model.SkuSizesOpeningSource
import sku.sizes.addtocart2.CartLineItemMapper

/**
 * Each create call builds a new sheet from the same opening source, which also supplies the
 * add-to-cart source.
 */
internal class SkuSizesFragmentProvider(
    private val skuSizesOpeningSource: SkuSizesOpeningSource,
) : FragmentProvider {

    override fun create(): StackBottomSheetFragment {
        // The sheet is not draggable, and the add-to-cart overlay takes the opening source's
        // add-to-cart source.
        return StackBottomSheetFragment(
            fragmentTag = "sku.sizes.add.to.cart",
            fragmentProvider = CartLineItemMapper(skuSizesOpeningSource),
            startObservingAddToCart = true,
            addToCartSource = skuSizesOpeningSource.addToCartSkuSource,
            isDraggable = false,
        )
    }
}
