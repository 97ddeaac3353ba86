/*
 * Holds one recent-order entry for a content section and moves it across an Android Parcel.
 * writeToParcel and CREATOR.createFromParcel must handle the fields in the same order: action,
 * name, state, quantity, subtitle, tag info, then caption. A Parcel is read back by position, with
 * no field names. equals and hashCode both cover all seven fields, so two instances holding the
 * same values match in hash-based collections.
 */
package vallarel.sdk.domain.entities.section.item

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.marketplace.OrderTagInfo

class RecentOrder(
    override val action: Action,
    val nameOfFirstLine: NonBlankString,
    val state: OrderState,
    val quantity: Int,
    private val subtitle: String?,
    val tagInfo: OrderTagInfo?,
    private val caption: String?
) : ContentSectionItem {
    override fun describeContents() = 0

    /**
     * Nested values written without a presence marker (action aside) must be non-null here. The
     * nullable subtitle and caption need no marker because writeString accepts null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(action, flags)
        nameOfFirstLine.writeToParcel(dest, flags)
        state.writeToParcel(dest, flags)
        dest.writeInt(quantity)
        dest.writeString(subtitle)
        // A 0 or 1 marker goes before tagInfo so the reader knows whether an OrderTagInfo follows.
        // createFromParcel reads this marker at the same position, between subtitle and caption.
        if (tagInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            tagInfo.writeToParcel(dest, flags)
        }
        dest.writeString(caption)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RecentOrder) return false

        return action == other.action &&
                nameOfFirstLine == other.nameOfFirstLine &&
                state == other.state &&
                quantity == other.quantity &&
                subtitle == other.subtitle &&
                tagInfo == other.tagInfo &&
                caption == other.caption
    }

    /**
     * Combines the fields with the usual multiply-by-31 scheme, in the same order that equals
     * compares them. A null nullable field adds 0. For example, a running result of 5 followed by
     * a null subtitle gives 155.
     */
    override fun hashCode(): Int {
        var result = action.hashCode()
        result = 31 * result + nameOfFirstLine.hashCode()
        result = 31 * result + state.hashCode()
        result = 31 * result + quantity
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + (tagInfo?.hashCode() ?: 0)
        result = 31 * result + (caption?.hashCode() ?: 0)
        return result
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecentOrder> = object : Parcelable.Creator<RecentOrder> {
            override fun createFromParcel(parcel: Parcel) = RecentOrder(
                parcel.readParcelable<Action>(RecentOrder::class.java.classLoader)!!,
                NonBlankString.CREATOR.createFromParcel(parcel),
                OrderState.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else OrderTagInfo.CREATOR.createFromParcel(parcel),
                parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<RecentOrder>(size)
        }
    }
}
