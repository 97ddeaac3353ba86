/*
 * Carries a delivery message with an alert type and parcels both as two strings, info first and
 * then the type's enum name. CREATOR reads them back in that order with valueOf, so an unknown
 * name throws IllegalArgumentException.
 */
package vallarel.sdk.domain.entities.cart

import android.os.Parcel
import android.os.Parcelable
import app.cart.checkout.CartAlertType
import vallarel.sdk.domain.entities.RootObject

class CartDeliveryInfo(
    val info: String,
    private val type: CartAlertType
) : RootObject {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(info)
        parcel.writeString(type.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CartDeliveryInfo> = object : Parcelable.Creator<CartDeliveryInfo> {
            override fun createFromParcel(parcel: Parcel) = CartDeliveryInfo(
                info = parcel.readString()!!,
                type = CartAlertType.valueOf(parcel.readString()!!)
            )
            override fun newArray(size: Int) = arrayOfNulls<CartDeliveryInfo?>(size)
        }
    }
}
