/*
 * Opens size-selection bottom sheets. Each function wraps its inputs in a provider argument
 * object, has the supplied FragmentFactory create the fragment, and shows it under a fixed tag
 * unless a fragment with that tag already exists.
 */
package app.ui

import androidx.fragment.app.FragmentManager
import app.bottomsheet.StackBottomSheetFragment
import factory.FragmentFactory
import gr.vallarel.addtocart.mvi.AddToCartSource
import gr.vallarel.ui.sku.sizes.addtocart.model.SkuSizesOpeningSource
import sku.sizes.addtocart.AddToCartSizesFragmentProvider
import sku.sizes.addtocart.SkuSizesFragmentProvider
import vallarel.sdk.domain.entities.assortment.AssortmentsGroup

object AddToCartDialogs {
    fun showAddToCartSheet(
        fragmentManager: FragmentManager,
        addToCartSkuSource: AddToCartSource,
        assortmentsGroup: AssortmentsGroup,
        fragmentFactory: FragmentFactory
    ) {
        val tag = "sku.sizes.add.to.cart"
        // Returning early avoids stacking duplicate sheets on repeated calls; both functions use
        // this same tag, so an open sheet from either one blocks the other.
        if (fragmentManager.findFragmentByTag(tag) != null) return
        val arguments = AddToCartSizesFragmentProvider(addToCartSkuSource, assortmentsGroup)
        // The cast throws ClassCastException if the factory returns anything other than a
        // StackBottomSheetFragment.
        val dialog = fragmentFactory.instantiate(arguments) as StackBottomSheetFragment
        dialog.show(fragmentManager, tag)
    }

    internal fun showSkuSizesSheet(
        fragmentManager: FragmentManager,
        fragmentFactory: FragmentFactory,
        skuSizesOpeningSource: SkuSizesOpeningSource,
    ) {
        val tag = "sku.sizes.add.to.cart"
        if (fragmentManager.findFragmentByTag(tag) != null) return
        val args = SkuSizesFragmentProvider(skuSizesOpeningSource)
        val dialog = fragmentFactory.instantiate(args) as StackBottomSheetFragment
        dialog.show(fragmentManager, tag)
    }
}
