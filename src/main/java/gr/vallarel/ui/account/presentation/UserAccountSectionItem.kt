/*
 * Parcelable row in the account screen. It carries optional icons, a title, light and dark colour
 * strings, a subtitle, a route action and a toggle flag, all written and read as Parcel values in
 * one fixed order.
 */
package gr.vallarel.ui.account.presentation

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ThemedUrlImage

data class UserAccountSectionItem(
    val icon: ThemedUrlImage?,
    val title: String,
    val textColor: String,
    val textColorDark: String,
    val backgroundColor: String,
    val darkBackgroundColor: String,
    val subtitle: String,
    val secondaryIcon: ThemedUrlImage?,
    val routeAction: Action,
    val toggleable: Boolean
) : UserAccountUiItem {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserAccountSectionItem> = object :
            Parcelable.Creator<UserAccountSectionItem> {
            // The arguments mirror the write order of writeToParcel exactly. The six strings and
            // routeAction are asserted non-null, so a null there throws NullPointerException,
            // while both icons may come back null.
            override fun createFromParcel(parcel: Parcel) = UserAccountSectionItem(
                parcel.readParcelable(UserAccountSectionItem::class.java.classLoader),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readParcelable(UserAccountSectionItem::class.java.classLoader),
                parcel.readParcelable<Action>(UserAccountSectionItem::class.java.classLoader)!!,
                parcel.readInt() != 0
            )

            // Supplies an empty array of the requested size for the framework to fill.
            override fun newArray(size: Int): Array<UserAccountSectionItem?> {
                return arrayOfNulls(size)
            }

        }
    }

    /**
     * Zero, since none of the fields are file descriptors.
     */
    override fun describeContents() = 0

    /**
     * Any change to this field order must be made in createFromParcel too, or fields will be read
     * into the wrong slots.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(icon, flags)
        parcel.writeString(title)
        parcel.writeString(textColor)
        parcel.writeString(textColorDark)
        parcel.writeString(backgroundColor)
        parcel.writeString(darkBackgroundColor)
        parcel.writeString(subtitle)
        parcel.writeParcelable(secondaryIcon, flags)
        parcel.writeParcelable(routeAction, flags)
        // The Boolean is stored as an Int, 1 or 0, and the reader treats any nonzero value as
        // true.
        parcel.writeInt(if (toggleable) 1 else 0)
    }
}
