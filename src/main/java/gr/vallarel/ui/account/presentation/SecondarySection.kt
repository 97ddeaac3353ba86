/*
 * Parcels secondary items plus an optional background color as a dashboard entry. The items go
 * first, as a count and then each item's fields inline, followed by the color. The CREATOR mirrors
 * that order.
 */
package gr.vallarel.ui.account.presentation

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList
import vallarel.sdk.domain.entities.common.ThemedHexColor

data class SecondarySection(
    val sectionItems: List<SecondarySectionItem>,
    val backgroundColor: ThemedHexColor?,
) : UserAccountDashboard, Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(sectionItems.size)
        for (item in sectionItems) {
            item.writeToParcel(dest, flags)
        }
        // The color follows the items, so a reader reaches it only after consuming exactly count
        // items; with two items, both are read before the color.
        dest.writeParcelable(backgroundColor, flags)
    }

    companion object CREATOR : Parcelable.Creator<SecondarySection> {
        override fun createFromParcel(parcel: Parcel): SecondarySection {
            val count = parcel.readInt()
            val items = ArrayList<SecondarySectionItem>(count)
            repeat(count) {
                items.add(SecondarySectionItem.CREATOR.createFromParcel(parcel))
            }

            // The loop has already consumed every item by the time the color is read here. The
            // color is nullable, so a color written as null comes back as null.
            return SecondarySection(
                sectionItems = items,
                backgroundColor = parcel.readParcelable(SecondarySection::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<SecondarySection?> = arrayOfNulls(size)
    }
}
