/*
 * Returnable state for items that cannot be returned, carrying a description and a colour hex
 * string.
 */
package vallarel.sdk.domain.entities.cart

import android.os.Parcel
import android.os.Parcelable

class NonReturnable(
    override val description: String,
    override val returnColorHex: String
) : ReturnableState() {
    /**
     * Both strings are always written non-null, so the !! assertions hold for parcels made by
     * writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(description)
        dest.writeString(returnColorHex)
    }

    companion object CREATOR : Parcelable.Creator<NonReturnable> {
        override fun createFromParcel(parcel: Parcel): NonReturnable = NonReturnable(parcel)

        override fun newArray(size: Int): Array<NonReturnable?> = arrayOfNulls(size)
    }
}
