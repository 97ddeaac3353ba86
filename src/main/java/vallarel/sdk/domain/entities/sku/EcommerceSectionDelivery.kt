/*
 * Parcels a required delivery label and delivery-time string in that order, and a null string read
 * back fails at the !! in createFromParcel.
 */
package vallarel.sdk.domain.entities.sku

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.data.rest.model.RootObject

class EcommerceSectionDelivery(
    private val label: String,
    private val deliveryTime: String
) : RootObject() {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(label)
        dest.writeString(deliveryTime)
    }

    companion object {
        object ParcelCreator : Parcelable.Creator<EcommerceSectionDelivery> {
            /**
             * The first string read becomes label and the second becomes deliveryTime, so swapping
             * the order on either side would silently swap the values.
             */
            override fun createFromParcel(parcel: Parcel) = EcommerceSectionDelivery(
                parcel.readString()!!,
                parcel.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<EcommerceSectionDelivery?>(size)
        }

        @JvmField val CREATOR: Parcelable.Creator<EcommerceSectionDelivery> = ParcelCreator
    }
}
