/*
 * Holds whether delivery is shown, plus its label and time, and passes them through an Android
 * Parcel by writing and reading the three fields in one fixed order.
 */
package gr.vallarel.ui.sku.vertical.adapter.presentation.offering

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject

class DeliveryContent(
    private val deliveryVisible: Boolean,
    private val deliveryLabel: String,
    private val deliveryTime: String
) : RootObject, Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DeliveryContent> {
            override fun createFromParcel(parcel: Parcel): DeliveryContent {
                // Reads in the same order writeToParcel writes, so swapping the two string reads
                // would exchange label and time. A null string throws at !!.
                return DeliveryContent(
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<DeliveryContent?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (deliveryVisible) 1 else 0)
        dest.writeString(deliveryLabel)
        dest.writeString(deliveryTime)
    }

    override fun describeContents() = 0
}
