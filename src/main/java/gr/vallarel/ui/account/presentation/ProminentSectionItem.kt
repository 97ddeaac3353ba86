/*
 * Describes one prominent item and flattens its seven values into a parcel in a fixed order: icon,
 * title, text color, background color, subtitle, second icon and route action. createFromParcel
 * reads them back in the same order. The parcel carries no field names, so changing the order on
 * one side only shifts every later value.
 */
package gr.vallarel.ui.account.presentation

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ThemedHexColor
import vallarel.sdk.domain.entities.common.ThemedUrlImage

data class ProminentSectionItem(
    val icon: ThemedUrlImage?,
    val title: String?,
    val textColor: ThemedHexColor?,
    val backgroundColor: ThemedHexColor,
    val subtitle: String,
    val secondaryIcon: ThemedUrlImage?,
    val routeAction: Action,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(icon, flags)
        // The title may be null; writeString records the null and readString returns it.
        dest.writeString(title)
        dest.writeParcelable(textColor, flags)
        dest.writeParcelable(backgroundColor, flags)
        dest.writeString(subtitle)
        dest.writeParcelable(secondaryIcon, flags)
        dest.writeParcelable(routeAction, flags)
    }

    companion object CREATOR : Parcelable.Creator<ProminentSectionItem> {
        override fun createFromParcel(parcel: Parcel): ProminentSectionItem {
            // Reads must mirror the writes exactly. backgroundColor, subtitle and routeAction are
            // non-null in the constructor, so their reads use !! and throw if the parcel holds
            // null there; the other values come back as null when written as null.
            return ProminentSectionItem(
                icon = parcel.readParcelable(ProminentSectionItem::class.java.classLoader),
                title = parcel.readString(),
                textColor = parcel.readParcelable(ProminentSectionItem::class.java.classLoader),
                backgroundColor = parcel.readParcelable(ProminentSectionItem::class.java.classLoader)!!,
                subtitle = parcel.readString()!!,
                secondaryIcon = parcel.readParcelable(ProminentSectionItem::class.java.classLoader),
                routeAction = parcel.readParcelable(ProminentSectionItem::class.java.classLoader)!!,
            )
        }

        override fun newArray(size: Int): Array<ProminentSectionItem?> = arrayOfNulls(size)
    }
}
