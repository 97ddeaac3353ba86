package vallarel.sdk.domain.entities.sku

import android.os.Parcel
import android.os.Parcelable

/**
 * The cart params of the skus that are added to the cart together.
 */
data class AddToCartParams(val items: List<BoughtTogetherCartParams>) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A count prefix, then each param inline, in the order the creator reads them.
        dest.writeInt(items.size)
        items.forEach { it.writeToParcel(dest, flags) }
    }

    companion object CREATOR : Parcelable.Creator<AddToCartParams> {
        override fun createFromParcel(parcel: Parcel): AddToCartParams =
            AddToCartParams(List(parcel.readInt()) { BoughtTogetherCartParams.CREATOR.createFromParcel(parcel) })

        override fun newArray(size: Int): Array<AddToCartParams?> = arrayOfNulls(size)
    }
}
