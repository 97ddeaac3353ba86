/*
 * Parcels a plain shipping cost. The order of writes in writeToParcel must match the argument
 * order of createFromParcel, because the parcel keeps no field names.
 */
package vallarel.sdk.domain.entities.cart

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.common.ProgressiveText

/**
 * Plain shipping cost; a server-provided description is shown in place of the formatted cost.
 */
class ShippingCost(
    override val progressiveText: ProgressiveText? = null,
    override val garneBex: GarneBex? = null,
    val cost: Double,
    val description: String? = null,
) : CartShippingCost() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeParcelable stores the class name as well, so a null progressiveText needs no flag.
        // garneBex is written inline, so a 0 or 1 flag marks whether it follows.
        dest.writeParcelable(progressiveText, flags)
        if (garneBex == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            garneBex.writeToParcel(dest, flags)
        }
        dest.writeDouble(cost)
        dest.writeString(description)
    }

    companion object CREATOR : Parcelable.Creator<ShippingCost> {
        /**
         * Reads back by position: progressiveText, then the flag and garneBex, then cost, then the
         * description, which may be null.
         */
        override fun createFromParcel(parcel: Parcel): ShippingCost = ShippingCost(
            parcel.readParcelable(ShippingCost::class.java.classLoader),
            if (parcel.readInt() == 0) null else GarneBex.CREATOR.createFromParcel(parcel),
            parcel.readDouble(),
            parcel.readString(),
        )

        override fun newArray(size: Int): Array<ShippingCost?> = arrayOfNulls(size)
    }
}
