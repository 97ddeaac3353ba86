/*
 * Parcelable pickup info row that adds an integer style to the shared title and subtitle.
 * writeToParcel and the CREATOR companion must keep the same field order.
 */
package gr.vallarel.widgets.locker.bottomsheet.presentation

import android.os.Parcel
import android.os.Parcelable

data class DetailPickupInfoItem(
    override val title: String,
    override val subTitle: String,
    val style: Int
): PickupOrderInfoItem(title, subTitle) {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subTitle)
        parcel.writeInt(style)
    }

    companion object CREATOR : Parcelable.Creator<DetailPickupInfoItem> {

        override fun createFromParcel(parcel: Parcel): DetailPickupInfoItem {
            // Fields are read back as title, subtitle, then style, the order writeToParcel wrote
            // them. A null string in the parcel throws at the non-null assertion.
            return DetailPickupInfoItem(
                parcel.readString()!!, parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<DetailPickupInfoItem?> = arrayOfNulls(size)

    }

}
