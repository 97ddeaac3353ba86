/*
 * Shows the sku sizes bottom sheet for an add-to-cart source. It passes the fragment manager and
 * factory, plus a button model that wraps the source and the optional sizes sheet action.
 */
package app.addtocart.handlers

import androidx.fragment.app.FragmentManager
import factory.FragmentFactory
import app.ui.AddToCartDialogs
import catalog.attributes.CatalogType
import gr.vallarel.addtocart.mvi.AddToCartSource
import gr.vallarel.ui.sku.sizes.addtocart.model.AddToCartButton
import vallarel.sdk.action.OpenSizesBottomSheet
import vallarel.sdk.domain.entities.sizes.Size

class SizesAddToCartLauncher(
    private val fragmentManager: FragmentManager,
    private val fragmentFactory: FragmentFactory
) {
    fun openSizesBottomSheet(
        source: AddToCartSource,
        sizes: List<Size>,
        sizeType: CatalogType = CatalogType.ECOMMERCE,
        availabilityPredicate: (Size) -> Boolean = { it.type == sizeType },
        userSelectedSizes: List<Size> = emptyList(),
        openSizesBottomSheet: OpenSizesBottomSheet? = null
    ) {
        // The sheet is built from the AddToCartButton alone, so the source and
        // openSizesBottomSheet are what reach it.
        AddToCartDialogs.showSkuSizesSheet(
            fragmentManager,
            fragmentFactory,
            AddToCartButton(source, openSizesBottomSheet)
        )
    }
}
