/*
 * Parcelable pickup info row holding only a title and subtitle. writeToParcel writes them in that
 * order and the CREATOR companion reads them back in the same order.
 */
package gr.vallarel.widgets.locker.bottomsheet.presentation

import android.os.Parcel
import android.os.Parcelable

data class MainPickupInfoItem(
    override val title: String,
    override val subTitle: String
): PickupOrderInfoItem(title, subTitle) {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subTitle)
    }

    companion object CREATOR : Parcelable.Creator<MainPickupInfoItem> {

        override fun createFromParcel(parcel: Parcel): MainPickupInfoItem {
            // The reads must match the write order. A null string fails at the non-null assertion.
            return MainPickupInfoItem(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<MainPickupInfoItem?> = arrayOfNulls(size)
    }
}
