package vallarel.sdk.domain.entities.cart

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.RootObject

/**
 * Class which contains shipping information for a cart.
 *
 * @param freeShipping True if the shipping is free
 * @param shippingCaption CartShippingCaption object containing information for the badge
 * @param bannerCaption CartBannerCaption object containing information for the Banner
 */
class CartShippingInfo(
    private val freeShipping: Boolean,
    private val shippingCaption: CartShippingCaption,
    private val bannerCaption: CartBannerCaption?
) : RootObject {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Booleans are stored as an int, 1 for true and 0 for false, since the read side treats
        // any non-zero value as true.
        dest.writeInt(if (freeShipping) 1 else 0)
        shippingCaption.writeToParcel(dest, flags)
        // A 0/1 presence marker comes before the nullable banner caption, so the creator can tell
        // whether a caption body follows.
        bannerCaption.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CartShippingInfo> = CartShippingInfoCreator()
    }
}

private class CartShippingInfoCreator : Parcelable.Creator<CartShippingInfo> {
    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side breaks
     * every field after the change.
     */
    override fun createFromParcel(source: Parcel): CartShippingInfo = CartShippingInfo(
        freeShipping = source.readInt() != 0,
        shippingCaption = CartShippingCaption.CREATOR.createFromParcel(source),
        bannerCaption =
        source.readInt().let {
            when (it) {
                0 -> null
                else -> CartBannerCaption.CREATOR.createFromParcel(source)
            }
        }
    )

    override fun newArray(size: Int): Array<CartShippingInfo?> = arrayOfNulls(size)
}
