/*
 * Top-level help desk with a title, a subtitle and a list of categories. It is written to a Parcel
 * as two strings, a count, then each category inline. The Creator reads the same sequence and
 * decodes each category with HelpDeskCategory.CREATOR, because no class name is stored.
 */
package vallarel.sdk.domain.entities.helpdesk

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject

class HelpDesk(
        val title: String,
        val subtitle: String,
        val categories: List<HelpDeskCategory>
) : RootObject {

    override fun describeContents(): Int = 0


    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(title)
            writeString(subtitle)
            writeInt(categories.size)
            // Categories are written inline without a type tag, so every entry must be read back
            // as a HelpDeskCategory.
            categories.forEach { it.writeToParcel(this, flags) }
        }
    }

    class Creator : Parcelable.Creator<HelpDesk> {
        override fun createFromParcel(parcel: Parcel): HelpDesk {
            val title = parcel.readString()
            val subtitle = parcel.readString()
            // This count drives the loop below, and a count of zero gives an empty list.
            val categoryCount = parcel.readInt()
            val categories: MutableList<HelpDeskCategory> = mutableListOf()
            repeat(categoryCount) {
                categories += HelpDeskCategory.CREATOR.createFromParcel(parcel)
            }
            // The !! throws if either string was written as null.
            return HelpDesk(title!!, subtitle!!, categories)
        }

        override fun newArray(size: Int): Array<HelpDesk?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }

}
