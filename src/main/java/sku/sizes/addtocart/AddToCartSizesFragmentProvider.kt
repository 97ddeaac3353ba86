/*
 * Supplies a new bottom-sheet fragment on each create call, passing one add-to-cart source to both
 * the inner fragment factory and the sheet's own add-to-cart observer so both act on it.
 */
package sku.sizes.addtocart

import androidx.fragment.app.Fragment
import app.bottomsheet.StackBottomSheetFragment
import app.fragment.FragmentProvider
import addtocart.contactlenses.AddToCartFragmentFactory
import gr.vallarel.addtocart.mvi.AddToCartSource
import vallarel.sdk.domain.entities.assortment.AssortmentsGroup

class AddToCartSizesFragmentProvider(
    private val addToCartSkuSource: AddToCartSource,
    private val assortmentsGroup: AssortmentsGroup
) : FragmentProvider {

    override fun create(): Fragment {
        return StackBottomSheetFragment(
            fragmentTag = "sku.sizes.add.to.cart",
            fragmentProvider = AddToCartFragmentFactory(
                addToCartSkuSource = addToCartSkuSource,
                assortmentsGroup = assortmentsGroup
            ),
            startObservingAddToCart = true,
            addToCartSource = addToCartSkuSource,
        )
    }
}
