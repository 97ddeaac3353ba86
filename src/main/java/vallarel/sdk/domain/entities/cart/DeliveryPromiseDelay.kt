/*
 * Carries a delay label and its tooltip text, and parcels them as two strings with the label
 * first; createFromParcel reads them in that order.
 */
package vallarel.sdk.domain.entities.cart

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject

class DeliveryPromiseDelay(
        val label: String,
        val tooltip: String
) : RootObject {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) =
            with(dest) {
                writeString(label)
                writeString(tooltip)
            }

    companion object CREATOR : Parcelable.Creator<DeliveryPromiseDelay> {
        override fun createFromParcel(parcel: Parcel): DeliveryPromiseDelay =
                DeliveryPromiseDelay(parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int): Array<out DeliveryPromiseDelay?> = arrayOfNulls(size)
    }
}
