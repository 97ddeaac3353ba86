/*
 * Holds a package's delivery text, optional subtext and delivery type, parcelled by hand as three
 * nested parcelables in a fixed order.
 */
package vallarel.sdk.domain.entities.cart

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.ProgressiveText

class CartPackageDelivery(
    val text: ProgressiveText,
    val subText: ProgressiveText?,
    val type: CartPackageDeliveryType
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<CartPackageDelivery> {
        /**
         * Reads text, subText and type in the order writeToParcel writes them; text and type throw
         * on the non-null assertion if absent, while subText may be null.
         */
        override fun createFromParcel(parcel: Parcel): CartPackageDelivery {
            return CartPackageDelivery(
                parcel.readParcelable(CartPackageDelivery::class.java.classLoader)!!,
                parcel.readParcelable(CartPackageDelivery::class.java.classLoader),
                parcel.readParcelable(CartPackageDelivery::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<CartPackageDelivery?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeParcelable(text, flags)
            // writeParcelable accepts null, so a missing subText is recorded and read back as
            // null.
            writeParcelable(subText, flags)
            writeParcelable(type, flags)
        }
    }
}
