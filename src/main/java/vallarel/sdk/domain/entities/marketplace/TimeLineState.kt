/*
 * One step of an order timeline: a title, an optional subtitle, a DeliveryWindow status and
 * optional tag info, written to and read from a Parcel in that order.
 */
package vallarel.sdk.domain.entities.marketplace

import android.os.Parcel
import android.os.Parcelable
import order.returns.DeliveryWindow
import vallarel.sdk.domain.entities.RootObject

data class TimeLineState(
    private val title: String,
    private val subtitle: String?,
    private val status: DeliveryWindow,
    private val tagInfo: OrderTagInfo?
) : RootObject {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(subtitle)
        dest.writeString(status.name)
        // apply returns the non-null tagInfo, so the elvis branch writes the 0 flag only when
        // tagInfo is null; after a 1 the reader expects OrderTagInfo's own fields to follow.
        tagInfo?.apply {
            dest.writeInt(1)
            writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<TimeLineState> {
        override fun createFromParcel(parcel: Parcel): TimeLineState {
            return TimeLineState(
                parcel.readString()!!,
                parcel.readString(),
                DeliveryWindow.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else OrderTagInfo.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<TimeLineState?> {
            return arrayOfNulls(size)
        }
    }
}
