/*
 * Represents one consent entry in the cart: a type, a text and whether it is checked. Both
 * NonBlankString values are written inline through their own writers, with no presence flag,
 * because neither can be null. The checked state follows them as an int.
 */
package vallarel.sdk.domain.entities.cart

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.NonBlankString

/**
 * Built by the REST mapper or through CREATOR; type and text are written inline in that order.
 */
class CartConsent internal constructor(
    val type: NonBlankString,
    val text: NonBlankString,
    val checked: Boolean
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        type.writeToParcel(parcel, flags)
        text.writeToParcel(parcel, flags)
        // Written as 1 or 0; the reader treats any nonzero value as checked.
        parcel.writeInt(if (checked) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CartConsent> {

        override fun createFromParcel(parcel: Parcel): CartConsent {
            // Named arguments are evaluated in the order they appear, so type is read before text,
            // which matches the write order.
            return CartConsent(
                type = NonBlankString.CREATOR.createFromParcel(parcel),
                text = NonBlankString.CREATOR.createFromParcel(parcel),
                checked = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<CartConsent?> {
            return arrayOfNulls(size)
        }
    }
}
