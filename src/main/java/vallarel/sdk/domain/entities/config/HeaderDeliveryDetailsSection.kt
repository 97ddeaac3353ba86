/*
 * Header section of the delivery-details kind, holding a required first part and an optional
 * second part. Both parts are parcelled through DeliveryDetailsPart's own writer and creator. A 0
 * or 1 flag placed before the second part tells the creator whether to read it.
 */
package vallarel.sdk.domain.entities.config

import android.os.Parcel
import android.os.Parcelable

import headers.HeaderSectionType

class HeaderDeliveryDetailsSection(
    val first: DeliveryDetailsPart,
    val second: DeliveryDetailsPart?,
) : HeaderSection(HeaderSectionType.DELIVERY_DETAILS) {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HeaderDeliveryDetailsSection> = HeaderDeliveryDetailsSectionCreator()
    }

    class HeaderDeliveryDetailsSectionCreator : Parcelable.Creator<HeaderDeliveryDetailsSection> {
        override fun createFromParcel(parcel: Parcel): HeaderDeliveryDetailsSection =
            HeaderDeliveryDetailsSection(
                first = DeliveryDetailsPart.CREATOR.createFromParcel(parcel),
                second = when (parcel.readInt()) {
                    // A flag of 0 means no second part was written, and any other value reads one
                    // more DeliveryDetailsPart.
                    0 -> null
                    else -> DeliveryDetailsPart.CREATOR.createFromParcel(parcel)
                }
            )

        override fun newArray(size: Int): Array<out HeaderDeliveryDetailsSection?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        first.writeToParcel(dest, flags)
        // The flag must come after the first part, because the creator reads the first part before
        // checking it.
        when (second) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                second.writeToParcel(dest, flags)
            }
        }
    }
}
