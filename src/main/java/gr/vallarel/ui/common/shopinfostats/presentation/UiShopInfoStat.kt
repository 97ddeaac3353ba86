/*
 * Holds a title, a subtitle, an icon URL and a flag for showing the icon, and flattens them into
 * an Android Parcel and rebuilds them from one. The Parcel constructor must read the fields in
 * exactly the order writeToParcel writes them, because the parcel stores no field names.
 */
package gr.vallarel.ui.common.shopinfostats.presentation

import android.os.Parcelable

import vallarel.sdk.domain.entities.RootObject

class UiShopInfoStat(
        val title: String,
        val subtitle: String,
        val showIconUrl: Boolean,
        val iconUrl: String) : RootObject {

    /**
     * Each !! throws if a null string is read at that position, so all three strings must be
     * present in the parcel.
     */
    constructor(parcel: android.os.Parcel) : this(
            title = parcel.readString()!!,
            subtitle = parcel.readString()!!,
            showIconUrl = parcel.readInt() != 0,
            iconUrl = parcel.readString()!!) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subtitle)
        // The Boolean is stored as an Int, 1 for true and 0 for false, and the constructor treats
        // any non-zero value as true.
        parcel.writeInt(if (showIconUrl) 1 else 0)
        parcel.writeString(iconUrl)
    }

    companion object CREATOR : Parcelable.Creator<UiShopInfoStat> {
        override fun createFromParcel(parcel: android.os.Parcel): UiShopInfoStat {
            return UiShopInfoStat(parcel)
        }

        override fun newArray(size: Int): Array<UiShopInfoStat?> {
            return arrayOfNulls(size)
        }
    }
}
