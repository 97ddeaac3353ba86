/*
 * Holds one key-value pair of non-blank strings and writes it to an Android Parcel, key first and
 * then value.
 */
package vallarel.sdk.domain.entities.deliveryslot

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.NonBlankString

/**
 * Unlike the other entities here, its constructor is public and it implements Parcelable directly
 * rather than RootObject.
 */
class DeliverySlotTerm(
    val key: NonBlankString,
    val value: NonBlankString
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        key.writeToParcel(dest, flags)
        value.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<DeliverySlotTerm> {
        /**
         * Reads the key and then the value, mirroring the order in writeToParcel.
         */
        override fun createFromParcel(parcelIn: Parcel): DeliverySlotTerm {
            return DeliverySlotTerm(
                key = NonBlankString.CREATOR.createFromParcel(parcelIn),
                value = NonBlankString.CREATOR.createFromParcel(parcelIn)
            )
        }

        override fun newArray(size: Int): Array<DeliverySlotTerm?> {
            return arrayOfNulls(size)
        }
    }
}
