/*
 * Carries a delivery label and optional delivery slot information as a content section item.
 * Equality and hashing cover the label and the delivery info, and a null delivery info counts as
 * hash 0. In the parcel the label comes first, then a 0/1 flag, then the delivery info when the
 * flag is 1. ParcelCreator reads the values in that order. Neither sortOrder nor action is
 * parcelled, because both are fixed.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.deliveryslot.DeliverySlotInfo

/**
 * Represents a content section item that contains
 * available information about the product delivery
 *
 * @property label String to be presented to the user
 * @property deliveryInfo Delivery slot information
 */
class ContentSectionDeliveryDetails(
    val label: NonBlankString,
    val deliveryInfo: DeliverySlotInfo?
) : ContentSectionItem {

    val sortOrder = -1L

    /**
     * Always null for this type, whatever the constructor receives.
     */
    override val action: Action? = null

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContentSectionDeliveryDetails) return false
        if (label != other.label) return false
        if (deliveryInfo != other.deliveryInfo) return false

        return true
    }

    override fun hashCode(): Int {
        var result = label.hashCode()
        // For example, with a null deliveryInfo the result is 31 * label hash + 0.
        result = 31 * result + (deliveryInfo?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ContentSectionDeliveryDetails(label=$label, deliveryInfo=$deliveryInfo)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        label.writeToParcel(out, flags)
        if (deliveryInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            deliveryInfo.writeToParcel(out, flags)
        }
    }

    class ParcelCreator : Parcelable.Creator<ContentSectionDeliveryDetails> {

        override fun createFromParcel(parcel: Parcel): ContentSectionDeliveryDetails {
            return ContentSectionDeliveryDetails(
                NonBlankString.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else DeliverySlotInfo.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<ContentSectionDeliveryDetails>(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ContentSectionDeliveryDetails> = ParcelCreator()
    }
}
