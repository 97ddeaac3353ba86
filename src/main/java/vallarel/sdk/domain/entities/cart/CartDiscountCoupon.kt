/*
 * Describes a discount coupon, with its code, percentage, discount Price and applied state. It
 * parcels these in one fixed order shared by writeToParcel and CREATOR.
 */
package vallarel.sdk.domain.entities.cart

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.section.Price

class CartDiscountCoupon(
    val couponCode: String,
    val couponPercentage: Double,
    val couponDiscount: Price,
    val couponApplied: Boolean,
) : RootObject {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(couponCode)
        parcel.writeDouble(couponPercentage)
        parcel.writeParcelable(couponDiscount, flags)
        // The Boolean is stored as int 1 or 0, and the reader treats any nonzero value as true.
        parcel.writeInt(if (couponApplied) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CartDiscountCoupon> = object : Parcelable.Creator<CartDiscountCoupon> {
            // couponDiscount must be present. If null was parcelled, readParcelable returns null
            // and the !! throws NullPointerException.
            override fun createFromParcel(parcel: Parcel) = CartDiscountCoupon(
                couponCode = parcel.readString()!!,
                couponPercentage = parcel.readDouble(),
                couponDiscount = parcel.readParcelable(CartDiscountCoupon::class.java.classLoader)!!,
                couponApplied = parcel.readInt() != 0
            )
            override fun newArray(size: Int) = arrayOfNulls<CartDiscountCoupon?>(size)
        }
    }
}
