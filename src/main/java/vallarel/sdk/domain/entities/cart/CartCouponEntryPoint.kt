/*
 * Models the cart's way into coupons: a title, an icon, a coupon count and an Action. The parcel
 * holds the title through writeParcelable, then the icon inline through ThemedUrlImage's own
 * writer, then the count as an int, then the action through writeParcelable. createFromParcel
 * reads these back in the same order.
 */
package vallarel.sdk.domain.entities.cart

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.ThemedUrlImage

data class CartCouponEntryPoint internal constructor(
    val title: ProgressiveText,
    val icon: ThemedUrlImage,
    val couponCount: Int,
    val action: Action
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(title, flags)
        // The icon is written inline with no presence flag because it is non-null, and the reader
        // calls ThemedUrlImage.CREATOR directly, so no class name is needed.
        icon.writeToParcel(parcel, flags)
        // The count is written as it is, with no range check; a negative value comes back
        // unchanged after a round trip.
        parcel.writeInt(couponCount)
        parcel.writeParcelable(action, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CartCouponEntryPoint> {

        override fun createFromParcel(parcel: Parcel): CartCouponEntryPoint {
            return CartCouponEntryPoint(
                title = parcel.readParcelable(CartCouponEntryPoint::class.java.classLoader)!!,
                icon = ThemedUrlImage.CREATOR.createFromParcel(parcel),
                couponCount = parcel.readInt(),
                action = parcel.readParcelable(CartCouponEntryPoint::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<CartCouponEntryPoint?> {
            return arrayOfNulls(size)
        }
    }
}
