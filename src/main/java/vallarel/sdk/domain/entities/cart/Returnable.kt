/*
 * Implements the ReturnableState variant that holds a description and a colour hex string,
 * parcelled as two strings in that order. Equality and hashing come from ReturnableState.
 */
package vallarel.sdk.domain.entities.cart

import android.os.Parcel
import android.os.Parcelable

class Returnable(
        override val description: String,
        override val returnColorHex: String
) : ReturnableState() {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(description)
        dest.writeString(returnColorHex)
    }

    class ReturnableCreator : Parcelable.Creator<Returnable> {
        override fun createFromParcel(parcel: Parcel): Returnable {
            // The first string read becomes description and the second becomes returnColorHex,
            // matching the write order. A null string throws through !!.
            return Returnable(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Returnable?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Returnable> = ReturnableCreator()
    }

}
