/*
 * Describes a shipping cost with a price and a discount, plus optional progressive text, optional
 * GarneBex content and optional labels, and parcels it for Android. writeToParcel and CREATOR must
 * agree field by field: progressive text, flagged GarneBex, the two doubles, then a 0/1 flag
 * before each label.
 */
package vallarel.sdk.domain.entities.cart

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.GarneBex

class DiscountedShippingCost internal constructor(
        override val progressiveText: ProgressiveText? = null,
        override val garneBex: GarneBex? = null,
        val price: Double,
        val discount: Double,
        val priceLabel: String? = null,
        val discountLabel: String? = null
) : CartShippingCost() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // progressiveText goes through writeParcelable, which records its own null marker and
        // class, while garneBex uses an explicit 0/1 flag; the reader must mirror each style.
        writeParcelable(progressiveText, flags)
        if (garneBex == null) writeInt(0) else {
            writeInt(1)
            garneBex.writeToParcel(dest, flags)
        }
        // Price and discount are always written, with no presence flag, because they are
        // non-nullable doubles.
        writeDouble(price)
        writeDouble(discount)

        if (priceLabel == null) writeInt(0) else {
            writeInt(1)
            NonBlankString.writeStringToParcel(priceLabel, dest, flags)
        }

        if (discountLabel == null) writeInt(0) else {
            writeInt(1)
            NonBlankString.writeStringToParcel(discountLabel, dest, flags)
        }
        // Makes the with block evaluate to Unit, so the expression body matches writeToParcel's
        // return type whatever the last branch yields.
        Unit
    }

    companion object CREATOR : Parcelable.Creator<DiscountedShippingCost> {
        @Suppress("Unchecked_Cast")
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            // Named arguments are evaluated in the order written here, which is the read order, so
            // reordering them would desynchronise the parcel.
            DiscountedShippingCost(
                    progressiveText = readParcelable(DiscountedShippingCost::class.java.classLoader),
                    garneBex = if (readInt() == 0) null
                    else GarneBex.CREATOR.createFromParcel(this),
                    price = readDouble(),
                    discount = readDouble(),
                    priceLabel = if (readInt() == 0) null else NonBlankString.createFromParcel(parcel).value,
                    discountLabel = if (readInt() == 0) null else NonBlankString.createFromParcel(parcel).value)
        }

        override fun newArray(size: Int): Array<DiscountedShippingCost?> = arrayOfNulls(size)
    }
}
