/*
 * Carries a checkout title and description as a RootObject, parceled as two strings in that order
 * and read back with non-null assertions.
 */
package vallarel.sdk.domain.entities.cart

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject

class CartCheckoutMessage internal constructor(
    val title: String,
    val description: String
) : RootObject {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CartCheckoutMessage> {

        override fun createFromParcel(parcel: Parcel): CartCheckoutMessage {
            return CartCheckoutMessage(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CartCheckoutMessage?> {
            return arrayOfNulls(size)
        }
    }
}
