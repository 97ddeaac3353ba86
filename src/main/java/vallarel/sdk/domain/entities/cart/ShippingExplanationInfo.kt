/*
 * Parcels the header as four strings and a long. A named creator class restores it, and the
 * companion exposes that class as the static CREATOR field the platform looks for.
 */
package vallarel.sdk.domain.entities.cart

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject

/**
 * Header of the shipping explanation: its description, the shipping totals as display strings
 * and the help-center article it links to. Written to a parcel in declaration order.
 */
class ShippingExplanationInfo(
    val description: String,
    val totalShippingCost: String,
    val totalShippingCostAfterDiscount: String,
    val helpCenterLabel: String,
    val helpCenterArticleId: Long
) : RootObject {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(description)
        dest.writeString(totalShippingCost)
        dest.writeString(totalShippingCostAfterDiscount)
        dest.writeString(helpCenterLabel)
        dest.writeLong(helpCenterArticleId)
    }

    class ShippingExplanationInfoCreator : Parcelable.Creator<ShippingExplanationInfo> {
        /**
         * Reads the four strings in write order and asserts each one non-null with !!, which holds
         * because every constructor string is non-null. All four share one type, so swapping two
         * reads would silently swap their texts.
         */
        override fun createFromParcel(parcel: Parcel) = ShippingExplanationInfo(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readLong()
        )

        override fun newArray(size: Int): Array<ShippingExplanationInfo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShippingExplanationInfo> = ShippingExplanationInfoCreator()
    }
}
