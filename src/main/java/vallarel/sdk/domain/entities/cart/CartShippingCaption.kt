/*
 * Wraps optional caption text and parcels it as a single nullable string, so a null caption
 * survives the round trip.
 */
package vallarel.sdk.domain.entities.cart

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.data.rest.model.RootObject

class CartShippingCaption(
    val text: String?
) : RootObject() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
    }

    companion object CREATOR : Parcelable.Creator<CartShippingCaption> {
        override fun createFromParcel(parcel: Parcel): CartShippingCaption {
            return CartShippingCaption(
                text = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CartShippingCaption?> {
            return arrayOfNulls(size)
        }
    }
}
