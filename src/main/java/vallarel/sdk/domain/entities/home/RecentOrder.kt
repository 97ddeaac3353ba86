/*
 * Describes a recent order entry with its route, first line name, state, item count, and an
 * optional subtitle, tag and footer, and copies it through a Parcel. The private constructor reads
 * fields in the same order writeToParcel writes them.
 */
package vallarel.sdk.domain.entities.home

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.marketplace.OrderTagInfo
import vallarel.sdk.router.RouteKey

class RecentOrder(
    override val routeKey: RouteKey,
    val nameOfFirstLine: String,
    val state: OrderState,
    val itemCount: Int,
    val subtitle: String?,
    val tagInfo: OrderTagInfo?,
    val footer: String?,
) : ContentSectionItem {

    /**
     * Always -1 and not written to the parcel.
     */
    val baseObjectId: Long
        get() = -1

    /**
     * A blank first line name throws IllegalArgumentException, also when the object is rebuilt
     * from a parcel.
     */
    init {
        if (nameOfFirstLine.isBlank()) {
            throw IllegalArgumentException("name of first line cannot be empty")
        }
    }

    /**
     * state must be present, because the !! throws if readParcelable returns null.
     */
    private constructor(parcel: Parcel) : this (
        routeKey = parcel.readParcelable(RecentOrder::class.java.classLoader)!!,
        nameOfFirstLine = parcel.readString()!!,
        state = parcel.readParcelable<OrderState>(RecentOrder::class.java.classLoader)!!,
        itemCount = parcel.readInt(),
        subtitle = parcel.readString(),
        tagInfo = if(parcel.readInt() == 0) { null } else { OrderTagInfo.CREATOR.createFromParcel(parcel) },
        footer = parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(routeKey, flags)
        parcel.writeString(nameOfFirstLine)
        parcel.writeParcelable(state, flags)
        parcel.writeInt(itemCount)
        // subtitle and footer rely on writeString and readString carrying null directly, so unlike
        // tagInfo they need no flag.
        parcel.writeString(subtitle)
        tagInfo?.let { parcel.writeInt(1); it.writeToParcel(parcel, flags) } ?: run { parcel.writeInt(0) }
        parcel.writeString(footer)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<RecentOrder> {
        override fun createFromParcel(parcel: Parcel) = RecentOrder(parcel)

        override fun newArray(size: Int): Array<RecentOrder?> = arrayOfNulls(size)
    }
}
