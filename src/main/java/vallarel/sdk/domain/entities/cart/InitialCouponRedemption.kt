/*
 * Initial coupon redemption state holding a manual entry form, a button and the coupons already on
 * the cart, parcelled field by field.
 */
package vallarel.sdk.domain.entities.cart

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.ThemedButton

data class InitialCouponRedemption constructor(
    override val manualRedemption: ManualCouponEntry,
    val button: ThemedButton,
    val coupons: List<CartCoupon>
) : CouponRedemption {
    /**
     * Reads in write order: the ManualCouponEntry fields inline with no class header, then the
     * button, then a count and that many coupons. A count of 0 yields an empty list.
     */
    constructor(parcel: Parcel) : this(
        ManualCouponEntry(parcel),
        parcel.readParcelable(InitialCouponRedemption::class.java.classLoader)!!,
        mutableListOf<CartCoupon>().also { couponsList ->
            repeat(parcel.readInt()) { couponsList.add(CartCoupon.CREATOR.createFromParcel(parcel)) }
        }
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        manualRedemption.writeToParcel(dest, flags)
        dest.writeParcelable(button, flags)
        // The size must come first so the reader knows how many coupons to rebuild.
        dest.writeInt(coupons.size)
        coupons.forEach { it.writeToParcel(dest, flags) }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<InitialCouponRedemption> {
        override fun createFromParcel(parcel: Parcel): InitialCouponRedemption = InitialCouponRedemption(parcel)

        override fun newArray(size: Int): Array<InitialCouponRedemption?> = arrayOfNulls(size)
    }
}
