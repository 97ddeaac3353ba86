package gr.vallarel.ui.sku.sizes.addtocart.model

import android.os.Parcelable
import gr.vallarel.addtocart.mvi.AddToCartSource
import skusizes.sku

/**
 * Base class for the states supported for "Add to cart" flow by this modal.
 */
internal sealed class SkuSizesOpeningSource(open val addToCartSkuSource: AddToCartSource) : Parcelable {

    /**
     * The id of the sku of the [addToCartSkuSource], or 0 when there is none.
     */
    val skuId: Long
        get() = addToCartSkuSource.sku?.baseObjectId ?: 0
}
