/*
 * Represents a recent order entry with its route, first-line name, state, count and optional note,
 * tag and secondary text, and moves it through a Parcel. Construction rejects a blank name, and
 * this check also runs when the creator rebuilds an item from a parcel.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.marketplace.OrderTagInfo
import vallarel.sdk.router.RouteKey

class RecentOrder(
    override val routeKey: RouteKey,
    val nameOfFirstLine: String,
    val state: OrderState,
    val count: Int,
    val note: String?,
    val tagInfo: OrderTagInfo?,
    val secondaryText: String?
) : ContentSectionItem {
    /**
     * Always -1 and never written to the parcel, so every instance, including restored ones,
     * reports -1.
     */
    val baseObjectId: Long = -1L

    init {
        // Names made only of whitespace, such as "  ", count as blank and throw here.
        if (nameOfFirstLine.isBlank()) {
            throw IllegalArgumentException("name of first line cannot be empty")
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(routeKey, flags)
        out.writeString(nameOfFirstLine)
        state.writeToParcel(out, flags)
        out.writeInt(count)
        // writeString accepts null and readString returns it as null, so note and secondaryText
        // need no separate flag, unlike tagInfo below.
        out.writeString(note)
        if (tagInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            tagInfo.writeToParcel(out, flags)
        }
        out.writeString(secondaryText)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecentOrder> = RecentOrderCreator()
    }

    class RecentOrderCreator : Parcelable.Creator<RecentOrder> {
        override fun createFromParcel(parcel: Parcel) = RecentOrder(
            routeKey = parcel.readParcelable<RouteKey>(RecentOrder::class.java.classLoader)!!,
            nameOfFirstLine = parcel.readString()!!,
            state = OrderState.CREATOR.createFromParcel(parcel),
            count = parcel.readInt(),
            note = parcel.readString(),
            tagInfo = if (parcel.readInt() == 0) null else OrderTagInfo.CREATOR.createFromParcel(parcel),
            secondaryText = parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<RecentOrder?>(size)
    }
}
