/*
 * Represents a content section that shows a labelled address with optional delivery slot
 * information, identified by a string id, and lets it cross component boundaries as a Parcel.
 * writeToParcel writes id, label and then a presence flag for deliveryInfo, and the nested creator
 * reads exactly that sequence back.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.deliveryslot.DeliverySlotInfo

public class ContentSectionAddress(
    public override val id: String,
    public val label: NonBlankString,
    public val deliveryInfo: DeliverySlotInfo?,
) : ContentSection {
    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContentSectionAddress) return false
        if (id != other.id) return false
        if (label != other.label) return false
        if (deliveryInfo != other.deliveryInfo) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + label.hashCode()
        result = 31 * result + (deliveryInfo?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ContentSectionAddress(id=$id, label=$label, deliveryInfo=$deliveryInfo)"
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // id is non-null here, and the creator relies on that by asserting readString with !!.
        dest.writeString(id)
        label.writeToParcel(dest, flags)
        // A null deliveryInfo is written as a single int 0; a present one as 1 followed by its own
        // content, so the reader knows whether to call DeliverySlotInfo.CREATOR.
        if (deliveryInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            deliveryInfo.writeToParcel(dest, flags)
        }
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<ContentSectionAddress> = ContentSectionAddressCreator()
    }

    public class ContentSectionAddressCreator : Parcelable.Creator<ContentSectionAddress> {
        override fun createFromParcel(parcel: Parcel): ContentSectionAddress =
            ContentSectionAddress(
                parcel.readString()!!,
                NonBlankString.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // Reached for any flag other than 0, reading the delivery slot body written
                    // just after the 1.
                    DeliverySlotInfo.CREATOR.createFromParcel(parcel)
                },
            )

        override fun newArray(size: Int): Array<ContentSectionAddress?> = arrayOfNulls(size)
    }
}
