/*
 * Bundles an optional Location with a PaymentMethod and parcels them in a fixed order: a 0 or 1
 * presence flag, the location's fields only when the flag is 1, then the payment method's own
 * encoding.
 */
package vallarel.sdk.domain.entities.personalization

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.map.Location

/**
 * The personalization configuration of the SDK
 */
data class Personalization(val location: Location? = null, val paymentMethod: PaymentMethod = PaymentMethod()) : RootObject {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (location == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            location.writeToParcel(dest, flags)
        }
        paymentMethod.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Personalization> {
            override fun createFromParcel(source: Parcel): Personalization = with(source) {
                // Mirrors writeToParcel: a flag of 0 gives a null location and reads no location
                // fields, so the payment method is read from the next position.
                Personalization(if (readInt()==0) null else Location.CREATOR.createFromParcel(this), PaymentMethod.CREATOR.createFromParcel(this))
            }

            override fun newArray(size: Int): Array<Personalization?> = arrayOfNulls(size)
        }
    }
}
