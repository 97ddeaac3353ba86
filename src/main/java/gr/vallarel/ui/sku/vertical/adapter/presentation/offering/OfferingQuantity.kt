/*
 * Holds a current and a maximum quantity as mutable ints and passes them through a Parcel as two
 * consecutive ints.
 */
package gr.vallarel.ui.sku.vertical.adapter.presentation.offering

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject

data class OfferingQuantity(
    private var current: Int,
    private var maximum: Int
) : RootObject, Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OfferingQuantity> {
            override fun createFromParcel(parcel: Parcel): OfferingQuantity {
                // The first int read is current and the second is maximum, matching the write
                // order. For example, writing 2 then 5 restores current=2 and maximum=5.
                return OfferingQuantity(
                    parcel.readInt(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<OfferingQuantity?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(current)
        dest.writeInt(maximum)
    }

    override fun describeContents() = 0
}
