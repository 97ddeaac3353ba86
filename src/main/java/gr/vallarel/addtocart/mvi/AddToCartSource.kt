package gr.vallarel.addtocart.mvi

import android.os.Parcelable

/**
 * Source of the item an add-to-cart action refers to.
 */
sealed class AddToCartSource(val isSyncable: Boolean = true) : Parcelable {

    /**
     * Stricter than equals: it compares the full contents, not just the ids.
     */
    abstract fun matchesSource(other: AddToCartSource): Boolean

}
