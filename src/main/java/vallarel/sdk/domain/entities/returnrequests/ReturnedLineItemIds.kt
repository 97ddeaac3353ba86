/*
 * Holds the product and SKU ids of a returned line item as two longs, written to and read from a
 * Parcel with productId first.
 */
package vallarel.sdk.domain.entities.returnrequests

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.RootObject

class ReturnedLineItemIds(
    val productId: Long,
    val skuId: Long
) : RootObject {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ReturnedLineItemIds> {

            // The argument order matches the write order, so swapping the two reads would silently
            // exchange productId and skuId.
            override fun createFromParcel(parcel: Parcel) = ReturnedLineItemIds(
                parcel.readLong(),
                parcel.readLong()
            )

            override fun newArray(size: Int) = arrayOfNulls<ReturnedLineItemIds>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeLong(productId)
        writeLong(skuId)
    }

    override fun toString(): String = "ReturnedLineItemIds(productId='$productId', skuId=$skuId)"
}
