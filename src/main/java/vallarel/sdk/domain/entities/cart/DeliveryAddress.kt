/*
 * Holds one delivery address of a cart and flattens it into an Android Parcel and back.
 * writeToParcel emits id, label and zip, then a 0/1 flag, then the note only when it is present.
 * CREATOR reads the same fields in the same order, so a change to one side must be made to the
 * other.
 */
package vallarel.sdk.domain.entities.cart

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.NonBlankString

class DeliveryAddress(
        val addressId: String,
        val addressLabel: String,
        val zip: String,
        val note: String? = null
) : RootObject {

    @Suppress("unused")
    internal var selected: Boolean = false

    init {
        // Rejects a blank label, so building from a parcel that carries a blank label throws
        // IllegalArgumentException.
        require(addressLabel.isNotBlank())
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(addressId)
        dest.writeString(addressLabel)
        dest.writeString(zip)
        if (note == null) dest.writeInt(0) else {
            dest.writeInt(1)
            NonBlankString.writeStringToParcel(note, dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<DeliveryAddress> {
        override fun createFromParcel(parcel: Parcel): DeliveryAddress = DeliveryAddress(
                addressId = parcel.readString()!!,
                addressLabel = parcel.readString()!!,
                zip = parcel.readString()!!,
                note = if (parcel.readInt() == 0) null else NonBlankString.createFromParcel(parcel).value
        )

        override fun newArray(size: Int): Array<out DeliveryAddress?> = arrayOfNulls(size)
    }
}
