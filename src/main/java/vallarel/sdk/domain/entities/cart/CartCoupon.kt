/*
 * Describes one coupon shown in the cart: whether it is selected, its texts, its colors, its icon
 * and a CartCouponState. writeToParcel and createFromParcel must agree field by field.
 * ProgressiveText fields and the state go through writeParcelable and readParcelable, which handle
 * null on their own. ThemedHexColor and IconWithBackground are written inline after an int
 * presence flag. Because this is a data class, equals, hashCode and copy are generated from all
 * ten properties.
 */
package vallarel.sdk.domain.entities.cart

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.ThemedHexColor
import vallarel.sdk.domain.entities.filters.IconWithBackground

data class CartCoupon(
    val isSelected: Boolean,
    val description: ProgressiveText?,
    val codeCaption: ProgressiveText,
    val discount: ProgressiveText,
    val expiration: ProgressiveText?,
    val discountColors: ThemedHexColor?,
    val iconWithBackground: IconWithBackground?,
    val footerCaption: ProgressiveText?,
    val backgroundColor: ThemedHexColor?,
    val state: CartCouponState
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Written as 1 or 0; the reader treats any nonzero value as selected.
        parcel.writeInt(if (isSelected) 1 else 0)
        // A null description is written as a null marker, and readParcelable turns that back into
        // null; codeCaption and discount are read with a non-null assertion instead.
        parcel.writeParcelable(description, flags)
        parcel.writeParcelable(codeCaption, flags)
        parcel.writeParcelable(discount, flags)
        parcel.writeParcelable(expiration, flags)

        // With a null discountColors only a 0 is written. The reader sees the 0 and skips
        // ThemedHexColor.CREATOR, so its next read is iconWithBackground's flag; a missing or
        // extra flag would shift every later field.
        if (discountColors == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            discountColors.writeToParcel(parcel, flags)
        }

        if (iconWithBackground == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            iconWithBackground.writeToParcel(parcel, flags)
        }

        parcel.writeParcelable(footerCaption, flags)

        if (backgroundColor == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            backgroundColor.writeToParcel(parcel, flags)
        }

        // writeParcelable stores the concrete class name, which lets readParcelable rebuild either
        // Enabled or Disabled through that subtype's CREATOR.
        parcel.writeParcelable(state, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CartCoupon> {

        override fun createFromParcel(parcel: Parcel): CartCoupon {
            // Named arguments are evaluated from top to bottom, so this list must stay in the same
            // order as the writes above.
            return CartCoupon(
                isSelected = parcel.readInt() != 0,
                description = parcel.readParcelable(CartCoupon::class.java.classLoader),
                codeCaption = parcel.readParcelable(CartCoupon::class.java.classLoader)!!,
                discount = parcel.readParcelable(CartCoupon::class.java.classLoader)!!,
                expiration = parcel.readParcelable(CartCoupon::class.java.classLoader),
                discountColors = if (parcel.readInt() == 0) null else ThemedHexColor.CREATOR.createFromParcel(parcel),
                iconWithBackground = if (parcel.readInt() == 0) null else IconWithBackground.CREATOR.createFromParcel(parcel),
                footerCaption = parcel.readParcelable(CartCoupon::class.java.classLoader),
                backgroundColor = if (parcel.readInt() == 0) null else ThemedHexColor.CREATOR.createFromParcel(parcel),
                state = parcel.readParcelable(CartCoupon::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<CartCoupon?> {
            return arrayOfNulls(size)
        }
    }
}
