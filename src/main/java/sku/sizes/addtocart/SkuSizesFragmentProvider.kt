package sku.sizes.addtocart

import app.bottomsheet.StackBottomSheetFragment
import app.fragment.FragmentProvider
import gr.vallarel.ui.sku.sizes.addtocart.model.SkuSizesOpeningSource
import sku.sizes.addtocart2.CartLineItemMapper

class SkuSizesFragmentProvider(
    private val skuSizesOpeningSource: SkuSizesOpeningSource,
) : FragmentProvider {

    override fun create(): StackBottomSheetFragment {
        // Touch interception is off for this sheet, and the overlay takes its source from the
        // opening source's analytics field.
        return StackBottomSheetFragment(
            analyticsScreenName = "sku.sizes.add.to.cart",
            fragmentFactory = CartLineItemMapper(skuSizesOpeningSource),
            addToCartOverlay = true,
            addToCartSource = skuSizesOpeningSource.analyticsSource,
            isTouchInterceptionEnabled = false,
        )
    }
}
