/*
 * Describes one secondary item and flattens it into a parcel in a fixed order. It carries the
 * prominent item's seven values plus a toggle flag, info text, description, items preview and
 * badge. createFromParcel reads the same twelve values in the same order, and the parcel holds no
 * field names, so reordering one side misassigns every later value. SecondarySection writes and
 * reads these items inline through these methods rather than as nested parcelables.
 */
package gr.vallarel.ui.account.presentation

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.account.ItemsPreview
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.ThemedBadge
import vallarel.sdk.domain.entities.common.ThemedHexColor
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.common.ThemedUrlImage

data class SecondarySectionItem(
    val icon: ThemedUrlImage?,
    val title: String?,
    val textColor: ThemedHexColor?,
    val backgroundColor: ThemedHexColor,
    val subtitle: String,
    val secondaryIcon: ThemedUrlImage?,
    val routeAction: Action,
    val hasToggle: Boolean,
    val infoText: ProgressiveText?,
    val description: GarneBex?,
    val itemsPreview: ItemsPreview?,
    val badge: ThemedBadge?,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(icon, flags)
        dest.writeString(title)
        dest.writeParcelable(textColor, flags)
        dest.writeParcelable(backgroundColor, flags)
        dest.writeString(subtitle)
        dest.writeParcelable(secondaryIcon, flags)
        dest.writeParcelable(routeAction, flags)
        // The Boolean is stored as an int, 1 for true and 0 for false; the reader treats any
        // non-zero as true, so true round-trips as 1.
        dest.writeInt(if (hasToggle) 1 else 0)
        // The four trailing optional values are nested parcelables, and each one writes a null
        // marker when absent so the read that matches it returns null.
        dest.writeParcelable(infoText, flags)
        dest.writeParcelable(description, flags)
        dest.writeParcelable(itemsPreview, flags)
        dest.writeParcelable(badge, flags)
    }

    companion object CREATOR : Parcelable.Creator<SecondarySectionItem> {
        override fun createFromParcel(parcel: Parcel): SecondarySectionItem {
            // Only backgroundColor, subtitle and routeAction are forced with !!, matching their
            // non-null constructor types. A null in any of those slots throws while reading.
            return SecondarySectionItem(
                icon = parcel.readParcelable(SecondarySectionItem::class.java.classLoader),
                title = parcel.readString(),
                textColor = parcel.readParcelable(SecondarySectionItem::class.java.classLoader),
                backgroundColor = parcel.readParcelable(SecondarySectionItem::class.java.classLoader)!!,
                subtitle = parcel.readString()!!,
                secondaryIcon = parcel.readParcelable(SecondarySectionItem::class.java.classLoader),
                routeAction = parcel.readParcelable(SecondarySectionItem::class.java.classLoader)!!,
                hasToggle = parcel.readInt() != 0,
                infoText = parcel.readParcelable(SecondarySectionItem::class.java.classLoader),
                description = parcel.readParcelable(SecondarySectionItem::class.java.classLoader),
                itemsPreview = parcel.readParcelable(SecondarySectionItem::class.java.classLoader),
                badge = parcel.readParcelable(SecondarySectionItem::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<SecondarySectionItem?> = arrayOfNulls(size)
    }
}
