/*
 * Pairs a section id with its Shortcut items and round-trips them through a Parcel. writeToParcel
 * writes the id and then the items as a nested Parcelable. CREATOR reads them back in the same
 * sequence, which is the only contract between the two methods.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.section.item.Shortcut

/**
 * Implementation of [ContentSectionWithMandatoryItems] that holds [Shortcut] items.
 *
 * [Shortcut] items are mandatory for a valid [ContentSectionListItems].
 *
 * @see [Shortcut]
 */
data class ContentSectionListItems(
    override val id: String,
    override val items: ContentSectionItems<Shortcut>
) : ContentSectionWithMandatoryItems {

    override fun describeContents() = 0

    /**
     * The id is written before the items. createFromParcel depends on exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeParcelable(items, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ContentSectionListItems> {
            // A missing id or items entry makes the !! throw NullPointerException rather than
            // return a section without data. The class loader lets readParcelable find the nested
            // items class.
            override fun createFromParcel(parcel: Parcel) = ContentSectionListItems(
                parcel.readString()!!,
                parcel.readParcelable(ContentSectionListItems::class.java.classLoader)!!
            )

            override fun newArray(size: Int): Array<ContentSectionListItems?> = arrayOfNulls(size)
        }
    }
}
