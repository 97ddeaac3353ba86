package gr.vallarel.coreui.bottomappbar.item

import android.os.Parcel
import android.os.Parcelable
import gr.vallarel.coreui.appbaricon.BadgeType
import vallarel.sdk.action.Action

/**
 * Represents an item in the bottom navigation bar.
 *
 * @property action The [Action] associated with this item.
 * @property icon The specification for the item's icon, which can be a resource, a URL, or a tinted version of either.
 * @property isSelected Whether the item is currently selected. Optional. Defaults to false.
 * @property badgeType The type of badge to display, if any. Optional. Defaults to [BadgeType.None].
 */
data class BottomBarItem(
    val action: Action,
    val icon: IconSpec,
    val isSelected: Boolean = false,
    val badgeType: BadgeType = BadgeType.None,
) : Parcelable {

    /**
     * Returns a new [BottomBarItem] with the specified alpha applied to its icon specification.
     *
     * @param newAlpha The new alpha value to apply.
     * @return A new [BottomBarItem] with the updated icon alpha.
     */
    fun withAlpha(newAlpha: Float): BottomBarItem =
        copy(icon = icon.withAlpha(newAlpha))

    /**
     * No field holds a file descriptor, so no content flags are reported.
     */
    override fun describeContents(): Int = 0

    /**
     * Field order here must match the read order in CREATOR exactly, since a parcel carries no
     * field names.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) =
        dest.run {
            writeParcelable(action, flags)
            writeParcelable(icon, flags)
            // Parcel has no boolean write before API 29, so the flag goes out as 1 or 0.
            writeInt(if (isSelected) 1 else 0)
            writeParcelable(badgeType, flags)
        }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BottomBarItem> = object : Parcelable.Creator<BottomBarItem> {
            // Every nested read is forced non-null because writeToParcel always writes all three
            // parcelables; a null here means a mismatched or corrupted parcel.
            override fun createFromParcel(parcel: Parcel) =
                BottomBarItem(
                    action = parcel.readParcelable(BottomBarItem::class.java.classLoader)!!,
                    icon = parcel.readParcelable(BottomBarItem::class.java.classLoader)!!,
                    isSelected = parcel.readInt() != 0,
                    badgeType = parcel.readParcelable(BottomBarItem::class.java.classLoader)!!,
                )

            // Arrays start as all nulls; the framework fills them element by element.
            override fun newArray(size: Int): Array<BottomBarItem?> = arrayOfNulls(size)
        }
    }
}
