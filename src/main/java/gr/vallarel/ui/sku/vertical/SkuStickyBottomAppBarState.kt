/*
 * Holds what a sticky bottom bar on an SKU page shows: price, optional shipping, add-to-cart
 * caption, source, button mode and cart item count. As a data class, its equality and copy cover
 * only these six constructor values, not the listeners set. writeToParcel and the creator handle
 * the fields in one fixed order.
 */
package gr.vallarel.ui.sku.vertical

import android.os.Parcel
import android.os.Parcelable
import gr.vallarel.addtocart.mvi.AddToCartButtonMode
import gr.vallarel.addtocart.mvi.AddToCartSource
import vallarel.sdk.domain.entities.appbars.BottomAppBarState
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ProgressiveText

data class SkuStickyBottomAppBarState(
    val price: ProgressiveText,
    val shipping: ProgressiveText?,
    val addToCartCaption: NonBlankString,
    val addToCartSource: AddToCartSource,
    val addToCartButtonMode: AddToCartButtonMode,
    val itemsInCart: Int,
) : BottomAppBarState() {

    override fun describeContents() = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeParcelable(price, flags)
        // shipping may be null; writeParcelable records a null marker and the matching read
        // returns null, the only field read without !!.
        dest.writeParcelable(shipping, flags)
        dest.writeParcelable(addToCartCaption, flags)
        dest.writeParcelable(addToCartSource, flags)
        dest.writeParcelable(addToCartButtonMode, flags)
        dest.writeInt(itemsInCart)
    }

    class SkuStickyBottomAppBarStateCreator : Parcelable.Creator<SkuStickyBottomAppBarState> {
        override fun createFromParcel(parcel: Parcel) =
            SkuStickyBottomAppBarState(
                price = parcel.readParcelable(SkuStickyBottomAppBarState::class.java.classLoader)!!,
                shipping = parcel.readParcelable(SkuStickyBottomAppBarState::class.java.classLoader),
                addToCartCaption =
                    parcel.readParcelable<NonBlankString>(SkuStickyBottomAppBarState::class.java.classLoader)!!,
                addToCartSource = parcel.readParcelable(SkuStickyBottomAppBarState::class.java.classLoader)!!,
                addToCartButtonMode = parcel.readParcelable(SkuStickyBottomAppBarState::class.java.classLoader)!!,
                itemsInCart = parcel.readInt(),
            )

        override fun newArray(size: Int) = arrayOfNulls<SkuStickyBottomAppBarState>(size)
    }

    /**
     * Lives outside the constructor, so it is neither parcelled nor copied, and each restored or
     * copied instance starts with an empty set.
     */
    val listeners: MutableSet<CartAnimationEvent> = mutableSetOf()

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SkuStickyBottomAppBarState> = SkuStickyBottomAppBarStateCreator()
    }
}
